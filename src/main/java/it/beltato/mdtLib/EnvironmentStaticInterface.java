package it.beltato.mdtLib;

/**
 * Each instance represents an "environment" for executing a Turing Machine:
 * it is a set of default settings for this type of machine.
 */
public interface EnvironmentStaticInterface {
	/**
	 * Values shared by all environments; the model codes 0 to 3 are the numbers stored under MODEL
	 * in the config file.
	 */
	static final boolean OUTPUT_CONFIGURATIONS = true;
	static final boolean DONT_OUTPUT_CONFIGURATIONS = false;
	static final char RUNNING = 'r';
	static final char HALTED = 'h';
	static final char TAPE_ERROR = 'e';
	static final char NOT_RUNNING = 'n';
	static final char DEFAULT_RUNTYPE = RUNNING;
	
	/**
	 * Marks a model not yet chosen; loadDefaultConfig replaces it with the static environment's
	 * model.
	 */
	static final int NO_MODEL = -1;
	static final int STANDARD_TM = 0;
	static final int MULTITAPE_TM = 1;
	static final int MULTITRACK_TM = 2;
	static final int NDTM = 3;
	static final boolean TWOWAY_TAPE = false;
	static final char BLANK = ' ';
	static final String INITIAL_STATE_NAME = "q0";
	static final int INITIAL_HEAD_POS = 0;
	static final boolean PRINT_ERROR_STATE = true;
	static final boolean PRINT_HALT = true;
	static final String PATH = "./";    
	static final boolean OUT_BEHAVIOR = true; // redirects output to stdout
	
	/**
	 * A single space, the separator the config reader uses between head positions.
	 */
	static final String HEAD_POS_SEPARATOR = " ";

	/**
	 * Gets the model type for this machine.
	 * @return model number
	 */
	int getModel();
	
	/**
	 * Checks whether the machine tape is twoway or not.
	 * @return true if the tape is two way
	 */
	boolean isTapeTwoWay();
	
	/**
	 * Gets the path.
	 * @return environment path
	 */
	String getPath();
	/**
	 * Gets the delta file name.
	 * @return delta file name
	 */
	String getDeltaFile();
	

	/**
	 * Gets the run log file name.
	 * @return file name of file that will store the machine configurations
	 */
	String getRunLogFile();
	
	/**
	 * Gets the blank char for this machine.
	 * @return blank char
	 */
	char getBlankChar();
	
	/**
	 * Gets the blank symbol for this machine.
	 * @return blank symbol
	 */
	Symbol getBlankSymbol();
	
	/**
	 * Gets the initial state for this machine.
	 * @return initial state
	 */
	State getInitialState();
	
	/**
	 * Gets the initial head position for this machine.
	 * @return initial head position
	 */
	String getInitialHeadPos();
	
	/**
	 * Checks if error state has to be displayed or not.
	 * @return true if the current machine(s) state is(are) error it has to be printed
	 */
	boolean isPrintingErrorStateRequired(); //default = true
	
	/**
	 * Checks if final result has to be printed or not.
	 * @return true if the current machine configuration is halted its content has to be printed.
	 */
	boolean isPrintingHaltRequired(); //default = true
	/**
	 * Gets the total number of tapes allowed in this machine.
	 * @return number of tapes
	 */
	int getNumberOfTapes();
	/**
	 * Gets the total number of tracks allowed for each tape in this machine.
	 * @return number of tracks
	 */
	int getNumberOfTracks();
	
	/**
	 * Shows if output will be on stdout stream or not.
	 * 
	 * @return true if it will be on stdout stream
	 */
	boolean isStdOutputRequired();
	
	/**
	 * Gets the head position separator.
	 * 
	 * @return the current string separator
	 */
	String getHeadPosSep();
	
	/**
	 * Shows if this machine behavior is non-deterministic.
	 * @return true if this machine is non-deterministic
	 */
	boolean isNonDet();

}
