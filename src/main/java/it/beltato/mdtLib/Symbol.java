package it.beltato.mdtLib;

import java.util.HashMap;

/**
 * Class Symbol for single-tapes MdT.
 * A static table is used in order to avoid creating useless objects.
 * Multithreading in not taken into account.
 *
 */

/* non thread-safe version*/
public class Symbol {
  private static final HashMap<Character,Symbol> table
  = new HashMap<Character,Symbol>();	// interface to (char, Symbol) pairs
  final char symbol;

  private char getSymbol() {
    return symbol;
  }

  /*
   *  only shadow constructor, it creates the instance if not already present
   *  symbols must be created through the method getSymbol
   */
  private Symbol(char character) {
    symbol=character;
  }

  /**
   * Returns the corresponding Symbol object of a given character.
   * A table is used to avoid creating useless objects.
   * If no Symbol exists for the argument character, creates it.
   * @param character the character of the symbol
   * @return the Symbol object to which character is mapped.
   */
  static public Symbol getSymbol(char character){
    // Interning makes each character map to a single Symbol, so composite symbols compare their
    // elements with ==.
    Symbol s = table.get(character);
    if (s==null) {
      s = new Symbol(character);
      table.put(s.getSymbol(),s);
    }
    return s;
  }
  /**
   * Utility method that only uses the first cell of the array
   * as input character.
   * @param character array of chars
   * @return the Symbol object for the first cell of character
   *
   */
  static public Symbol getSymbol(char[] character) {
    char c = character[0];
    Symbol s = table.get(c);
    if (s==null) {
      s = new Symbol(c);
      table.put(s.getSymbol(),s);
    }
    return s;
  }
  public int compareTo(Symbol s2){
    if (this.getSymbol()>s2.getSymbol())
      return 1;
    else if (this.getSymbol()<s2.getSymbol())
      return -1;
    else return 0;
  }
  public String toString(){
    StringBuilder br = new StringBuilder();
    br.append(symbol);
    return new String(br);
  }
}
