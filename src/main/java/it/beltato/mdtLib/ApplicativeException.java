package it.beltato.mdtLib;

/**
 * Applicative exception thrown when an exceptional state is reached.
 */
public class ApplicativeException extends Throwable {

	/**
	 * Extends Throwable rather than Exception, so callers must catch or declare it explicitly; a
	 * catch of Exception will not intercept it.
	 */
	private static final long serialVersionUID = 1L;

	public ApplicativeException(String msg) {
		super(msg);
	}
}
