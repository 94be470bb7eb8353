package it.beltato.mdtLib;

/**
 * class TransitionTableKey is used to describe the key of the TransitionTable class (a class that is a subclass of TreeMap).
 * The elements of the class are current symbol and current state and can't be modified.
 *
 */
public class TransitionTableKey implements Comparable<TransitionTableKey>{

	final Symbol currSymbol;	
	final State currState;	

	TransitionTableKey(State s, Symbol sym){
		currSymbol = sym;
		currState=s;
	}

	public Symbol getCurrSymbol() {
		return currSymbol;
	}

	public State getCurrState() {
		return currState;
	}

	/**
	 * It is the costructor method for TransitionTableKey class.
	 * @param s CurrState (the current state).
	 * @param sym CurrSymbol (the current symbol)
	 * @return a new object TransitionTableKey
	 */
	public static TransitionTableKey createTransitionTableKey(State s, Symbol sym) {
		return new TransitionTableKey(s,sym);
	}

	/**
	 * Two elements of this class are equals if they have both the same current symbol and current state.
	 */
	@Override
	public boolean equals(Object t) {
		if(t instanceof TransitionTableKey) {
			if(this.currSymbol==((TransitionTableKey)t).getCurrSymbol() && 
					this.currState==((TransitionTableKey)t).getCurrState())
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
	public int compareTo(TransitionTableKey t) {
		if(t instanceof TransitionTableKey) {
			if(this.currSymbol.compareTo(t.getCurrSymbol())!=0)
				return this.currSymbol.compareTo(t.getCurrSymbol());
			else
				return this.currState.compareTo(t.getCurrState());
		}
		throw new IllegalArgumentException();
	}

}
