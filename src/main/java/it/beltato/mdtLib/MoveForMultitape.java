/*
 * Holds one Move per tape; setMoveForMultitape copies the first numberOfTapes moves from the array
 * it is given.
 */
package it.beltato.mdtLib;

public class MoveForMultitape {
	Move[] multiMove;
	int numberOfTapes;

	MoveForMultitape(int nTapes) {
		numberOfTapes = nTapes;
		multiMove = new Move[nTapes];
	}

	public void setMoveForMultitape(Move[] moves) {
		for(int j = 0; j < numberOfTapes; j++) {
			multiMove[j] = moves[j];
		}            	
	}
}
