package it.beltato.mdtLib;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Symbols for MdT j-tape 1-track.
 * j=1 original single-tape MdT symbols (Classes "Symbol");
 * j>1 multi-tape  MdT symbols with singleton alphabets (arrays of Symbols).
 * 
 */
public class SymbolForMultitape {
	
	private static final HashMap<List<Symbol>,SymbolForMultitape> table
	= new HashMap<List<Symbol>,SymbolForMultitape>(); //non serve creare ogni volta una nuova tabella
	final Symbol multiSymbol[];
	private int numberOfSymbols;
	
	/*
	 * important note: such method must be independent from environment
	 * the "responsibility" to create symbols of the right "size" lies to get methods
	 * (that read input file info)
	 * left constructor private to avoid unaccorded creation
	 */
	private SymbolForMultitape(int nSym){
		numberOfSymbols = nSym;
		multiSymbol = new Symbol[numberOfSymbols];
	}
	
	
	  /**
	   * Returns the corresponding SymbolForMultitape object of a given array of characters.
	   * If no SymbolForMultitape exists for the argument character, creates it.
	   * <br> Utility method that translates the char array to a Symbol-based.
	   * @param a the characters, one for each tape
	   * @return the SymbolForMultitape object to which a is mapped.
	   */
	  // Metodi per la LETTURA delle transizioni su singoli tapes...
	  public static SymbolForMultitape getCompSymbol(char[] a){
		int len = a.length;
		Symbol asymbs[] = new Symbol[len];
		for(int i = 0; i<len ; i++)
			asymbs[i]=Symbol.getSymbol(a[i]);
		return getCompSymbol(asymbs);
	}
	
	// .. che poi sono anche quelli che verranno utilizzati per l'esecuzione
	// <I>METODO GET UNICO SU CUI FARE CONVERGERE TUTTE LE ALTRE FORMS</I>
	/**
	 * 
	 * @param a array of Symbols
	 * @return the SymbolForMultitape object to which a is mapped.
	 */
   static public SymbolForMultitape getCompSymbol(Symbol[] a){
	   int nSym = a.length;
	   // Lookup is by the symbols the array holds, so equal arrays give the same object.
	   SymbolForMultitape store = table.get(Arrays.asList(a));
        if (store==null) {
       	 store= new SymbolForMultitape(nSym);
       	 // The element references are copied into a new array, so later changes to the caller's
       	 // array do not affect this symbol.
       	 for(int i = 0; i<store.numberOfSymbols ; i++)
         		store.multiSymbol[i]=a[i];
       	 table.put(Arrays.asList(store.multiSymbol), store);
            return store;
            }
       	 else return store;
    }

     public int hashCode() {
       	   // XOR of element hashes ignores order, so composites differing only in tape order hash
       	   // alike.
       	   int digest = 0;
       	    for(int i = 0; i<multiSymbol.length; i++) {
       	            digest = digest ^ multiSymbol[i].hashCode();
       	      }
       	    return (digest);
       	 }

    public boolean equals(Object s) {
       	    // Equality is defined against a raw Symbol[] with element identity, or against another
       	    // SymbolForMultitape holding the same symbols; any other argument falls back to object identity.
       	    if (s instanceof SymbolForMultitape)
       	            return Arrays.equals(multiSymbol, ((SymbolForMultitape) s).multiSymbol);
       	    if (s instanceof Symbol[]){
       	            boolean rv = true;
       	    		for(int i = 0; i<multiSymbol.length; i++){
       	    			rv = rv && (multiSymbol[i] == ((Symbol[]) s)[i]);
       	    			if(rv==false) return rv;
       	    		}
       	            return rv;
       	    }
       	    else    return (super.equals(s));
       	}


       // i symbolMultitape vengono ordinati tenendo conto della loro
       // posizione su ogni tape. Cambiare ordine sui tapes significa ottenere
       // un ordinamento diverso. Quello di default è quello con i simboli del primo
       // tape che occupano le posizioni più significative
       public int compareTo(SymbolForMultitape s2){
           // Lexicographic comparison with tape 0 most significant; both operands must have the
           // same length.
           for(int j = 0; j<numberOfSymbols; j++)
          	   if(multiSymbol[j].compareTo(s2.multiSymbol[j]) != 0)
          		   return multiSymbol[j].compareTo(s2.multiSymbol[j]);
           	   	return 0;
       }
       
       public String toString(int i) throws ApplicativeException {
  		StringBuilder br = new StringBuilder();
  		if (i>= 0 && i < numberOfSymbols){
  			br.append(multiSymbol[i].toString());
  	  		return new String(br);
  		}
  		else
  			throw new ApplicativeException("Trying to access a non existent tape");
  	}
       
       public String toString(){
    	   StringBuilder br = new StringBuilder();
   	       for(int i = 0;i<numberOfSymbols; i++) {
   	          br.append(multiSymbol[i].toString());
   	       }
   	       return new String(br);
       }
}
