package it.beltato.mdtLib;

/**
 * Adds setters and file operations on top of the read-only environment settings.
 */
public interface EnvironmentDynamicInterface extends EnvironmentStaticInterface {
	
	/**
	 * Gets the delta path.
	 * 
	 * @return path to file containing delta table in this environment
	 */
	String getDeltaPath();
	
	/**
	 * Gets the run log path.
	 * 
	 * @return path to log file storing running configurations of this environment
	 */
	String getRunLogPath();
	
	/**
	 * Loads default configuration in this environment overriding,
	 *  where feasible, current settings.
	 *
	 * @param defEnv environment containing the default configuration 
	 */
	void loadDefaultConfig(EnvironmentStaticInterface defEnv);

	/**
	 * Changes path.
	 *
	 * @param path the new path to set
	 */
	void setPath(String path);

	/**
	 * Changes the path to the delta file.
	 *
	 * @param deltaFile the name of the new file to set
	 */
	void setDeltaFile(String deltaFile);

	/**
	 * Saves environment configuration to file
	 */
	void saveConfigToFile();

	/**
	 * Deletes configuration file used to set the current environment from disk
	 */
	void forgetCustomConfig();
	
	/**
	 * Forces TM loading to use static settings provided by current environment
	 */
	void setDontUseConfigFile();
	
	/**
	 * Changes the path to the run log file.
	 *
	 * @param runLogFile the name of the new file to set
	 */
	void setRunLogFile(String runLogFile);

	/**
	 * Changes the model type for this machine.
	 *
	 * @param model number identifying the new model
	 */
	void setModel(int model);
	
	/**
	 * Changes the behaviour of the tape (two way/one way)
	 * 
	 * @param twt to set (alternatively)
	 */
	void setTwoWayTape(boolean twt);
	
	/**
	 * Changes the number of separate tapes allowed in this machine.
	 *
	 * @param numberOfTapes number to set
	 */
	void setNumberOfTapes(int numberOfTapes);

	/**
	 * Changes the number of tracks for each tape allowed in this machine.
	 *
	 * @param numberOfTracks number to set
	 */
	void setNumberOfTracks(int numberOfTracks);

	/**
	 * Changes the machine behaviour (deterministic and non-deterministic)
	 * 
	 * @param nonDet to set (alternatively)
	 */
	void setNonDet(boolean nonDet);

	/**
	 * Changes the initial state for this machine.
	 *
	 * @param initialState state to set
	 */
	void setInitialState(State initialState);

	/**
	 * Changes the initial head position(s) for this machine.
	 *
	 * @param initialHeadPos position(s) to set
	 */
	void setInitialHeadPos(String initialHeadPos);

	/**
	 * Changes the blank symbol in this machine.
	 *
	 * @param c symbol to set
	 */
	void setBlank(char c);

	/**
	 * Changes the possible output behavior for this machine.
	 *
	 * @param outputBehavior true if output is required on the stdout stream
	 */
	void setOutputBehavior(boolean outputBehavior);

	
}
