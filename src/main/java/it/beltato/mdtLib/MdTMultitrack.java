package it.beltato.mdtLib;

/**
 * The multitrack Turing machine: one head reading and writing every track of one tape, driven by
 * the multitrack transition table read from the delta file.
 */
public class MdTMultitrack implements MdTInterface {

	private final TransitionTableMultitrack table;
	private final TapeMultitrack tape;
	private State currentState;

	/**
	 * Creates the machine with an empty tape of as many tracks as the environment says.
	 *
	 * @param tt the transition table read by ReadMachine.readMtrackTT()
	 */
	public MdTMultitrack(TransitionTableMultitrack tt) {
		table = tt;
		tape = new TapeMultitrack();
	}

	/**
	 * The tape goes on the first track; the others start blank.
	 */
	@Override
	public void initializeConfig(State state, String tape, String headPos) {
		currentState = state;
		// One head serves every track, so only the first position counts; "0 " with its trailing
		// space is accepted.
		this.tape.setTape(tape, MdT.headPositions(headPos)[0]);
	}

	/**
	 * Applies the transition for the current state and the cell under the head.
	 *
	 * @return 'h' when there is no transition (nothing changes), 'e' when the head moves left of
	 *         cell 0 of a one-way tape, 'r' otherwise
	 */
	@Override
	public char step() {
		// cellRead gives the whole column of tracks under the head, matched as one key.
		TransitionTableValueMultitrack ttv = table.getTriplet(currentState, tape.cellRead());
		if (ttv == null) {
			return EnvironmentStaticInterface.HALTED;
		}
		// Every track of the cell is written before the head moves.
		tape.cellWrite(ttv.getNewSymbol());
		try {
			// With TWOWAYTAPE true, a left move from cell 0 grows the tape instead of failing.
			tape.movement(ttv.getMove());
		} catch (ApplicativeException e) {
			return EnvironmentStaticInterface.TAPE_ERROR;
		}
		currentState = ttv.getNewState();
		return EnvironmentStaticInterface.RUNNING;
	}

	/**
	 * The configuration: the state's name, then each track on a line of its own after a tab.
	 */
	@Override
	public String toString() {
		// No tab is added here: the tape's own text starts with one, as in "q1\t|b-> \n\t|y-> ".
		return currentState + tape.toString();
	}
}
