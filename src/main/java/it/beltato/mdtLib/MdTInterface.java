package it.beltato.mdtLib;

/**
 * A simulated Turing machine that advances one step at a time from a configuration set by
 * initializeConfig.
 */
public interface MdTInterface {
	
	/**
	 * Performs a single step in the simulation, applying the transition function to the current running configuration. Returns 'r' or 'h' according to characteristics of the new configuration.
	 *
	 * @return the char associated to the current status after step is performed
	 */
	char step(); 

	/**
	 * Initializes a configuration in the simulation, defining the current state as 'state' and the head(s) position(s) as 'headPos'. 'tape' is the given tape content.
	 *
	 * @param state the current state
	 * @param tape the content of the tape(s)
	 * @param headPos the head(s) position string 
	 */
	void initializeConfig(State state, String tape, String headPos);
}
