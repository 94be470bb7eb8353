package it.beltato.mdtLib;

/**
 * Contract for running a loaded machine and querying its progress, configuration and run type.
 */
public interface RunInterface {
  
  /**
   * set the run type of a computation
   * @param type the run type
   */
  void setRunType(char type);
  
  /**
   * gets the run type of a computation
   * @return the run type
   */
  char getRunType();
  
  /**
   * stop the execution
   */
  void stopExecution();
  
  /**
   * get the current status of the machine.
   * @return the current status of the run
   */
  char getStateOfRun();
  
  /**
   * Returns the current number of realized steps.
   * Each step is a local transition of the Turing Machine.
   * @return the number of realized steps
   */
  int getNumberOfSteps();
  
  /**
   * Returns a String representing the current MdT configuration
   * @return a String representing the current MdT configuration.
   */
  String getMdTConfig();
  
  /**
   * execute the pre-loaded Turing machine.
   */
  void exec();

}
