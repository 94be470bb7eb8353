package it.beltato.mdtLib;

import java.util.Objects;

/**
 * This is one transition result: the symbol to write, the next state and the head move. It cannot
 * be changed.
 */
public class TransitionTableValue {
	
	private final Symbol newSymbol;    
	private final State newState;
	private final Move move;
	
	TransitionTableValue(State s, Symbol sym, Move m){
		newSymbol = sym;
		newState=s;
		move= m;
	}
	
	public Symbol getNewSymbol() {
		return newSymbol;
	}
	
	public State getNewState() {
		return newState;
	}
	
	public Move getMove() {
		return move;
	}

	/**
	 * Two values are equal if they write the same symbol, go to the same state and move the same
	 * way.
	 */
	@Override
	public boolean equals(Object t) {
		if(t instanceof TransitionTableValue) {
			TransitionTableValue v = (TransitionTableValue) t;
			return newSymbol == v.newSymbol && newState == v.newState && move == v.move;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(newSymbol, newState, move);
	}
}
