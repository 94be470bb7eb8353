package it.beltato.mdtLib;

import java.util.HashMap;

/**
 * Class State  represents the MdT states.
 * A static table is used to handle them and to avoid duplicate states.
 *
 */
public class State {

  private final String id;		// the State name
  private static HashMap<String, State> table = new HashMap<String, State>();	
  // interface to (id, State) pairs

  private State(String name) {
    id = name;
  }
  public String getId() {
    return id;
  }
  public int compareTo(State s) {
    // Orders states by name only; this relies on getState keeping one object per name.
    return this.id.compareTo(s.getId());
  }
  public String toString() {
    return id;
  } 

  /**
   * Returns a State object representing the name passed as argument.
   * A table is used to avoid creating duplicate objects for given identifiers.<br/>
   * The returned State is the object associated with the name. if the name is
   * new creates a new State
   * @param name the id of the state
   * @return the State instance related to the name
   */
  public static State getState(String name) {
    // Repeated names return the same object, so states can be compared with ==; the static map is
    // shared by all machines and never cleared.
    State s = table.get(name);	
    if (s == null) {
      s = new State(name);
      table.put(name, s);
    }
    return(s);
  }
}
