/*
 * Holds one shared set of Turing machine settings, created once through getInstance(env), whose
 * constructor runs loadDefaultConfig. loadDefaultConfig resets the settings, reads "KEY value"
 * lines from a file named config in the static environment's path, and fills every setting still
 * unset from that static environment. Setters and changeModel change the settings in memory
 * afterwards. saveConfigToFile writes them back in an order that the loader can read again, and
 * forgetCustomConfig deletes that file. setDontUseConfigFile makes only the next load skip the
 * file.
 */
package it.beltato.mdtLib;

import it.beltato.utilityLib.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/*
 * Singleton environment whose settings are read from a configuration file,
 * falling back on a static environment for anything not specified there.
 */
public class DynamicEnvironment implements EnvironmentDynamicInterface {
	
	/**
	 * Null until the first getInstance(env) call; getInstance() returns this field as it is, so it
	 * yields null before that call.
	 */
	private static DynamicEnvironment instance = null;
	private static final String RAW_CONFIG_FILENAME = "config";
	/**
	 * NO_MODEL and the zero counts below mean "not set yet"; loadDefaultConfig uses them to decide
	 * what to take from the static environment.
	 */
	private int model = NO_MODEL;
	private boolean twoWayTape;
	private String configFile;
	private String path;
	private String deltaFile;
	private String runLogFile;
	private char blankChar;
	private Symbol blankSymbol;
	private State initialState; 
	private String initialHeadPos; 
	private boolean printErrorState; 
	private boolean printHalt;
	private int numberOfTapes = 0; 
	private int numberOfTracks = 0;
	private boolean nonDet;
	private boolean outBehavior;
	private String headPosSep;
	/**
	 * Read only by loadDefaultConfig, which sets it back to false after each load.
	 */
	private boolean dontUseConfigFile;
	
	private DynamicEnvironment(EnvironmentStaticInterface currentEnv) {
		loadDefaultConfig(currentEnv);
	}

	/**
	 * Every field that the config file can set is reset first, so a second call takes only the
	 * file and defEnv into account, not the values of an earlier load.
	 */
	@Override
	public void loadDefaultConfig(EnvironmentStaticInterface defEnv) {
		
		// The head-position check uses both variables, but they are declared once here for the
		// whole read loop.
		int i = 0;
		boolean stringOK = true;

		model = NO_MODEL;
		path = null;
		configFile = null;
		deltaFile = null;
		runLogFile = null;
		blankSymbol = null;
		initialState = null;
		initialHeadPos = null;
		numberOfTapes = 0;
		numberOfTracks = 0;
		twoWayTape = TWOWAY_TAPE;

		// The config file sits in the static environment's path, e.g. "./" + "config" gives
		// "./config"; getPath() is read from defEnv before the PATH key can change path.
		configFile = defEnv.getPath() + RAW_CONFIG_FILENAME;

		// uses either the environment default or the one retrieved
		// from the configuration file
		
		FileReader fr = null;
		BufferedReader br = null;

		// When skipped, every setting comes from defEnv, except twoWayTape, which keeps
		// TWOWAY_TAPE.
		if (!dontUseConfigFile) {
		
			try {
				fr = new FileReader(configFile);
				br = new BufferedReader(fr);
				String line = br.readLine();
				while (line != null){
					// splitting line
					String[] items = line.split(" ");
		
					// setting tape as twoway or not
					if (items.length>1) {
						// Only the literal "true" changes the tape; any other value leaves the
						// TWOWAY_TAPE default set above.
						if (items[0].equals("TWOWAYTAPE")) {
							if (items[1].equals("true")) {
								twoWayTape = true;
							}
						}
					}
					
					// setting model type
		
					if (items.length>1) {
						if (items[0].equals("MODEL")) {
							if (Tools.isInteger(items[1])) {
								model = Integer.parseInt(items[1]);
								// MODEL fixes the counts for the chosen model, and the later
								// NUMBER_OF_TRACKS and NUMBER_OF_TAPES lines apply only to a count
								// still at 0. Example: "MODEL 0" sets both counts to 1, so a later
								// "NUMBER_OF_TAPES 3" is skipped.
								if ( model == STANDARD_TM || model == NDTM) {
									numberOfTracks = 1; 
									numberOfTapes = 1;
								}
								if (model == MULTITAPE_TM) {
									numberOfTracks = 1; 
								}
								if (model == MULTITRACK_TM) {
									numberOfTapes = 1;
								}
							}
						}
					}
					// setting numb of tracks
		
					if (items.length>1) {
						if (items[0].equals("NUMBER_OF_TRACKS")) {
							if (Tools.isInteger(items[1])) {
								// The first line that sets a track count wins. A count above 1
								// also fixes the tapes at 1 and makes the model multitrack, even
								// if MODEL said something else.
								if (numberOfTracks==0) {
									numberOfTracks = Integer.parseInt(items[1]);
									if (numberOfTracks > 1) {
										numberOfTapes = 1;
										// if I declare too many tracks above 
										// a single one, I'm in a multitrack machine case
										model = MULTITRACK_TM;
									}
								}
							}
						}
					}
		
					// setting numb of tapes
		
					if (items.length>1) {
						if (items[0].equals("NUMBER_OF_TAPES")) {
							// A tape count above 1 forces a single track and the multitape model.
							// Because of the numberOfTapes == 0 guard, it does nothing if MODEL or
							// a track count set the tapes first.
							if (numberOfTapes==0) {
								if (Tools.isInteger(items[1])) {
									numberOfTapes = Integer.parseInt(items[1]);
									if (numberOfTapes > 1) {
										// if I declare too many separate tapes,
										// I'm in a multitape machine case
										numberOfTracks = 1;
										model = MULTITAPE_TM;
									}
								}
							}
						}
					}
		
					// setting path

					if (items.length>1) {
						// The value is kept as written and later joined to file names with no
						// separator added, so it needs its trailing "/".
						if (items[0].equals("PATH")) {
							path = items[1];
						}
					}
		
					// setting delta file
		
					if (items.length>1) {
						if (items[0].equals("DELTA_FILE")) {
							deltaFile = items[1];
						}
					}
		
					// setting run log file
		
					if (items.length>1) {
						if (items[0].equals("RUN_LOG")) {
							runLogFile = items[1];
						}
					}
		
					// setting blank symbol
		
					if (items.length>1) {
						if (items[0].equals("BLANK_SYMBOL")) {
							// symbol after the apostrophe
							if (items[1].split("'").length > 1)  {
								if (!items[1].split("'")[1].isEmpty()) {
									blankChar = items[1].split("'")[1].charAt(0);
									blankSymbol = Symbol.getSymbol(blankChar);
								}
							}
						}
					}
		
					// setting initial state
		
					if (items.length>1) {
						if (items[0].equals("INITIAL_STATE")) {
							initialState = State.getState(items[1]);
						}
					}
		
					// setting initial position for head(s)
		
					if (items.length>1) {
						if (items[0].equals("INITIAL_HEAD_POSITION")) {
							// A head position line is accepted only if a tape count is already
							// known, so it must come after MODEL or NUMBER_OF_TAPES.
							if (numberOfTapes > 0) {
		
								// we are constructing the string with space separated
								// non negative numbers
		
								StringBuilder buf = new StringBuilder();
		
								// One number is needed per tape, each a non-negative integer.
								// Example: with 2 tapes, "INITIAL_HEAD_POSITION 0 3" is stored as
								// "0 3", while "0 -1" or a single "0" leaves the value null.
								if (items.length == numberOfTapes+1) {
		
									stringOK = true;
		
									for (i=1; i<items.length && stringOK; i++) {
										if (!Tools.isInteger(items[i]) || Integer.parseInt(items[i]) < 0) {
											stringOK = false;
										}
									}
		
									if (stringOK) {
										buf.append(items[1]);
										for (i=2; i<items.length; i++) {
											buf.append(" "+items[i]);
										}
		
										// if invalid, I disregard and don't change initial head position
										initialHeadPos = buf.toString();
		
									}
								}
							}
						}
					}
		
					line = br.readLine();
				}
		
				// Any error while opening or reading the file is ignored. Settings parsed before
				// the failure are kept, and the rest are filled from defEnv below.
				br.close();
				fr.close();
			} catch (Throwable ex) {
				
			}				
		}
		
		// default settings, valid for any model
		
		dontUseConfigFile = false;
		// Each setting that neither the file nor the reset gave a value is taken from defEnv.
		if (path == null) {
			path = defEnv.getPath();
		}

		if (deltaFile == null) {
			deltaFile = defEnv.getDeltaFile();
		}
		
		if (runLogFile == null) {
			runLogFile = defEnv.getRunLogFile();
		}
		
		if (model == NO_MODEL) {
			model = defEnv.getModel();
		}
		if (numberOfTapes == 0) {
			numberOfTapes = defEnv.getNumberOfTapes();
		}
		if (numberOfTracks == 0) {
			numberOfTracks = defEnv.getNumberOfTracks();
		}
	
		// blankChar is not reset at the start, so it is reloaded here together with blankSymbol
		// whenever the file gave no usable blank.
		if (blankSymbol == null) {
			blankChar = defEnv.getBlankChar();
			blankSymbol = Symbol.getSymbol(blankChar);
		}
		
		if (initialState == null) {
			initialState = defEnv.getInitialState();
		}

		if (initialHeadPos == null) {
			initialHeadPos = defEnv.getInitialHeadPos();
		}

		// These settings have no config file key and are always copied from defEnv.
		nonDet = defEnv.isNonDet();
		outBehavior = defEnv.isStdOutputRequired();
		printErrorState = defEnv.isPrintingErrorStateRequired();
		printHalt = defEnv.isPrintingHaltRequired();
		headPosSep = defEnv.getHeadPosSep();
		
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance; once the instance
	 * exists, env is ignored.
	 */
	public static synchronized DynamicEnvironment getInstance(EnvironmentStaticInterface env) {
		if (instance == null) {
			instance = new DynamicEnvironment(env);
		}
		return instance;
	}

	public static DynamicEnvironment getInstance() {
		return instance;
	}


	@Override
	public String getDeltaPath() {
		// The two parts are joined directly, e.g. "./" + "delta" gives "./delta".
		return getPath()+getDeltaFile();
	}

	@Override
	public String getRunLogPath() {
		return getPath()+getRunLogFile();
	}

	/**
	 * The switch reads the model just stored. For multitrack and NDTM, newNumbOfTapes is replaced
	 * by the default for that model. For multitape and NDTM, newNumbOfTracks is replaced the same
	 * way. The delta and run log names always come from defEnv, which stays the standard default
	 * when the model matches no case.
	 */
	public void changeModel(int newModel, int newNumbOfTapes, int newNumbOfTracks , boolean newTwoWay ) {
		setModel(newModel);
		
		EnvironmentStaticInterface defEnv = new DefaultEnvironmentStandardTM();

		switch (model) {

		case STANDARD_TM:
			setNumberOfTapes(newNumbOfTapes);
			setNumberOfTracks(newNumbOfTracks);
			break;
		case MULTITAPE_TM:
			defEnv = new DefaultEnvironmentMultitapeTM();
			setNumberOfTapes(newNumbOfTapes);
			setNumberOfTracks(defEnv.getNumberOfTracks());
			break;
		case MULTITRACK_TM:
			defEnv = new DefaultEnvironmentMultitrackTM();
			setNumberOfTapes(defEnv.getNumberOfTapes());
			setNumberOfTracks(newNumbOfTracks);
			break;
		case NDTM:
			defEnv = new DefaultEnvironmentNDTM();
			setNumberOfTapes(defEnv.getNumberOfTapes());
			setNumberOfTracks(defEnv.getNumberOfTracks());
			break;
		}

		setTwoWayTape(newTwoWay);

		setDeltaFile(defEnv.getDeltaFile());

		setRunLogFile(defEnv.getRunLogFile());				
	}

	/**
	 * Deletes configuration file used to set the current environment from disk
	 */
	@Override
	public void forgetCustomConfig() {
		try {
			// configFile is set on every load, so the file deleted is the one that the last
			// loadDefaultConfig call looked for.
			File file = new File(configFile);

			if (file.exists()) {
				if(file.delete()) {
					System.out.println("Configuration file " + file.getName() + " has been deleted");
				}
				else {
					System.out.println( "Failed to delete file" + file.getName() + ".");
				}
			}
			else {
				System.out.println( "File " + file.getName() + " doesn't exist.");
			}
		}
		catch (Exception e)   {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves configuration to disk
	 */
	@Override
	public void saveConfigToFile() {
		
		FileWriter fw = null;
		
		try {
		
			// This overwrites the file that loadDefaultConfig reads, at the same path.
			fw = new FileWriter(configFile);
			
			fw.write("# Configuration file for the Turing Machine simulator.\n");
			fw.write("# Warning: if not all fields are specified, or if settings are incompatible\n"+
					"# they may be disregarded or overridden (see details for single fields)");
			fw.write("\n");
			
			fw.write("# model (0 =  standard; 1 = multitape; 2 = multitrack; 3 = NDTM):\n");
			// MODEL is written before the counts so that reloading lets it fix them first. The
			// tape count is written before INITIAL_HEAD_POSITION, so the head line is accepted on
			// reload.
			fw.write("MODEL "+getModel()+"\n");
			fw.write("# If the model is standard or NDTM, numbers of tapes and tracks are set to 1.\n"+
			"# If the model is multitape, number of tracks is set to 1.\n"+
			"# If the model is multitrack, number of tapes is set to 1.\n"+
			"# These values override other values that might be specified in this configuration file");
			fw.write("\n");        
			
			fw.write("# number of tracks:\n");
			fw.write("NUMBER_OF_TRACKS "+numberOfTracks+"\n");
			fw.write("# If the number of tracks is > 1, the number of tapes must be 1.\n"+
			"# This value for the number of tracks can be overriden if a non compatible model type is declared,\n "+
			"#  or if a number of tapes > 1 is declared earlier in this file.");
			fw.write("\n");        
			
			fw.write("# number of tapes:\n");
			fw.write("NUMBER_OF_TAPES "+numberOfTapes+"\n");
			fw.write("# If the number of tapes is > 1, the number of tracks must be 1.\n"+
			"# This value for the number of tapes can be overriden if a non compatible model type is declared,\n "+
			"# or if a number of tracks > 1 is declared earlier in this file.");
			fw.write("\n");        
			
			fw.write("# Is the tape twoway (or semiinfinite)?\n");
			fw.write("TWOWAYTAPE "+twoWayTape+"\n");
			fw.write("\n");
			
			fw.write("# path:\n");
			fw.write("PATH "+path+"\n");
			fw.write("\n");
			
			fw.write("# delta file:\n");
			fw.write("DELTA_FILE "+deltaFile+"\n");
			fw.write("\n");
			
			fw.write("# log file:\n");
			fw.write("RUN_LOG "+runLogFile+"\n");
			fw.write("\n");
			
			fw.write("# blank symbol:\n");
			// Quotes surround the blank so the loader's split on "'" can find it again.
			fw.write("BLANK_SYMBOL "+"'"+blankSymbol+"'"+"\n");
			fw.write("\n");
			
			fw.write("# initial state:\n");
			fw.write("INITIAL_STATE "+initialState+"\n");
			fw.write("\n");
			
			fw.write("# initial head(s) position (a sequence of space separated non negative integers\n"+
			"#with as many integers as the number of tapes:\n");
			fw.write("INITIAL_HEAD_POSITION "+initialHeadPos+"\n");
			fw.write("# If this string is not in the expected format or non compatible with the model\n"+
			"# or the number of tapes declared in this file,\n"+
			"# or if the number of tapes is not declared earlier in this file,\n"+
			"# this string is disregarded and the default for the current model is used instead.");
          		
            // Reached only if every write succeeded; after an IOException the writer is left as it
            // is and only the message and stack trace are printed.
            fw.close();

            System.out.println("Configuration saved to file " + configFile  );
         
         } catch( IOException ioe ) {         	
            System.out.println( "Failed to save config to disk" );
            ioe.printStackTrace();    
         }
	}

	@Override
	public int getModel() {
		return model;
	}

	@Override
	public boolean isTapeTwoWay() {
		return twoWayTape;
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
	public char getBlankChar() {
		return blankChar;
	}

	@Override
	public Symbol getBlankSymbol() {
		return blankSymbol;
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
	public boolean isPrintingErrorStateRequired() {
		return printErrorState;
	}

	@Override
	public boolean isPrintingHaltRequired() {
		return printHalt;
	}

	@Override
	public int getNumberOfTapes() {
		return numberOfTapes;
	}

	@Override
	public int getNumberOfTracks() {
		return numberOfTracks;
	}

	@Override
	public String getHeadPosSep() {
		return headPosSep;
	}

	@Override
	public boolean isNonDet() {
		return nonDet;
	}

	@Override
	public boolean isStdOutputRequired() {
		return outBehavior;
	}


	@Override
	public void setDontUseConfigFile() {
		dontUseConfigFile = true;
	}


	@Override
	public void setModel(int model) {
		this.model = model;
	}


	@Override
	public void setTwoWayTape(boolean twt) {
		twoWayTape = twt;
	}


	@Override
	public void setPath(String path) {
		this.path = path;
	}


	@Override
	public void setDeltaFile(String deltaFile) {
		this.deltaFile = deltaFile;
	}


	@Override
	public void setRunLogFile(String runLogFile) {
		this.runLogFile = runLogFile;
	}


	@Override
	public void setNumberOfTapes(int numberOfTapes) {
		this.numberOfTapes = numberOfTapes;
	}


	@Override
	public void setNumberOfTracks(int numberOfTracks) {
		this.numberOfTracks = numberOfTracks;
	}


	@Override
	public void setNonDet(boolean nonDet) {
		this.nonDet = nonDet;
	}


	@Override
	public void setInitialState(State initialState) {
		this.initialState = initialState;
	}


	@Override
	public void setInitialHeadPos(String initialHeadPos) {
		this.initialHeadPos = initialHeadPos;
	}


	@Override
	public void setBlank(char c) {
		// The char and Symbol fields are set together so getBlankChar and getBlankSymbol stay in
		// step.
		this.blankChar = c;
		this.blankSymbol = Symbol.getSymbol(c);
	}

	@Override
	public void setOutputBehavior(boolean outputBehavior) {
		// stdout or not
		outBehavior = outputBehavior;		
	}

	
	
}
