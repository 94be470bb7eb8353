package it.beltato.mdtLib;

import it.beltato.utilityLib.InOut;

import java.io.FileWriter;
import java.io.IOException;

/**
 * This class includes some static methods for managing the output of the {@link it.beltato.mdtLib.RunInterface} .
 */

public class ConfigOutput {

    /**
     * Initializes log file (delete any content).
     */
    public static void initLogFile() {
        // Opening a FileWriter without the append flag truncates the file, so the empty write only
        // confirms the handle; a failure to open is printed and swallowed.
        EnvironmentDynamicInterface workEnv = DynamicEnvironment.getInstance();

        FileWriter fw = null;
        try {
            fw = new FileWriter(workEnv.getRunLogPath());
            try {
                fw.write("");
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (fw != null)
                    fw.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Depending on the current run state (states are defined in the {@link RunInterface} interface) writes the log of the run according to environment parameteres
     *
     *@param run
     *		            the current run.
     */
    public static void writeLog(RunInterface run) {
        EnvironmentDynamicInterface workEnv = DynamicEnvironment.getInstance();

        // State codes are single characters: 'h' halted, 'e' tape error, 'r' running; any other
        // value writes nothing.
        char state = run.getStateOfRun();
        switch (state) {
            case 'h': // halted
            	// In nondeterministic mode the final configuration is logged before the terminal
            	// marker, since it may not have been logged as a running step.
            	if (workEnv.isNonDet())
                    InOut.appendnlString(run.getMdTConfig(), workEnv.getRunLogPath());
                InOut.appendnlString("HALTED\n", workEnv.getRunLogPath());
                break;
            case 'e': // tape error

            	if (workEnv.isNonDet())
            		InOut.appendnlString(run.getMdTConfig(), workEnv.getRunLogPath());
            	InOut.appendnlString("TAPE_ERROR\n", workEnv.getRunLogPath());
                break;
            case 'r': // running
                // Every running step appends its configuration, so the log grows by one entry per
                // step.
                InOut.appendnlString(run.getMdTConfig(), workEnv.getRunLogPath());
                break;
            default:
                // everything should be ok
        }
    }

    /**
     * Appends the s string as a new string in the log file.
     *
     * @param s
     *              the string that will be appended
     */
    public static void writeLog(String s) {
        // Appends to whatever path the dynamic environment holds at call time, so a path change
        // between calls splits the log.
        EnvironmentDynamicInterface workEnv = DynamicEnvironment.getInstance();
        InOut.appendnlString(s, workEnv.getRunLogPath());
    }

    /**
     * Depending on the current run state (states are defined in the {@link RunInterface} interface) writes the log of the run in the standard output according to environment parameteres
     *
     * @param run
     *              the current run
     */
    public static void writeStdOut(RunInterface run) {
    	// Only the static view is needed here; nothing is printed unless standard output is
    	// enabled.
    	EnvironmentStaticInterface workEnv = DynamicEnvironment.getInstance();

        if (workEnv.isStdOutputRequired()) {
            char state = run.getStateOfRun();
            switch (state) {
                case 'h': // halted
                    if (workEnv.isNonDet())
                    	System.out.println(run.getMdTConfig());
                    // Each marker ends with an explicit newline as well as the one println adds,
                    // leaving a blank line after it.
                    System.out.println("HALTED\n");
                    System.out.println("Machine halted.\n");
                    break;
                case 'e': // tape error

                    if (workEnv.isNonDet())
                    	System.out.println(run.getMdTConfig());
                    System.out.println("TAPE_ERROR\n");
                    System.out.println("Machine halted.\n");
                    break;

                case 'r': // running
                	System.out.println(run.getMdTConfig());
                    break;
                default:
                    //everything should be ok
            }
        }
    }
}
