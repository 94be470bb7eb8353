/*
 * Supplies a fixed environment for the standard deterministic Turing machine with one one-way
 * tape, one track, standard output and halt and error printing enabled. The constructor resolves
 * the blank Symbol, the initial State and the head-position string once, and the getters return
 * these or hard-coded fields, so an instance does not change after construction. Shared constants
 * such as PATH, BLANK and INITIAL_HEAD_POS are inherited from EnvironmentStaticInterface.
 */
package it.beltato.mdtLib;

/*
 * All paramaters are setted to default and fixed values.
 * Type:
 * MODEL = STANDARD_TM
 */
public class DefaultEnvironmentStandardTM implements EnvironmentStaticInterface {
    // JDb configuration
    private final int MODEL = STANDARD_TM;
    private static final int NUMBER_OF_HEADS = 1;
    private static final int NUMBER_OF_T = 1;
    private static final boolean NON_DETERMINISTIC = false;
    private static final String DELTA_FILE = "delta_standard";
    private static final String RUN_LOG_FILE = "runlog_standard";
    private final String path = PATH;
    private final String deltaFile = "delta_standard";
    private final String runLogFile = "runlog_standard";

    private final Symbol blankSymbol;

    private final State initialState;
    private final String initialHeadPos;

    private final boolean printErrorState = true;
    private final boolean printHalt = true;

    private final int numberOfHeads = 1;
    private final int numberOfT = 1;

    private final boolean nonDet = false;
    private final boolean outBehavior = true;

    public DefaultEnvironmentStandardTM() {

        this.blankSymbol = Symbol.getSymbol(BLANK);
        this.initialState = State.getState(INITIAL_STATE_NAME);
        this.initialHeadPos = setInitialHeadPosition();

    }

    @Override
    public int getModel() {
        return this.MODEL;
    }

    @Override
    public boolean isTapeTwoWay() {
        return false;
    }

    /**
     * One head gives one position: INITIAL_HEAD_POS as a decimal string, with no separator.
     */
    private String setInitialHeadPosition() {
        return Integer.toString(INITIAL_HEAD_POS);
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public String getDeltaFile() {
        return this.deltaFile;
    }

    @Override
    public String getRunLogFile() {
        return this.runLogFile;
    }

    @Override
    public char getBlankChar() {
        return BLANK;
    }

    @Override
    public Symbol getBlankSymbol() {
        return blankSymbol;
    }

    @Override
    public State getInitialState() {
        return this.initialState;
    }

    @Override
    public String getInitialHeadPos() {
        return this.initialHeadPos;
    }

    @Override
    public boolean isStdOutputRequired() {
        return outBehavior;
    }

    @Override
    public boolean isPrintingErrorStateRequired() {
        return this.printErrorState;
    }

    @Override
    public boolean isPrintingHaltRequired() {
        return this.printHalt;
    }

    /**
     * The tape count comes from numberOfHeads, fixed at 1, which matches the single position
     * string built in setInitialHeadPosition.
     */
    @Override
    public int getNumberOfTapes() {
        return this.numberOfHeads;
    }

    @Override
    public int getNumberOfTracks() {
        // One track, where the multitrack default reports 2 from the same getter.
        return this.numberOfT;
    }

    @Override
    public boolean isNonDet() {
        return this.nonDet;
    }

	/**
	 * Returns null rather than HEAD_POS_SEPARATOR, since the single head position needs no
	 * splitting; code reading the separator for this model receives null.
	 */
	@Override
	public String getHeadPosSep() {
		return null;
	}
}
