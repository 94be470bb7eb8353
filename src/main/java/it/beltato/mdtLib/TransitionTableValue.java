package it.beltato.mdtLib;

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
}
