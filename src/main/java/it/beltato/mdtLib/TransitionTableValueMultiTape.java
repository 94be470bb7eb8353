/*
 * Result of a multi-tape transition, fixed at construction: the combined symbol to write, the next
 * state, and a combined move with one Move per tape.
 */
package it.beltato.mdtLib;

public class TransitionTableValueMultiTape {
	
	final SymbolForMultitape newSymbol;    
	final State newState;
	final MoveForMultitape move;
	
	TransitionTableValueMultiTape(State s, SymbolForMultitape sym, MoveForMultitape m){
		newSymbol = sym;
		newState=s;
		move= m;
	}
	
	public SymbolForMultitape getNewSymbol() {
		return newSymbol;
	}
	
	public State getNewState() {
		return newState;
	}
	
	public MoveForMultitape getMove() {
		return move;
	}
}
