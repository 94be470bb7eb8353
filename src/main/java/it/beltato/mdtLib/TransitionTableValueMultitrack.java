/*
 * Result of a multitrack transition, fixed at construction: the multitrack cell symbol to write,
 * the next state, and one move for the single head.
 */
package it.beltato.mdtLib;

public class TransitionTableValueMultitrack {
	
	final SymbolForMultitrack newSymbol;    
	final State newState;
	final Move move;
	
	TransitionTableValueMultitrack(State s, SymbolForMultitrack sym, Move m){
		newSymbol = sym;
		newState=s;
		move= m;
	}
	
	public SymbolForMultitrack getNewSymbol() {
		return newSymbol;
	}
	
	public State getNewState() {
		return newState;
	}
	
	public Move getMove() {
		return move;
	}
}
