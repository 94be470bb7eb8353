package it.beltato.mdtLib;

/**
 * The standard Turing machine: one tape with one track, driven by the transition table read
 * from the delta file.
 */
public class MdT implements MdTInterface {

	private final TransitionTable table;
	private final Tape tape;
	private State currentState;

	/**
	 * Creates the machine with an empty tape.
	 *
	 * @param tt the transition table read by ReadMachine.readTT()
	 */
	public MdT(TransitionTable tt) {
		table = tt;
		tape = new Tape();
	}

	/**
	 * Splits a head position string into its space separated non negative integers, one per
	 * tape; a trailing space, as menu 'c' stores it, is ignored.
	 *
	 * @param headPos the head position string
	 * @return the head positions in tape order
	 */
	static int[] headPositions(String headPos) {
		// Runs of spaces split alike, so "1 2 " and " 1  2" both give [1, 2]. An empty or
		// non-numeric item throws NumberFormatException, so the string must already be checked.
		String[] items = headPos.trim().split(" +");
		int[] heads = new int[items.length];
		for (int j = 0; j < items.length; j++) {
			heads[j] = Integer.parseInt(items[j]);
		}
		return heads;
	}

	@Override
	public void initializeConfig(State state, String tape, String headPos) {
		currentState = state;
		// A standard tape has one head, so only the first position counts.
		this.tape.setTape(tape, headPositions(headPos)[0]);
	}

	/**
	 * Applies the transition for the current state and the symbol under the head.
	 *
	 * @return 'h' when there is no transition (nothing changes), 'e' when the head moves left
	 *         of cell 0, 'r' otherwise
	 */
	@Override
	public char step() {
		TransitionTableValue ttv = table.getTriplet(currentState, tape.cellRead());
		if (ttv == null) {
			return EnvironmentStaticInterface.HALTED;
		}
		// The symbol is written before the move, so it lands in the cell the head was on.
		tape.cellWrite(ttv.getNewSymbol());
		// When the move fails the state is not advanced, and 'e' is returned instead of 'r'.
		try {
			tape.movement(ttv.getMove());
		} catch (ApplicativeException e) {
			return EnvironmentStaticInterface.TAPE_ERROR;
		}
		// The state changes last, only after the move succeeded.
		currentState = ttv.getNewState();
		return EnvironmentStaticInterface.RUNNING;
	}

	/**
	 * The configuration: the state's name, a tab and the tape with its head marker.
	 */
	@Override
	public String toString() {
		return currentState + "\t" + tape;
	}
}
