package it.beltato.mdtLib;

/**
 * The multitape Turing machine: one head on each tape, driven by the multitape transition table
 * read from the delta file.
 */
public class MdTMultiTape implements MdTInterface {

	private final TransitionTableMultiTape table;
	private final Tapes tapes;
	private State currentState;

	/**
	 * Creates the machine with as many empty tapes as the environment says.
	 *
	 * @param tt the transition table read by ReadMachine.readMTapeTT()
	 */
	public MdTMultiTape(TransitionTableMultiTape tt) {
		table = tt;
		tapes = new Tapes();
	}

	/**
	 * The tape goes on the first tape; the others start blank.
	 */
	@Override
	public void initializeConfig(State state, String tape, String headPos) {
		currentState = state;
		// Every position is passed, one per tape: "0 0" puts both heads on cell 0.
		tapes.setTapes(tape, MdT.headPositions(headPos));
	}

	/**
	 * Applies the transition for the current state and the symbols under the heads.
	 *
	 * @return 'h' when there is no transition (nothing changes), 'e' when a head moves left of
	 *         cell 0, 'r' otherwise
	 */
	@Override
	public char step() {
		// cellRead gives the symbols under all heads together, and the table matches them as one
		// key.
		TransitionTableValueMultiTape ttv = table.getTriplet(currentState, tapes.cellRead());
		if (ttv == null) {
			return EnvironmentStaticInterface.HALTED;
		}
		// Every tape is written before any head moves.
		tapes.cellWrite(ttv.getNewSymbol());
		try {
			// If any head fails, the state stays as it was and the step gives 'e'.
			tapes.movement(ttv.getMove());
		} catch (ApplicativeException e) {
			return EnvironmentStaticInterface.TAPE_ERROR;
		}
		currentState = ttv.getNewState();
		return EnvironmentStaticInterface.RUNNING;
	}

	/**
	 * The configuration: the state's name, then each tape on a line of its own after a tab.
	 */
	@Override
	public String toString() {
		// Every line after the first is indented, so each tape sits under the first one after the
		// state, e.g. "q1\t|->b\n\t|c-> ".
		return currentState + "\t" + tapes.toString().replace("\n", "\n\t");
	}
}
