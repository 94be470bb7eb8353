/*
 * Supplies a fixed, non-configurable environment for a two-tape Turing machine: one-way tapes, one
 * track, deterministic, with standard output and halt and error printing switched on. The
 * constructor resolves the blank Symbol, the initial State and the combined head-position string
 * once, and each getter afterwards returns one of those or a hard-coded field value. Shared
 * constants such as PATH, BLANK, INITIAL_STATE_NAME, INITIAL_HEAD_POS and HEAD_POS_SEPARATOR are
 * inherited from EnvironmentStaticInterface.
 */
package it.beltato.mdtLib;

/*
 * All paramaters are setted to default and fixed values.
 * Type:
 * MODEL = MULTITAPE_TM
 */
public class DefaultEnvironmentMultitapeTM implements EnvironmentStaticInterface {

    // JDb configuration
    private static final int MODEL = MULTITAPE_TM;
    private static final int NUMBER_OF_T = 1;
    private static final boolean NON_DETERMINISTIC = false;
    private static final String DELTA_FILE = "delta_multitape";
    private static final String RUN_LOG_FILE = "runlog_multitape";
    private static final int NUMBER_OF_HEADS = 2;

    private final String path = PATH;
    private final String deltaFile = "delta_multitape";
    private final String runLogFile = "runlog_multitape";

    private final Symbol blankSymbol;

    private final State initialState;
    private final String initialHeadPos;

    private final boolean printErrorState = true;
    private final boolean printHalt = true;

    /**
     * getNumberOfTapes reads this field, so it sets both the reported tape count and how many
     * positions setInitialHeadPosition joins together.
     */
    private final int numberOfHeads = 2;
    private final int numberOfT = 1;

    private final boolean nonDet = false;
    private final boolean outBehavior = true;

    public DefaultEnvironmentMultitapeTM() {

        this.blankSymbol = Symbol.getSymbol(BLANK);
        this.initialState = State.getState(INITIAL_STATE_NAME);
        // Field initializers run before this constructor body, so numberOfHeads already holds 2
        // when setInitialHeadPosition calls getNumberOfTapes.
        this.initialHeadPos = setInitialHeadPosition();

    }

    /**
     * Builds one position per tape, all equal to INITIAL_HEAD_POS, joined by HEAD_POS_SEPARATOR;
     * with 2 tapes, a position p and separator s give p, then s, then p. The loop starts at 1
     * because the first position is appended before it without a leading separator.
     */
    private String setInitialHeadPosition() {
    	StringBuilder buf = new StringBuilder();
    	buf.append(Integer.toString(INITIAL_HEAD_POS));
    	for(int i = 1; i < getNumberOfTapes(); i++) {
    		buf.append(HEAD_POS_SEPARATOR);
    		buf.append(Integer.toString(INITIAL_HEAD_POS));
    	}
    	return new String(buf);
    }

    @Override
    public int getModel() {
        return MODEL;
    }

    @Override
    public boolean isTapeTwoWay() {
        return false;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getDeltaFile() {
        return deltaFile;
    }

    @Override
    public String getRunLogFile() {
        return runLogFile;
    }

    @Override
    public Symbol getBlankSymbol() {
        return blankSymbol;
    }

    @Override
    public char getBlankChar() {
        return BLANK;
    }

    @Override
    public State getInitialState() {
        return initialState;
    }

    @Override
    public String getInitialHeadPos() {
        return initialHeadPos;
    }

    @Override
    public boolean isStdOutputRequired() {
        return outBehavior;
    }

    @Override
    public boolean isPrintingErrorStateRequired() {
        return printErrorState;
    }

    @Override
    public boolean isPrintingHaltRequired() {
        return printHalt;
    }

    @Override
    public int getNumberOfTapes() {
        return numberOfHeads;
    }

    @Override
    public int getNumberOfTracks() {
        return numberOfT;
    }

    @Override
    public boolean isNonDet() {
        return nonDet;
    }

	@Override
	public String getHeadPosSep() {
		return HEAD_POS_SEPARATOR;
	}
}
