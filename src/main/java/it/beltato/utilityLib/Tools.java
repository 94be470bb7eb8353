package it.beltato.utilityLib;

/**
 * Static helpers for checking strings.
 */
public class Tools {

	/**
	 * Checks whether s is a whole number that Integer.parseInt takes.
	 *
	 * @param s the string to check
	 * @return true if s can be parsed as an int
	 */
	public static boolean isInteger(String s) {
		try {
			// A leading sign is accepted, so "-1" gives true. null, empty and out-of-int-range
			// strings give false.
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}
