package it.beltato.mdtLib;

/**
 * This is the multitrack key. A cell symbol holding one symbol per track, together with the state,
 * indexes TransitionTableMultitrack.
 */
public class TransitionTableKeyMultitrack implements Comparable<TransitionTableKeyMultitrack>{

	final SymbolForMultitrack currSymbol;    
	final State currState;

	TransitionTableKeyMultitrack(State s, SymbolForMultitrack sym){
		currSymbol = sym;
		currState=s;
	}

	public SymbolForMultitrack getCurrSymbol() {
		return currSymbol;
	}

	public State getCurrState() {
		return currState;
	}

	/**
	 * It is the costructor method for TransitionTableKeyMultitrack class.
	 * @param s CurrState (the current state).
	 * @param sym CurrSymbol (the current symbol)
	 * @return a new object TransitionTableKeyMultitrack
	 */
	public static TransitionTableKeyMultitrack createTransitionTableKey(State s, SymbolForMultitrack sym) {
		return new TransitionTableKeyMultitrack(s,sym);
	}

	/**
	 * Two elements of this class are equals if they have both the same current symbol and current state.
	 */
	@Override
	public boolean equals(Object t) {
		if(t instanceof TransitionTableKeyMultitrack) {
			if(this.currSymbol==((TransitionTableKeyMultitrack)t).getCurrSymbol() && 
					this.currState==((TransitionTableKeyMultitrack)t).getCurrState())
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
	public int compareTo(TransitionTableKeyMultitrack t) {
		if(t instanceof TransitionTableKeyMultitrack) {
			if(this.currSymbol.compareTo(t.currSymbol)!=0)
				return this.currSymbol.compareTo(t.currSymbol);
			else
				return this.currState.compareTo(t.getCurrState());
		}
		throw new IllegalArgumentException();
	}

	@Override
	public String toString() {
		StringBuilder br = new StringBuilder();
		br.append('<');
		br.append(this.currSymbol.toString());
		br.append(',');
		br.append(this.currState.toString());
		br.append('>');
		return new String(br);
	}

}
