package it.beltato.mdtLib;

/**
 * Starts the simulator in the working folder: loads the environment and the transition
 * function, then lets the user run the machine until he or she quits.
 */
public class MdTSimulator {

	/**
	 * @param args not used
	 */
	public static void main(String[] args) {
		// The environment starts from the standard machine's defaults. The model it ends up with
		// decides which defaults come next.
		DynamicEnvironment env = DynamicEnvironment.getInstance(new DefaultEnvironmentStandardTM());
		// The model's own defaults apply to what ./config leaves unset.
		switch (env.getModel()) {
		case EnvironmentStaticInterface.MULTITAPE_TM:
			env.loadDefaultConfig(new DefaultEnvironmentMultitapeTM());
			break;
		case EnvironmentStaticInterface.MULTITRACK_TM:
			env.loadDefaultConfig(new DefaultEnvironmentMultitrackTM());
			break;
		case EnvironmentStaticInterface.NDTM:
			env.loadDefaultConfig(new DefaultEnvironmentNDTM());
			break;
		default:
			break;
		}
		// The log is set up once before the first machine. Later only changes 2 and 3 set it up
		// again.
		ConfigOutput.initLogFile();
		UserSimulatorInteraction usi = UserSimulatorInteraction.getInstance();
		MdTInterface mdt = null;
		// 1: new transition function; 2: path or both file names changed; 3: only the run log
		int changed = 1;
		// start() returns 0 when the user quits, which ends the program.
		while (changed != 0) {
			// Change 3 keeps the current machine and reopens only the log.
			if (changed != 3) {
				mdt = readMachine();
				// A missing or malformed delta file is fatal: a message and a return, never a
				// stack trace.
				if (mdt == null) {
					usi.printErrorMessage();
					return;
				}
			}
			if (changed != 1) {
				ConfigOutput.initLogFile();
			}
			// A new RunManager each round restarts the step count and the run state.
			usi.init(mdt, new RunManager(mdt));
			changed = usi.start();
		}
	}

	/**
	 * Reads the delta file of the environment with the reader of its model.
	 *
	 * @return the machine, or null where the file is missing or malformed
	 */
	private static MdTInterface readMachine() {
		int model = DynamicEnvironment.getInstance().getModel();
		switch (model) {
		case EnvironmentStaticInterface.MULTITAPE_TM:
			TransitionTableMultiTape ttTapes = ReadMachine.readMTapeTT();
			return ttTapes == null ? null : new MdTMultiTape(ttTapes);
		case EnvironmentStaticInterface.MULTITRACK_TM:
			TransitionTableMultitrack ttTracks = ReadMachine.readMtrackTT();
			return ttTracks == null ? null : new MdTMultitrack(ttTracks);
		default:
			// The standard and nondeterministic models share one reader. Its table keeps every
			// candidate for a state and symbol, in file order.
			TransitionTable tt = ReadMachine.readTT();
			if (tt == null) {
				return null;
			}
			return model == EnvironmentStaticInterface.NDTM ? new MdTNonDet(tt) : new MdT(tt);
		}
	}
}
