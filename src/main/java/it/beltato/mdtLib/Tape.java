package it.beltato.mdtLib;

import java.util.ArrayList;

/**
 * Class Tape.
 * <i>The standard "software" MdT tape</i>.
 * @see it.beltato.mdtLib.TapeInterface
 *
 */
public class Tape implements TapeInterface {

	/**
	 * The tape grows only to the right; index 0 is the leftmost cell.
	 */
	private ArrayList<Symbol> tape;	// "Contents of the MdT tape"
	private int head=0;		// "Position of the MdT head"
	private Symbol blank; //not static
	

	/** Create a finite-tape (empty).
	 * Sets the head position to 0 and the blank symbol
	 * according to the blank symbol of the DynamicEnvironment
	 *
	 */
	public Tape() {
        // I assume to rely on the Application Layer defined in DynamicEnvironment
		DynamicEnvironment workEnv = DynamicEnvironment.getInstance();
		blank = workEnv.getBlankSymbol();
		init();
	}

	/**
	 * put the tape into the initial configuration, with 
	 * one blank symbol and the head position at zero.
	 */
	public void init(){
		// The tape always holds at least one cell, so cellRead at head 0 is valid right after
		// init.
		tape = new ArrayList<Symbol>();
		tape.add(blank);
		head = 0;
	}

	/**
	 * Returns the symbol contained in the current cell.
	 * @return the symbol contained in the current cell
	 */
	public Symbol cellRead(){
		return tape.get(head);
	}

	/**
	 * write the symbol s on the current cell.
	 * @param s the symbol to write.
	 */
	public void cellWrite(Symbol s){
		tape.set(head, s);     
	}

	/**
	 * move the head according to direction specified by m
	 * @param m the move performed by the head
	 * @throws ApplicativeException if the movement is impossible
	 */
	public void movement(Move m) throws ApplicativeException{
		// A right move from the last cell appends a blank first, so the head never points past the
		// end.
		if ((head == tape.size()-1) && (m == Move.RIGHT)){
			tape.add(blank);
		}
		// After a left move from 0 the head goes back to 0 before the exception is thrown.
		head += m.getDirection();
		if (head < 0) {
			head = 0;
			throw new ApplicativeException("TapeException");
		}
	}

	/**
	 * get the length of the tape.
	 * @return the length of the tape
	 */
	public int length(){
		return tape.size();
	}

	/**
	 * get the tape contents
	 * @return  the tape contents
	 */
	public String getTapeString(){
		StringBuilder buf = new StringBuilder(tape.size()); 
		for (int j=0; j<tape.size(); j++){
			buf.append(tape.get(j).toString());
		}
		return (new String(buf));
	}
	/**
	 * get the tape head position
	 * @return the tape head position
	 */
	public int getHeadPosition(){
		return head;
	}
	/**
	 * set tape contents and head position
	 * @param ts the tape contents
	 * @param h the tape head position to set.
	 */
	public void setTape(String ts, int h){
		init();
		int i =0;
		if(ts!= null && !ts.isEmpty() && h >= 0){
			// Writes every character but the last and moves right after each, so for "abc" the
			// head ends on cell 2, where 'c' is written.
			for(i = 0; i < ts.length()-1; i++){
				cellWrite(Symbol.getSymbol(ts.charAt(i)));
				try {
					movement(Move.RIGHT);
				} catch (ApplicativeException e) {
					e.printStackTrace();
				}
			}
			cellWrite(Symbol.getSymbol(ts.charAt(ts.length()-1)));
		}
		// pad with blanks up to the head position
		for(; i < h; i++){
			try {
				movement(Move.RIGHT);
			} catch (ApplicativeException e) {
				e.printStackTrace();
			}
			cellWrite(blank);
		}	
		// With negative h the content is skipped and the head is still set negative, so a later
		// read fails.
		setHeadPosition(h);
	}
	
	/**
	 * set the head position
	 * @param h the tape head position to set.
	 */
	public void setHeadPosition(int h){
		head=h;
	}

	/**
	 * get the tape contents and head position
	 * @return  the tape contents and head position
	 */
	public String toString(){
		StringBuilder buf = new StringBuilder(tape.size()); 
		buf.append('|');
		for (int j=0; j<tape.size(); j++){
			// The "->" marker is placed right before the symbol under the head.
			if (j==head){
				buf.append(HEAD1);
				buf.append(HEAD2);
			}
			buf.append(tape.get(j).toString());
		}
		return (new String(buf));
	}
}
