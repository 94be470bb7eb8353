package it.beltato.mdtLib;

/**
 * Runs a Turing machine completely or one step at a time, writing each configuration to the run
 * log and to the screen through ConfigOutput.
 */
public class RunManager implements RunInterface {

	private final MdTInterface mdt;
	/**
	 * 'n' between computations tells exec to start a new one.
	 */
	private char runType = EnvironmentStaticInterface.DEFAULT_RUNTYPE;
	private char stateOfRun = EnvironmentStaticInterface.NOT_RUNNING;
	private int numberOfSteps = 0;

	/**
	 * @param machine the machine to run, its configuration set by initializeConfig
	 */
	public RunManager(MdTInterface machine) {
		mdt = machine;
	}

	@Override
	public void setRunType(char type) {
		runType = type;
	}

	@Override
	public char getRunType() {
		return runType;
	}

	@Override
	public void stopExecution() {
		stateOfRun = EnvironmentStaticInterface.NOT_RUNNING;
	}

	@Override
	public char getStateOfRun() {
		return stateOfRun;
	}

	@Override
	public int getNumberOfSteps() {
		return numberOfSteps;
	}

	@Override
	public String getMdTConfig() {
		return mdt.toString();
	}

	/**
	 * A new computation first shows its initial configuration. Run type 'r' then steps until the
	 * machine halts or fails, any other type does one step; a computation that has ended goes
	 * back to 'n'.
	 */
	@Override
	public void exec() {
		if (stateOfRun == EnvironmentStaticInterface.NOT_RUNNING) {
			// A new computation resets the count and outputs the initial configuration before its
			// first step.
			numberOfSteps = 0;
			stateOfRun = EnvironmentStaticInterface.RUNNING;
			output();
		}
		// Only 'r' steps are counted. The step that gives 'h' or 'e' is still output, so the log
		// ends with the outcome. Run type 'r' loops because it equals RUNNING.
		do {
			stateOfRun = mdt.step();
			if (stateOfRun == EnvironmentStaticInterface.RUNNING) {
				numberOfSteps++;
			}
			output();
		} while (runType == EnvironmentStaticInterface.RUNNING
				&& stateOfRun == EnvironmentStaticInterface.RUNNING);
		// An ended computation returns to 'n' so the next exec starts afresh. A step run still
		// going stays 'r'.
		if (stateOfRun != EnvironmentStaticInterface.RUNNING) {
			stateOfRun = EnvironmentStaticInterface.NOT_RUNNING;
		}
	}

	private void output() {
		ConfigOutput.writeLog(this);
		ConfigOutput.writeStdOut(this);
	}
}
