/*
 * Holds the candidate transitions for one key in insertion order; a value equal to one already
 * present, having the same symbol, state and move, is not added again.
 */
package it.beltato.mdtLib;

import java.util.LinkedHashSet;

public class TransitionTableNonDetValue {
	
	private LinkedHashSet<TransitionTableValue> transitionNonDet;
	
	TransitionTableNonDetValue(){
		transitionNonDet = new LinkedHashSet<TransitionTableValue>();
	}
	
	protected Iterable<TransitionTableValue> getTransitionTableNonDetValue(){
		return this.transitionNonDet;
	}
	
	protected void addTransitionTableValue(TransitionTableValue ttv) {
		this.transitionNonDet.add(ttv);
	}
}
