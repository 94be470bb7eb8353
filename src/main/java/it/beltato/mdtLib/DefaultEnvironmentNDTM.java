package it.beltato.mdtLib;

/*
 * All paramaters are setted to default and fixed values.
 * Type:
 * MODEL = NDTM
 * The nondeterministic machine has the standard machine's tape, blank, initial state and head
 * position, and files of its own.
 */
public class DefaultEnvironmentNDTM extends DefaultEnvironmentStandardTM {
    /**
     * NDTM is inherited unqualified; the simulator and MdTSimulator.readMachine switch on it to
     * load these defaults and build an MdTNonDet.
     */
    private final int MODEL = NDTM;
    /**
     * Separate names keep the nondeterministic machine's delta file and run log apart from the
     * standard machine's.
     */
    private final String deltaFile = "delta_ndtm";
    private final String runLogFile = "runlog_ndtm";
    private final boolean nonDet = true;

    @Override
    public int getModel() {
        return this.MODEL;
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
    public boolean isNonDet() {
        return this.nonDet;
    }
}
