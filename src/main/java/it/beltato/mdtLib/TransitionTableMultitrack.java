/*
 * Maps a state and a multitrack cell symbol to a single transition, looked up through the key's
 * compareTo; getTriplet returns null when no entry matches.
 */
package it.beltato.mdtLib;

import java.util.TreeMap;

public class TransitionTableMultitrack extends TreeMap<TransitionTableKeyMultitrack,TransitionTableValueMultitrack> {

	private static final long serialVersionUID = 1L;

	public TransitionTableValueMultitrack getTriplet(State currentState, SymbolForMultitrack currentSymbol) {
		return get(TransitionTableKeyMultitrack.createTransitionTableKey(currentState, currentSymbol));
	}

}
