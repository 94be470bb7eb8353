package it.beltato.mdtLib;

import java.util.TreeMap;

/**
 * class TransitionTable is a subclass of TreeMap class from java library in which the key is
 * an object of the class TransitionTableKey and the value an object of the class TransitionTableNonDetValue.
 * To get the TransitionTableValue, a value of the TransitionTableNonDetValue class we can use the method getTriplet.
 * To get directly a set of candidates of the TransitionTableValue class we can the method getTriplets.
 *
 */

public class TransitionTable extends TreeMap<TransitionTableKey,TransitionTableNonDetValue>{

	private static final long serialVersionUID = 1L;

	/**
	 * get a single TransitionTableValue from TransitionTable
	 * @param currentState current state
	 * @param currentSymbol current symbol read from the tape
	 * @return the triplet TransitionTableValue 
	 */
	public TransitionTableValue getTriplet(State currentState, Symbol currentSymbol) {
		TransitionTableValue ttv = null;
		Iterable<TransitionTableValue> iterable = getTriplets(currentState, currentSymbol);
		if(iterable!=null) {
			ttv = iterable.iterator().next();		
		}
		return ttv;
	}
	
	/**
	 * get an Iterable of TransitionTableValue from TransitionTable
	 * @param currentState current state
	 * @param currentSymbol current symbol read from the tape
	 * @return iterator of Iterable<TransitionTableValue>
	 */
	public Iterable<TransitionTableValue> getTriplets(State currentState, Symbol currentSymbol) {
		Iterable<TransitionTableValue> iter = null;
		// A fresh key object works for the lookup because a TreeMap finds keys through compareTo,
		// not by reference.
		TransitionTableNonDetValue ttndv = get(TransitionTableKey.createTransitionTableKey(currentState, currentSymbol));
		if(ttndv!=null) {
			iter = ttndv.getTransitionTableNonDetValue();
		}
		return iter;
	}

}
