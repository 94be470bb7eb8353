/*
 * Supplies a fixed environment for a single-head Turing machine whose tape carries two tracks:
 * one-way, deterministic, with standard output and halt and error printing enabled. The
 * constructor resolves the blank Symbol, the initial State and the head-position string once, and
 * the getters then return these or hard-coded field values. Constants such as PATH, BLANK,
 * INITIAL_STATE_NAME and INITIAL_HEAD_POS are inherited from EnvironmentStaticInterface.
 */
package it.beltato.mdtLib;

/*
 * All paramaters are setted to default and fixed values.
 * Type:
 * MODEL = MULTITRACK_TM
 */
public class DefaultEnvironmentMultitrackTM implements EnvironmentStaticInterface {
    // JDb configuration
    private final int MODEL = MULTITRACK_TM;
    private static final int NUMBER_OF_HEADS = 1;
    private static final boolean NON_DETERMINISTIC = false;
    private static final String DELTA_FILE = "delta_multitrack";
    private static final String RUN_LOG_FILE = "runlog_multitrack";
    private static final int NUMBER_OF_T = 2;
    private final String path = PATH;
    private final String deltaFile = "delta_multitrack";
    private final String runLogFile = "runlog_multitrack";

    private final Symbol blankSymbol;

    private final State initialState;
    private final String initialHeadPos;

    private final boolean printErrorState = true;
    private final boolean printHalt = true;

    private final int numberOfHeads = 1;
    /**
     * Reported by getNumberOfTracks; the tape count stays at one through numberOfHeads.
     */
    private final int numberOfT = 2;

    private final boolean nonDet = false;
    private final boolean outBehavior = true;

    public DefaultEnvironmentMultitrackTM() {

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
     * With a single tape the position string is just INITIAL_HEAD_POS in decimal, with no
     * separator appended.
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
     * The tape count comes from numberOfHeads, 1 here, matching the single position built by
     * setInitialHeadPosition.
     */
    @Override
    public int getNumberOfTapes() {
        return this.numberOfHeads;
    }

    @Override
    public int getNumberOfTracks() {
        return this.numberOfT;
    }

    @Override
    public boolean isNonDet() {
        return this.nonDet;
    }

	/**
	 * Returns null instead of HEAD_POS_SEPARATOR because the one head has a single position to
	 * report, so code reading the separator for this model receives null.
	 */
	@Override
	public String getHeadPosSep() {
		return null;
	}
}
