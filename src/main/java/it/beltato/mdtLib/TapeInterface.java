/*
 * Declares the operations of a single tape: read and write the cell under the head, move the head,
 * reset or load contents, and render the tape as text.
 */
package it.beltato.mdtLib;

public interface TapeInterface {
	
	public static final char HEAD2 = '>';
	public static final char HEAD1 = '-';
	
	public void cellWrite(Symbol symb);
	
	public Symbol cellRead();
	
	public void movement(Move m) throws ApplicativeException;
	
	public String getTapeString();

	public int getHeadPosition();

	public void setHeadPosition(int p);

	public void init();
	
	public void setTape(String tape,int p);
	
	public int length();

	public String toString();

}
