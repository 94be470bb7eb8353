/*
 * Parses the delta file named by the shared DynamicEnvironment into one of three transition
 * tables: one tape with one track, several tapes, or one tape with several tracks. Each reader
 * opens the environment's path plus delta file name and trims every line. It drops the text from
 * the first "//", splits the rest on commas, and checks the field count against the tape or track
 * count. Empty state fields are errors, empty symbol fields mean blank, and moves must start with
 * L, R or S. Reading stops at the first bad line, and any format, missing-file or I/O error prints
 * a message and makes the method return null, so callers must test the result.
 */
package it.beltato.mdtLib;

import it.beltato.utilityLib.InOut;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * The ReadMachine class is in charge of reading and parsing the &delta; input file, thus creating
 * the appropriate transition table.
 *
 */

public class ReadMachine {
  /**
   * Fields are split at every comma, so a comma can never be used as a tape symbol.
   */
  private static final String INPUT_DELTA_SEPARATOR = ",";
  /**
   * Only the text before the first occurrence is kept, so "//" cannot appear inside a field, and a
   * line that starts with it is skipped whole.
   */
  private static final String COMMENT_SEPARATOR = "//";
  /**
   * Written into an empty move field so the move switch falls into its default case and reports
   * the line; it must not start with L, R or S.
   */
  private static final String NON_VALID_MOVE_STRING = "X";

  /**
   * This method reads the 1-tape, 1-track input file &delta; and returns the computed transition
   * table.
   *
   * @see TransitionTable
   * @return The complete transition table read from &delta;
   */
  public static TransitionTable readTT() {
    // Path, file name, track count, initial state and blank symbol all come from this singleton,
    // so it must be configured before reading.
    EnvironmentStaticInterface workEnv = DynamicEnvironment.getInstance();
    FileReader fr = null;
    boolean wrongFormat = false;
    // Counts delta lines that reached field parsing, not physical lines: blank and comment-only
    // lines are not counted, so the number in messages can differ from the file's line number.
    int rigaDiDelta = 1;
    TransitionTable table = new TransitionTable();
    try {
      fr = new FileReader(workEnv.getPath() + workEnv.getDeltaFile());
      BufferedReader br = new BufferedReader(fr);
      String quintupleString = br.readLine(); 
      // Ends at end of file or right after the first line that set wrongFormat, so later lines are
      // never read.
      while (quintupleString != null && !wrongFormat) {
        quintupleString = quintupleString.trim(); 
        if (!quintupleString.isEmpty()) {
          // Element 0 is everything before the first "//": for "q0,a,q1,b,R // go right" it is
          // "q0,a,q1,b,R ", and the trailing space goes when each field is trimmed.
          String deltaLine = quintupleString.split(COMMENT_SEPARATOR, -1)[0];
          if (!deltaLine.isEmpty()) {
            // parsing delta instruction
            String[] itemsStandard = deltaLine.split(INPUT_DELTA_SEPARATOR);
            // nextItem=0-1-2-3-4, respectively for cs-head_sym-ns-tails_sym-move
            // nItems=2(1-tape,cs-ns)  + 2*1(cs-head_sym+ns-tails_sym)  + 1(move)
            int tupleLength = 3 + 2 * workEnv.getNumberOfTracks();
            // String.split drops trailing empty fields, so "q0,a,q1,b," gives 4 fields and fails
            // here, while "q0,a,q1,b, " keeps a fifth field that trims to empty.
            if (itemsStandard.length == tupleLength) {
              // trimming blanks for each String item
              for (int nextItem = 0; nextItem < itemsStandard.length; nextItem++)
                itemsStandard[nextItem] = itemsStandard[nextItem].trim();
              int nextItem = 0;
              // Variables to build a new transition table value for &delta;(cs,csym)->(ns,nsym,m) 
              State cs = workEnv.getInitialState();
              State ns = workEnv.getInitialState();
              Move m = null;
              Symbol csym;
              Symbol nsym;
              // A state name is the whole trimmed field and may be several characters long;
              // State.getState returns the same object for the same name.
              if(itemsStandard[nextItem].length()>0){
                cs = State.getState(itemsStandard[nextItem]);
              } else {
                wrongFormat = true;
                InOut.printErrorMsg("Current state in line "+rigaDiDelta +" is wrong");
              }
              nextItem++;
              // Only the first character of a symbol field counts, so "ab" reads as "a", and an
              // empty field means the blank symbol.
              if(itemsStandard[nextItem].length()>0){
	              csym = Symbol.getSymbol(itemsStandard[nextItem].charAt(0));
              } else {
                csym = workEnv.getBlankSymbol();
            	}
              nextItem++;
              if(itemsStandard[nextItem].length()>0){
	              ns = State.getState(itemsStandard[nextItem]);
              } else {
                wrongFormat = true;
                InOut.printErrorMsg("New state in line "+rigaDiDelta +" is wrong");
            	}
              nextItem++;
              if(itemsStandard[nextItem].length()>0){
                nsym = Symbol.getSymbol(itemsStandard[nextItem].charAt(0));
              } else {
                nsym = workEnv.getBlankSymbol();
              }
              nextItem++;
              if(itemsStandard[nextItem].length()<=0) {
                // an empty move is replaced by a marker that no move case accepts
                itemsStandard[nextItem] = NON_VALID_MOVE_STRING;
              }
              
              // Only the first character is tested, so "Right" is accepted as R, while lowercase
              // letters reach the default case and leave m null.
              switch (itemsStandard[nextItem++].charAt(0)) {
              	case ('L'):
              	m = Move.LEFT;
              	break;
              	case ('R'):
              	m = Move.RIGHT;
              	break;
              	case ('S'):
              	m = Move.STILL;
              	break;
              	default:
              	wrongFormat = true;
              	InOut.printErrorMsg("Movement in line "+rigaDiDelta + " is wrong");
              }
              TransitionTableKey ttk = new TransitionTableKey(cs, csym);
              TransitionTableNonDetValue triplets = new TransitionTableNonDetValue();
              // Lines with the same current state and read symbol accumulate in one
              // nondeterministic value: "q0,a,q2,c,L" after "q0,a,q1,b,R" adds a second triplet
              // under (q0,a). The existing value is removed and put back after the new triplet is
              // added.
              if(table.get(ttk) != null) {
                triplets=table.get(ttk);
                table.remove(ttk);
              }
              triplets.addTransitionTableValue(new TransitionTableValue(ns,nsym,m));
              table.put(ttk, triplets);
              // Incremented even when a field on this line was wrong; the loop stops anyway and
              // the table is dropped.
              rigaDiDelta++;
            } else {
              wrongFormat = true;
              InOut.printErrorMsg("parsing: no. of items "+itemsStandard.length);
              System.out.println("line read: "+deltaLine);
              InOut.printErrorMsg("Delta line "+ rigaDiDelta + " not as expected");
            }
          }
        }
        quintupleString = br.readLine();
      }
      // Reached only when reading ends without an exception.
      fr.close();
      // A file whose good lines are followed by a bad one yields no partial table: any format
      // error makes the method return null.
      if (wrongFormat) {
        System.out.println("File "+ workEnv.getPath()+ workEnv.getDeltaFile()+ " not in the expected format");
        System.out.println("I expect a 1-tape, 1-track Turing machine.");
        table = null;              
      }
    } catch (FileNotFoundException fnf) {
      System.out.println("Error: file " + workEnv.getPath() + workEnv.getDeltaFile()
          + " not found");
      table = null;              
    } catch (IOException ioe) {
      System.out.println("I/O Error reading from file "+ workEnv.getPath()+ workEnv.getDeltaFile());
      table = null;              
    }
    return(table);
  }

  /**
   * This method reads the n-tape, 1-track input file &delta; and returns the computed transition
   * table.
   *
   * @see TransitionTableMultiTape
   * @return The complete transition table read from &delta;
   */
  public static TransitionTableMultiTape readMTapeTT() {
    // Tape count, path and blank character come from the same singleton as in readTT.
    EnvironmentStaticInterface workEnv = DynamicEnvironment.getInstance();
    FileReader fr = null;
    boolean wrongFormat = false;
    int rigaDiDelta = 1;
    TransitionTableMultiTape table = new TransitionTableMultiTape();
    try {
      fr = new FileReader(workEnv.getPath() + workEnv.getDeltaFile());
      BufferedReader br = new BufferedReader(fr);
      String quintupleString = br.readLine(); 
      while (quintupleString != null && !wrongFormat) {
        quintupleString = quintupleString.trim(); 
        if (!quintupleString.isEmpty()) {
          String deltaLine = quintupleString.split(COMMENT_SEPARATOR, -1)[0];
          // Unlike readTT, the text before the comment is trimmed again, so spaces before "//" do
          // not form a non-empty line.
          deltaLine = deltaLine.trim();
          if (!deltaLine.isEmpty()) {
            // parsing delta instruction
            String[] itemsMtape = deltaLine.split(INPUT_DELTA_SEPARATOR);
            // nItems:  2(1-tape,cs-ns)  +  1 cs_sym + 1 ns_sym + 1 move for each tape
            int numberOfT = workEnv.getNumberOfTapes();
            // With 2 tapes this is 8 fields, as in "q0,a,b,q1,c,R,d,L": state, one read symbol per
            // tape, new state, then for each tape a written symbol followed by its move.
            int tupleLength = 2 + 3*numberOfT;
            if (itemsMtape.length == tupleLength) {
              // trimming blanks for each String item
              for (int nextItem = 0; nextItem < itemsMtape.length; nextItem++)
                itemsMtape[nextItem] = itemsMtape[nextItem].trim();
              // Variables to build a new transition table value for &delta;(cs,csym)->(ns,nsym,m) 
              int nextItem = 0;
              State  cs = workEnv.getInitialState();
              State  ns = workEnv.getInitialState();
              MoveForMultitape m = new MoveForMultitape(numberOfT);
              // The same char array holds the read symbols and then the written ones. This works
              // because getCompSymbol(char[]) turns them into a new Symbol array before the second
              // loop overwrites them.
              char symbols [] = new char[numberOfT];
              Move moves[]=new Move[numberOfT];
              if(itemsMtape[nextItem].length()>0){
                cs = State.getState(itemsMtape[nextItem]);
              } else {
                wrongFormat = true;
                InOut.printErrorMsg("Current state in line "+rigaDiDelta +" is wrong");
              }
              nextItem++;
              for(int j = 0; j < numberOfT; j++){
                if(itemsMtape[nextItem].length()>0) {
                  symbols[j] = itemsMtape[nextItem].charAt(0);
                }else{
                  symbols[j]= workEnv.getBlankChar();
                }
                nextItem++;
              }
              // Equal character tuples yield the same SymbolForMultitape object, because the
              // lookup is keyed by the list of Symbols.
              SymbolForMultitape csym = SymbolForMultitape.getCompSymbol(symbols);
              if(itemsMtape[nextItem].length()>0){
                ns = State.getState(itemsMtape[nextItem]);
              } else {
                wrongFormat = true;
                InOut.printErrorMsg("New state in line "+rigaDiDelta +" is wrong");
              }
              nextItem++;
              // Also stops once the line is wrong, including from the state check above, so the
              // remaining moves stay null and the line is not stored.
              for(int j=0; (j<numberOfT) && !wrongFormat; j++){
                if(itemsMtape[nextItem].length()>0) {
                  symbols[j] = itemsMtape[nextItem].charAt(0);
                }else {
                  symbols[j] = workEnv.getBlankChar();
                }
                nextItem++;
                // The move field of a tape is the one right after that tape's written-symbol
                // field, so the index advances twice per tape.
                if(itemsMtape[nextItem].length()<=0) {
                  // an empty move is replaced by a marker that no move case accepts
                  itemsMtape[nextItem] = NON_VALID_MOVE_STRING;
                }
                switch (itemsMtape[nextItem++].charAt(0)) {
                  case ('L'):
                  moves[j] = Move.LEFT;
                  break;
                  case ('R'):
                  moves[j] = Move.RIGHT;
                  break;
                  case ('S'):
                  moves[j] = Move.STILL;
                  break;
                  default:
                  wrongFormat=true;
                  InOut.printErrorMsg("Movement in line "+rigaDiDelta + " is wrong");	
                }
              }
              SymbolForMultitape nsym = SymbolForMultitape.getCompSymbol(symbols);
              m.setMoveForMultitape(moves);
              // Only fully valid lines are stored, and each line is put as a single value, with no
              // merging into earlier triplets for the same key as readTT does.
              if(!wrongFormat){
                table.put(new TransitionTableKeyMultiTape(cs,csym),new TransitionTableValueMultiTape
                    (ns,nsym,m));
                rigaDiDelta++;
              }
            } else {
              wrongFormat = true;
              InOut.printErrorMsg("parsing: no. of items "+itemsMtape.length);
              System.out.println("line read: "+deltaLine);
              InOut.printErrorMsg("Delta line " + rigaDiDelta + " not as expected");
            }
          }
        }
        quintupleString = br.readLine();
      }
      fr.close();
      if (wrongFormat) {
        System.out.println("File "+ workEnv.getPath()+ workEnv.getDeltaFile()+ " not in the expected format");
        // The message states the expected tape count so the user can compare it with the field
        // counts in the file.
        System.out.println("I expect a "+workEnv.getNumberOfTapes()+"-tape Turing machine.");
        table=null;
      }
    } catch (FileNotFoundException fnf) {
      System.out.println("Error: file " + workEnv.getPath() + workEnv.getDeltaFile()
          + " not found");
      table = null;
    } catch (IOException ioe) {
      System.out.println("I/O Error reading from file "+ workEnv.getPath()+ workEnv.getDeltaFile());
      table = null;
    }
    return(table);
  }

  /**
   * This method reads the 1-tape, n-track  input file &delta; and returns the computed transition
   * table.
   * 
   * @see TransitionTableMultitrack
   * @return The complete transition table read from &delta;
   */
  public static TransitionTableMultitrack readMtrackTT() {
    EnvironmentStaticInterface workEnv = DynamicEnvironment.getInstance();
    FileReader fr = null;
    boolean wrongFormat = false;
    int rigaDiDelta = 1;
    TransitionTableMultitrack table = new TransitionTableMultitrack();
    try {
      fr = new FileReader(workEnv.getPath()+workEnv.getDeltaFile());
      BufferedReader br = new BufferedReader(fr);       
      String quintupleString = br.readLine();
      // Read once before the loop, so every line of the file must use the same track count.
      int numberOfT = workEnv.getNumberOfTracks();
      // With 2 tracks this is 7 fields, as in "q0,a,b,q1,c,d,R": state, one read symbol per track,
      // new state, one written symbol per track, and a single move shared by all tracks under the
      // one head.
      int tupleLength = 3 + 2*numberOfT;
      while (quintupleString != null && !wrongFormat) {
        quintupleString = quintupleString.trim(); 
        if (!quintupleString.isEmpty()) {
          String deltaLine = quintupleString.split(COMMENT_SEPARATOR, -1)[0];
          if (!deltaLine.isEmpty()) {    
            // parsing delta instruction
            String[] items = deltaLine.split(INPUT_DELTA_SEPARATOR);
            if (items.length == tupleLength) {
              // trimming blanks for each String item
              for (int nextItem = 0; nextItem < items.length; nextItem++)
                items[nextItem] = items[nextItem].trim();
              // Variables to build a new transition table value for &delta;(cs,csym)->(ns,nsym,m)
              State cs = workEnv.getInitialState();
              State ns = workEnv.getInitialState();
              Move m = null;
              // Reused for read and written symbols; SymbolForMultitrack.getSymbol(char[]) copies
              // them into a new Symbol array first.
              char symbols[] = new char[numberOfT];
              int nextItem=0;
              if(items[nextItem].length()>0){
                cs = State.getState(items[nextItem]);
              } else {
                wrongFormat=true;
                InOut.printErrorMsg("Current state in line "+rigaDiDelta + " is wrong");	
              }
              nextItem++;
              for(int j=0; j<numberOfT; j++){
                if(items[nextItem].length()>0) {
                  symbols[j] = items[nextItem].charAt(0);
                }else {
                  symbols[j] = workEnv.getBlankChar();
                }
                nextItem++;
              }
              // getSymbol takes its track count from the environment again, which matches
              // numberOfT, so all symbols filled here are used.
              SymbolForMultitrack csym = SymbolForMultitrack.getSymbol(symbols);
              if(items[nextItem].length()>0) {
                ns = State.getState(items[nextItem]);
              } else {
                wrongFormat = true;
                InOut.printErrorMsg("New state in line "+rigaDiDelta + " is wrong");	
              }
              nextItem++;
              for(int j=0; j<numberOfT; j++){
                if(items[nextItem].length()>0) {
                  symbols[j] = items[nextItem].charAt(0);
                }else {
                  symbols[j] = workEnv.getBlankChar();
                }
                nextItem++;
              }
              SymbolForMultitrack nsym = SymbolForMultitrack.getSymbol(symbols);
              if(items[nextItem].length()<=0) {
                // an empty move is replaced by a marker that no move case accepts
                items[nextItem] = NON_VALID_MOVE_STRING;
              }
              // One move for the whole line, since every track sits under the same head.
              switch (items[nextItem++].charAt(0)) {
              case ('L'):
              m = Move.LEFT;
              break;
              case ('R'):
              m = Move.RIGHT;
              break;
              case ('S'):
              m = Move.STILL;
              break;
              default:
              wrongFormat = true;
              InOut.printErrorMsg("Movement in line "+rigaDiDelta + " is wrong. ");	
              }
              // As in readMTapeTT, only valid lines are stored and the line counter advances, each
              // as one value for its key.
              if(!wrongFormat){
                table.put(new TransitionTableKeyMultitrack(cs,csym), new TransitionTableValueMultitrack(ns,nsym,m));
                rigaDiDelta++;
              }
            } else {
              wrongFormat=true;
              InOut.printErrorMsg("parsing: no. of items "+items.length);
              System.out.println("line read: "+deltaLine);
              InOut.printErrorMsg("Delta line " + rigaDiDelta + " not as expected");
            }
          }
        }
        quintupleString = br.readLine();
      }
      fr.close();
      // Any format error discards the whole table, even when earlier lines were valid.
      if (wrongFormat) {
        System.out.println("File "+ workEnv.getPath()+ workEnv.getDeltaFile()
            + " not in the expected format");
        System.out.println("I expect a 1-tape, "+ numberOfT +"-track Turing machine.");
        table=null;
      }
    } catch (FileNotFoundException fnf) {
      System.out.println("Error: file " + workEnv.getPath() + workEnv.getDeltaFile()
          + " not found");
      table = null;
    } catch (IOException ioe) {
      System.out.println("I/O Error reading from file " + workEnv.getPath()
          + workEnv.getDeltaFile());
      table = null;
    }
    return(table);
  }
}
