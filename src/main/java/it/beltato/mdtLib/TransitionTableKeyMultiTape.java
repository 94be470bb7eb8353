package it.beltato.mdtLib;

/**
 * This is the multitape key. The composite symbol holds what every head read, and together with
 * the state it indexes TransitionTableMultiTape.
 */
public class TransitionTableKeyMultiTape implements Comparable<TransitionTableKeyMultiTape>{
	
	final SymbolForMultitape currSymbol;    
	final State currState;

	TransitionTableKeyMultiTape(State s, SymbolForMultitape sym){
		currSymbol = sym;
		currState=s;
	}
	
	public SymbolForMultitape getCurrSymbol() {
		return currSymbol;
	}
	
	public State getCurrState() {
		return currState;
	}
	
	/**
	 * It is the costructor method for TransitionTableKeyMultiTape class.
	 * @param s CurrState (the current state).
	 * @param sym CurrSymbol (the current symbol)
	 * @return a new object TransitionTableKeyMultiTape
	 */
	public static TransitionTableKeyMultiTape createTransitionTableKey(State s, SymbolForMultitape sym) {
		return new TransitionTableKeyMultiTape(s,sym);
	}
	
	/**
	 * Two elements of this class are equals if they have both the same current symbol and current state.
	 */
	@Override
	public boolean equals(Object t) {
		if(t instanceof TransitionTableKeyMultiTape) {
			if(this.currSymbol==((TransitionTableKeyMultiTape)t).getCurrSymbol() && 
					this.currState==((TransitionTableKeyMultiTape)t).getCurrState())
				return true;
			else
				return false;
		}
		return super.equals(t);
	}
	
	/**
	 * The implementation of hashCode function is based on hasCode function of Symbol and State, so
	 * it is of the xor between the two hash function of that elements.
	 */
	@Override
	public int hashCode() {
		return this.currSymbol.hashCode() ^ this.currState.hashCode();
	}
	
	/**
	 * The implementation of compareTo function is based on compareTo function of Symbol and State,
	 * in which the order is: first it is compared the currSymbol and if their difference is not zero 
	 * it is returned.
	 * If the difference is zero the currState is compared and the result of the function compareTo of currState is returned. 
	 */
	@Override
	public int compareTo(TransitionTableKeyMultiTape t) {
		if(t instanceof TransitionTableKeyMultiTape) {
			if(this.currSymbol.compareTo(t.getCurrSymbol())!=0)
				return this.currSymbol.compareTo(t.getCurrSymbol());
			else
				return this.currState.compareTo(t.getCurrState());
		}
		throw new IllegalArgumentException();
	}

}
