package it.beltato.mdtLib;

import java.util.ArrayList;
import java.util.List;

/**
 * The nondeterministic Turing machine: one tape with one track, whose transition table may give
 * several transitions for a state and a symbol. It explores every choice breadth first, holding
 * every configuration reached so far.
 */
public class MdTNonDet implements MdTInterface {

	/**
	 * One branch of the computation: a state and its own tape.
	 */
	private static class Configuration {
		private final State state;
		private final Tape tape;

		/**
		 * Each branch owns its tape, so a write on one never shows in another.
		 */
		Configuration(State state, Tape tape) {
			this.state = state;
			this.tape = tape;
		}

		@Override
		public String toString() {
			return state + "\t" + tape;
		}
	}

	private final TransitionTable table;
	/**
	 * initializeConfig leaves one configuration here, and step never replaces the list with an
	 * empty one.
	 */
	private List<Configuration> configurations = new ArrayList<Configuration>();

	/**
	 * @param tt the transition table read by ReadMachine.readTT(), with every candidate
	 */
	public MdTNonDet(TransitionTable tt) {
		table = tt;
	}

	/**
	 * Starts from one configuration.
	 */
	@Override
	public void initializeConfig(State state, String tape, String headPos) {
		Tape t = new Tape();
		t.setTape(tape, MdT.headPositions(headPos)[0]);
		// A fresh list drops every branch of an earlier computation.
		configurations = new ArrayList<Configuration>();
		configurations.add(new Configuration(state, t));
	}

	/**
	 * Advances every configuration by each of its transitions.
	 *
	 * @return 'h' when a configuration has no transition, which then becomes the machine's only
	 *         configuration; 'e' when every branch moved left of cell 0 (the configurations stay
	 *         as they were); 'r' otherwise, a failed branch being dropped
	 */
	@Override
	public char step() {
		List<Configuration> next = new ArrayList<Configuration>();
		// Configurations are tried in list order. The first one with no transition ends the step,
		// and branches already built in next are discarded.
		for (Configuration c : configurations) {
			Iterable<TransitionTableValue> ttvs = table.getTriplets(c.state, c.tape.cellRead());
			if (ttvs == null) {
				configurations = new ArrayList<Configuration>();
				configurations.add(c);
				return EnvironmentStaticInterface.HALTED;
			}
			for (TransitionTableValue ttv : ttvs) {
				// The tape is copied through its string and head position, so the parent and its
				// sibling branches keep their own cells.
				Tape t = new Tape();
				t.setTape(c.tape.getTapeString(), c.tape.getHeadPosition());
				t.cellWrite(ttv.getNewSymbol());
				try {
					t.movement(ttv.getMove());
					// A branch is added only after its move succeeds.
					next.add(new Configuration(ttv.getNewState(), t));
				} catch (ApplicativeException e) {
					// this branch fell off the left end of its tape
				}
			}
		}
		// If every branch failed, configurations keeps its previous value, so the last
		// configurations stay on show with 'e'.
		if (next.isEmpty()) {
			return EnvironmentStaticInterface.TAPE_ERROR;
		}
		configurations = next;
		return EnvironmentStaticInterface.RUNNING;
	}

	/**
	 * Every current configuration, one a line, each as MdT shows one.
	 */
	@Override
	public String toString() {
		// Lines are joined with '\n', so there is no trailing line break.
		StringBuilder buf = new StringBuilder();
		for (Configuration c : configurations) {
			if (buf.length() > 0) {
				buf.append('\n');
			}
			buf.append(c);
		}
		return buf.toString();
	}
}
