package it.beltato.mdtLib;

/*
 * All paramaters are setted to default and fixed values.
 * Type:
 * MODEL = NDTM
 */
public class DefaultEnvironmentNDTM implements EnvironmentStaticInterface {
    private final int MODEL = 3;
    private final String path = "./";
    private final String deltaFile = "delta_ndtm";
    private final String runLogFile = "runlog_ndtm";

    private final Symbol blankSymbol;

    private final State initialState;

    private final boolean printErrorState = true;
    private final boolean printHalt = true;

    private final int numberOfHeads = 1;
    private final int numberOfT = 1;

    private final boolean nonDet = true;
    private final boolean outBehavior = true;

    public DefaultEnvironmentNDTM() {

        this.blankSymbol = Symbol.getSymbol(' ');
        this.initialState = State.getState("q0");

    }

    @Override
    public int getModel() {
        return this.MODEL;
    }

    @Override
    public boolean isTapeTwoWay() {
        return false;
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
        return ' ';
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
        // Every branch starts from the one head at cell 0.
        return "0";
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

	@Override
	public String getHeadPosSep() {
		// One head position, so no separator, as in the standard model.
		return null;
	}
}
