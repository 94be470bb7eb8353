/*
 * Maps a state and a multi-tape symbol to a single transition, looked up through the key's
 * compareTo; getTriplet returns null when no entry matches.
 */
package it.beltato.mdtLib;

import java.util.TreeMap;

public class TransitionTableMultiTape extends TreeMap<TransitionTableKeyMultiTape,TransitionTableValueMultiTape> {

	private static final long serialVersionUID = 1L;

	public TransitionTableValueMultiTape getTriplet(State currentState, SymbolForMultitape currentSymbol) {
		return get(TransitionTableKeyMultiTape.createTransitionTableKey(currentState, currentSymbol));
	}

}
