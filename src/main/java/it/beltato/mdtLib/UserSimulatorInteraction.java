package it.beltato.mdtLib;

import it.beltato.utilityLib.InOut;

import java.util.Scanner;

/**
 * A class with all the methods to interact with the user.
 * 
 *
 */
public class UserSimulatorInteraction {
	// Class state variables
	private static final char NO_CHOICE = '0';
	
	// Instance state variables
	private Scanner sc;
	private DynamicEnvironment dynEnv;
	private int fileConfigChanged = 0; //0: nothing changed; 1: new transition function; 2: path changed; 3: only runlog changed 
	// Other instance variables
	private MdTInterface mdt;
	private RunInterface run;
	private boolean standardConfig = true;	
	// singleton
	private static UserSimulatorInteraction instance = null;

	// methods
	
	/**
	 * Private constructor (singleton class).
	 * Initializes the reference to DynamicEnvironment.
	 * 
	 */
	private UserSimulatorInteraction() {
		// The environment must be ready before printWelcome(), which reads it to describe the
		// machine.
		dynEnv = DynamicEnvironment.getInstance();
		sc = new Scanner(System.in);
		run = null;
		printWelcome();
	}
	
	/**
	 * Creates an instance of the class if is hasn't been created yet.
	 * 
	 */
	public static UserSimulatorInteraction getInstance() {
		// Not synchronized, so two threads calling this for the first time could each build an
		// instance.
		if (instance == null) {
			instance = new UserSimulatorInteraction();
		}
		return instance;
	}
	
	/**
	 * Initializes the TM and the manager.
	 * 
	 * @param M
	 * @param mng
	 */
	public void init(MdTInterface M, RunInterface mng) {
		if ((M == null) || (mng == null)) {
			throw new IllegalArgumentException("Turing Machine or its manager are null");
		}
		mdt = M;
		run = mng;
	}

	
	/**
	 * Lets the user specify the file name and path of the delta function
	 * file and of the runlog.
	 * The user can also decide if the new config should be saved to file or not.
	 * 
	 */
	public void customFileConfig() {
		boolean pathChanged = false;
		boolean tmFileChanged = false;
		boolean logFileChanged = false;
		String input = null;
		
		System.out.println("Indicate the new path for transition table and runlog (default path: " + dynEnv.getPath() + ").");
		input = sc.nextLine();
		if (!input.isEmpty()) {
			// Change path, possibly after correction
			if (input.endsWith("/")) {
				dynEnv.setPath(input);
			}
			else {
				dynEnv.setPath(input + "/");
			}
			pathChanged = true;
		}
		System.out.println("Indicate the filename of the transition table " +
				"(path: " + dynEnv.getPath() + "; default file: "  + dynEnv.getDeltaFile() + ")."); 
		input = sc.nextLine();
		if (!input.isEmpty()) {
			// Change transition table file name
			dynEnv.setDeltaFile(input);
			tmFileChanged = true;
		}
		System.out.println("Indicate a filename for the runlog " +
				"(path: "+ dynEnv.getPath() +"; default filename: " + dynEnv.getRunLogFile() + ")."); 
		input = sc.nextLine();
		if (!input.isEmpty()) {
			// Change runlog file name
			dynEnv.setRunLogFile(input);
			logFileChanged = true;
		}
		System.out.println("Save changes for future runs of this application?\n\t y: yes\n\t n: no, forget changes after I quit\n(default: y)");
		input = sc.nextLine(); 
		// Anything not starting with 'n', including an empty line, counts as yes, so saving is the
		// default.
		if (input.isEmpty() || (input.charAt(0) != 'n')) {
			// save changes to file
			dynEnv.saveConfigToFile();
		}
		// A new path moves every file, and new names for both files leave nothing of the old
		// setup, so both cases report 2 rather than 1 or 3.
		if (pathChanged || (tmFileChanged && logFileChanged)) {
			// everything inside the path has changed
			fileConfigChanged = 2;
		}
		else if (tmFileChanged) {
			// only tm is changed
			fileConfigChanged = 1;
		}
		else if (logFileChanged){
			fileConfigChanged = 3;
		}
		// else keep previous fileConfigChanged value according to former user input
	}

	/**
	 * Returns true if position represents a legal head position string.
	 * 
	 * @param position
	 * @return
	 */
	private boolean isLegalInitialHeadPosition(String position) {
		boolean ok = true;
		
		try {
			// Only plain non negative integers pass; e.g. "5" is accepted, while "-1" and "a" are
			// rejected.
			int headPos = Integer.parseInt(position);
			if (headPos < 0) {
				ok = false;
			}
		}
		catch(NumberFormatException nfe) {
			ok = false;
		}
		return ok;
	}

	/**
	 * Let the user choose the initial state and initial position of the 
	 * head of the machine.
	 * 
	 */
	private void customInitialConfig() {		
		System.out.println("Standard initial configuration? y/[n]");
		String input = sc.nextLine();
		
		// The limit of 2 splits off only the first head position; the rest of the string stays
		// untouched in the second element and is put back unchanged after the first head is
		// edited.
		String[] allHeadsPos = dynEnv.getInitialHeadPos().split(" ",2);
		String firstHeadPos = allHeadsPos[0];
		String otherHeadsPos = ""; // there is only one tape
		// With one tape the split may yield a single element, so reading index 1 is only attempted
		// when there are more tapes.
		if (dynEnv.getNumberOfTapes() > 1) {
			otherHeadsPos = allHeadsPos[1];
		}
		
		// Anything other than an answer starting with 'y' selects the non standard path, so the
		// default is [n] as the prompt says.
		standardConfig = false;
		if (!input.isEmpty() && (input.charAt(0) == 'y')) {
			standardConfig = true;
		}
		
		if (!standardConfig) {
			System.out.println("\tNon standard initial configuration.\n");
			System.out.println("Initial state: " + "(default " + dynEnv.getInitialState() + ").");
			input = sc.nextLine();
			if (!input.isEmpty()) {
				dynEnv.setInitialState(State.getState(input));
			}
			
			if (dynEnv.getNumberOfTapes() == 1) {
				// the non standard initial head position string has only one integer
				System.out.println("Initial head position as a non negative integer: \n"
						+ "(default " + dynEnv.getInitialHeadPos() + ").");
			}
			else {
				// the non standard initial head position string has more than one number separated by a whitespace
				System.out.println("Initial head position of the head on the first tape as a non negative integer: \n"
						+ "(default first head position: " + firstHeadPos + ").");
			}
			input = sc.nextLine();
			// An empty or invalid entry both fall through to the message and keep the current head
			// positions.
			if (!input.isEmpty() && isLegalInitialHeadPosition(input)) {
				StringBuilder buf = new StringBuilder();
				buf.append(input); // the new position for the first tape head
				buf.append(" ");
				// With one tape otherHeadsPos is empty, so the stored string ends with a trailing
				// space, e.g. input "3" gives "3 ".
				buf.append(otherHeadsPos);
				dynEnv.setInitialHeadPos(buf.toString());
			}
			else {	
				System.out.println("Illegal initial head position string. Using " + dynEnv.getInitialHeadPos());
			}
		}
	}
		
	/**
	 * Reads the initial tape of the Turing Machine to simulate.
	 * If no initial tape is specified, use the blank symbol only.
	 * 
	 * @return
	 */
	private String readInitialTape() {
		if (dynEnv.getNumberOfTapes() > 1) {
			if (dynEnv.getNumberOfTracks() > 1) {
				System.out.println("Write the initial string on the first track of the first tape as a string of characters:");
			}
			else {
				System.out.println("Write the initial string on the first tape as a string of characters:");
			}
		}
		else {
			if (dynEnv.getNumberOfTracks() > 1) {
				System.out.println("Write the initial string on the first track as a string of characters:");
			}
			else {
				System.out.println("Write the initial tape as a string of characters:");
			}
		}		
		String input = sc.nextLine();
		// An empty line becomes a tape holding only the blank symbol, so the machine never starts
		// on a zero length string.
		if (input.isEmpty()) {
			input = dynEnv.getBlankSymbol().toString();
		}
		return input;
	}
	
	/**
	 * Manages the menu that deals with information and file configuration changing
	 * 
	 */
	private void otherMenu() {
		char choice = 'i';
		System.out.println("Information and config change:\n"
				+ "\t'i' print info\n"
				+ "\t'f' customize path and filenames\n"
				+ "\t'c' customize initial configuration\n"
				+ "\t'b' go back\n"
				+"(default: " + choice + ")\n");
		
		String input = sc.nextLine();
		if (!input.isEmpty()) {
			choice = input.charAt(0);
		}
		
		while (choice != 'b') {
			switch (choice) {
			case 'c':
				customInitialConfig();
				break;
			case 'f':
				customFileConfig();
				break;
			case 'i':
				printInfo();
				break;
			case 'b':
				break;
			default:
				break;
			}
			// Resetting to 'b' makes an empty answer at the next prompt leave this menu, while the
			// first prompt defaults to 'i'.
			choice = 'b';
			System.out.println("Information and config change:\n"
					+ "\t'i' print info\n"
					+ "\t'f' customize path and filenames\n"
					+ "\t'c' customize initial configuration\n"
					+ "\t'b' go back\n"
					+"(default: " + choice + ")\n");
			
			input = sc.nextLine();
			if (!input.isEmpty()) {
				choice = input.charAt(0);
			}
		}
	}
	
	/**
	 * Manages the main menu.
	 * The main menu lets the user choose the type of run he or she wants:
	 * complete run, one step run, change file configuration.
	 * 
	 * @param runtype
	 *            The type of run that might be chosen by default.
	 * @return
	 */
	private char mainMenu (char runtype) {
		char rt = runtype;
		System.out.println("Type of run:\n"
				+ "\t'r' complete run \n"
				+ "\t's' one step\n"
				+ "\t't' new Turing Machine\n"
				+ "\t'o' info and customization\n"
				+ "\t'q' quit");
		System.out.println("(default: " +rt+ ")");
		String input = sc.nextLine();
		char choice = NO_CHOICE;
		if (!input.isEmpty()) {
			choice = input.charAt(0);
		}
		//info
		while ((choice == 'o') && (fileConfigChanged == 0)){
			otherMenu(); //this may change the value of fileConfigChanged
			if (fileConfigChanged == 0) {
				System.out.println("Type of run:\n"
						+ "\t'r' complete run \n"
						+ "\t's' one step\n"
						+ "\t't' new Turing Machine\n"
						+ "\t'o' info and customization\n"
						+ "\t'q' quit");
				System.out.println("(default: " + rt +")");
				input = sc.nextLine();
				if (!input.isEmpty()) {
					choice = input.charAt(0);
				}
				else {
					// use default
					choice = rt;
				}
			}
		}
		// Choosing 't', at the first prompt or after the info menu, sets the change flag, so start()
		// skips running and reports a new machine to its caller.
		if (choice == 't') {
			//new machine
			fileConfigChanged = 1;
		}
		// Any other character, including 'o' after a config change, falls back to the default run
		// type.
		if ((choice == 'r') || (choice == 's') || (choice == 'q') || (choice == 't')){
			rt = choice;
		}
		// else keep default value
		return rt;
	}

	
	/**
	 * Manages the menu that is presented during a complete run.
	 * This menu lets the user choose the continuation or the end of machine's run. 
	 * 
	 * @param runtype
	 * @return
	 */
	private char stepMenu (char runtype) {
		char rt = runtype;
		System.out.println("'s' step (default), 'g' go (complete run from the configuration reached), 'n' new computation, 'q' quit");
		String input = sc.nextLine();
		// Only 'g', 'n', 'q' and 's' are accepted; anything else, or an empty line, keeps the
		// default step.
		if (!input.isEmpty() && ((input.charAt(0) == 'g') || (input.charAt(0) == 'n') || (input.charAt(0) == 'q') || (input.charAt(0) == 's'))) {
			rt = input.charAt(0);
		}
		// keep default value s (step) otherwise
		return rt;	
	}
	
	
	/**
	 * It lets the user choose what to do next, given the state of the current run
	 * or, at the beginning, the run type that is presented by default. The input is in dependence
	 * of the menu that has to be presented. Then the method switches to manage the chose option.
	 * Finally it returns the chose run type; note that in any case the runtype g (go) is returned 
	 * as runtype r (complete run).
	 * 
	 * @param stateOfRun
	 * 			Represents the state of the current run.
	 * @return
	 */
	private char menuManager(char stateOfRun) {
		char runtype = 's'; // default choice for stepMenu
		// 'r' is the state of a run in progress; any other state shows the main menu instead.
		if (stateOfRun == 'r') {
			// machine is running, user can step, complete or quit
			runtype = stepMenu(runtype);	
		}
		else {
			// computation has not started yet
			runtype = mainMenu('r'); //default for main menu
		}
				
			// A non zero flag means the machine is about to be set up again, so the normal run
			// messages are not printed.
			if (fileConfigChanged == 0) { // if fileConfigChanged is not 0 the machine is going to be re-set up so we don't print anything
				switch(runtype) {
				case 'g':
					System.out.println("Completing execution\n");
					break;
				case 'n':
					System.out.println("Starting new computation\n");
					break;
				case 'q':
					System.out.println("Quitting\n");
					break;
				case 'r':
					System.out.println("Starting complete execution\n");
					break;
				case 's':
					System.out.println("Executing one step\n");
					break;
				default:
					break;
				} 	
			}
			else if (fileConfigChanged < 3) { // 3 means only the runlog changed, so no new machine is read
				System.out.println("Reading new machine");
			}
			// Callers only deal with 'r', so a 'go' from the step menu becomes a complete run.
			if (runtype == 'g') {
				//only the next step depends on individual choices
				runtype = 'r';
			}						
		return runtype;
	}

	/**
	 * Prints the basic information about the currently simulated TM.
	 * 
	 */
	private void writeBasicInfo() {
		System.out.print("Simulating a ");
		if (dynEnv.isNonDet()) {
			System.out.print("nondeterministic ");
		}
		if (dynEnv.getNumberOfTapes() == 1 ){
			System.out.print("Turing Machine with 1 tape, ");
		}
		else {
			System.out.print("Turing Machine with " + dynEnv.getNumberOfTapes() + " tapes, ");
		}
		if (dynEnv.getNumberOfTracks() == 1) {
			System.out.println("1 track per tape.");
		}
		else {
			System.out.println(dynEnv.getNumberOfTracks() + " tracks per tape.");
		}
	}
	
	/**
	 * Prints information about file names and path.
	 * 
	 */
	private void writeFileInfo() {
		System.out.println("\tpath: " + dynEnv.getPath() +
				"\n\ttransition function: " + dynEnv.getDeltaFile() +
				"\n\trunlog: " + dynEnv.getRunLogFile() + "\n");
	}
	
	
	/**
	 * Prints information about the currently simulated machine and the computation that is running.
	 *
	 * 	Prints the type of machine that is being simulated: 
	 *			- deterministic or nondeterministic 
	 *			- number of tapes
	 *			- number of tracks per tape
	 *			- blank symbol
	 *		Prints the type of computation that is going to be executed:
	 *			- standard or non standard initial configuration
	 *		Prints information about the file configuration: 
	 *			- path
	 *			- file that contains the transition function of the machine 
	 *			- file that contains the runlog
	 *		Prints some advice about informations that are printed by this member.
	 * 		
	 */
	private void printInfo() {
		writeBasicInfo();
		if (dynEnv.getNumberOfTapes() == 1) {
			System.out.print("The tape uses '");
		}
		else {
			System.out.print("The tapes use '");
		}
		System.out.println(dynEnv.getBlankSymbol().toString() + "' as a blank");
		if (standardConfig) { 
			System.out.println("\tUsing the standard initial configuration\n");
		} 
		else { 
			System.out.println("\tUsing a non standard initial configuration\n"); 
		}
		
		writeFileInfo();
		
		System.out.println("To change path, delta filename, runlog filename,\n" +
				"or to start a computation with a non standard initial configuration,\n" +
				"choose options 'f' or 'c'\n");	
		System.out.println();
	}
	
	/**
	 * Prints a welcome message and basic information about currently loaded TM.
	 * 
	 */
	private void printWelcome() {
		System.out.println("Welcome. This is a Turing Machine simulator.");
		writeBasicInfo();
		System.out.println();
	}
	
	
	/**
	 * Prints an error about the transition function, followed by
	 * basic machine information and file information.
	 */
	public void printErrorMessage() {
		InOut.printErrorMsg("Fatal error: error in the transition function.");
		writeBasicInfo();
		writeFileInfo();
	}
	
	/**
	 * Starts the computation with the initial configuration and returns the parameter that says if
	 * some change in the simulated machine or in file configuration happened.
	 */
	public int start() {
		char runtype;
		// Resets the flag at each call so a value from an earlier session does not stop this one.
		fileConfigChanged = 0;
		if ((mdt != null) && (run != null)) {
			runtype = menuManager('n');
			if (fileConfigChanged == 0) {
				run.setRunType(runtype);
				if (runtype != 'q') {
					// The initial tape is read only after the menu, so quitting or changing config
					// never asks for it.
					mdt.initializeConfig(dynEnv.getInitialState(), readInitialTape(), dynEnv.getInitialHeadPos());
					
					// Stops as soon as the user quits or changes the file setup; in either case
					// the caller decides what happens next.
					while ((runtype != 'q') && (fileConfigChanged == 0)) {
						run.exec();
						runtype = menuManager(run.getStateOfRun());
						// A run that ended on its own goes back to state 'n'; the tape is read
						// again unless the user quit or changed config.
						if ((run.getStateOfRun() == 'n') && (runtype != 'q') && (fileConfigChanged == 0)) {
							// starting new computation does not make sense if fileConfigChanged is not 0
							mdt.initializeConfig(dynEnv.getInitialState(), readInitialTape(), dynEnv.getInitialHeadPos());
						}
						// 'n' chosen during a step run stops the current computation, logs it and
						// shows the main menu again for a fresh start.
						if (runtype == 'n') {
							// abort computation
							ConfigOutput.writeLog("execution interrupted");
							ConfigOutput.writeLog("");
							run.stopExecution();
							runtype = menuManager('n');
							if ((runtype != 'q') && (fileConfigChanged == 0)) {
								// see comment on new computation above
								mdt.initializeConfig(dynEnv.getInitialState(), readInitialTape(), dynEnv.getInitialHeadPos());
								ConfigOutput.writeLog(run);
							}
						}
						// Passes on the latest choice so the next exec() uses it.
						run.setRunType(runtype);
					}
				}
				else {
					System.out.println("Bye!");
				}
			}
			// Writes the separator whenever a new machine was requested, either by choosing 't' or
			// by entering only a new transition table file name; a path change (value 2) does not
			// write it here.
			if ((runtype == 't') || (fileConfigChanged == 1)) {
				ConfigOutput.writeLog("\n********************\nNew Turing Machine\n********************");
			} 
		}
		else {
			printErrorMessage();
			// Returns 0 so the caller does not reload anything when init() was never called.
			fileConfigChanged = 0; //reset the signal
		}
		// The caller reads this code to decide what to reload: 0 nothing changed, 1 new transition
		// function, 2 path or both file names changed, 3 only the runlog changed.
		return fileConfigChanged;
	}
}
