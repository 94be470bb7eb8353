/*
 * Lists head moves, each carrying a step of -1, 0 or +1; getMove maps a step back to its move and
 * returns null for any other integer.
 */
package it.beltato.mdtLib;

public enum Move {

	LEFT (-1), RIGHT(+1), STILL (0);
	
	final int direction;
	
	Move(int dir) {
		direction = dir; 
	}
	
	public int getDirection() {
		return(this.direction);
	} 
	
	public static Move getMove( int direction ) {
		Move m = null;
		switch (direction) {
		   case -1: m = Move.LEFT; break;
		   case  0: m = Move.STILL; break;
		   case +1: m = Move.RIGHT; break;
		   default: m = null; break;
		}
       return(m);
	}
}
