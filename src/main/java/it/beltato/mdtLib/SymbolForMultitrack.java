package it.beltato.mdtLib;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Symbols for 1-tape j-track MdT.
 * Class SymbolForMultitrack should be used in combination
 * with TransitionTableMultitrack
 * @see TransitionTableMultitrack
 *
 */
public class SymbolForMultitrack{

	private static final HashMap<List<Symbol>,SymbolForMultitrack> table
	= new HashMap<List<Symbol>,SymbolForMultitrack>(); //non serve creare ogni volta una nuova tabella
	private final Symbol[] multiSymbol;
	private final int numberOfTracks; 

    /*
     * important note: such method must be independent from environment
     * the "responsibility" to create symbols of the right "size" lies to get methods
     * (that read input file info)
     * constructor private to avoid unaccorded creation
     */
    private SymbolForMultitrack(int nOfT){
    	multiSymbol = new Symbol[nOfT];
    	numberOfTracks = nOfT;
    }

    public static SymbolForMultitrack getSymbol (char[] a){
    	// Creo un array da n celle che vengono utilizzate per riempire l'oggetto symbolforMultitrack
    	DynamicEnvironment workEnv = DynamicEnvironment.getInstance();
		// Length comes from the environment track count, not from a.length; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		int numoft = workEnv.getNumberOfTracks();
		Symbol[] s = new Symbol[numoft];
		for(int i = 0; i<numoft; i++)
			s[i] = Symbol.getSymbol(a[i]);
    	return(getSymbol(s));
    }

    // .. che poi sono anche quelli che verranno utilizzati per l'esecuzione
    // <I>METODO GET UNICO SU CUI FARE CONVERGERE TUTTE LE ALTRE FORMS</I>
	public static SymbolForMultitrack getSymbol(Symbol[] s){
		DynamicEnvironment workEnv = DynamicEnvironment.getInstance();
		int numoft = workEnv.getNumberOfTracks();
        // As in SymbolForMultitape, the table is keyed by the symbols, so equal arrays give the
        // same object.
        SymbolForMultitrack store = table.get(Arrays.asList(s));
        if (store==null) {
       	 store= new SymbolForMultitrack(numoft);
       	 for(int i = 0; i<numoft ; i++){
       		 store.multiSymbol[i]=s[i];
       	 }
       	 table.put(Arrays.asList(store.multiSymbol), store);
         return store;
        }
       	 else return store;
	}
	
	/**
	 * Builds the composite symbol with c on all numOfT tracks, although getSymbol then uses the
	 * environment's track count.
	 */
	public static SymbolForMultitrack getBlank(char c, int numOfT){
		char[] allblank = new char[numOfT];
		for(int j = 0; j<numOfT; j++)
			allblank[j] = c;
		return getSymbol(allblank);
	}

	public int hashCode() {
		       	   // Reading element 0 first throws for a zero-track symbol.
		       	   int digest = multiSymbol[0].hashCode();
		       	   for(int i = 1; i<multiSymbol.length; i++) {
		       		   digest = digest ^ multiSymbol[i].hashCode();
		       	   }
		       	   return (digest);
	}

	public boolean equals(Object s) {
	       	    if (s instanceof SymbolForMultitrack)
	       	            return Arrays.equals(multiSymbol, ((SymbolForMultitrack) s).multiSymbol);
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

	/** I SymbolForMultitrack vengono ordinati tenendo conto della loro
       * posizione su ogni track. Cambiare ordine sui tracks significa ottenere
       * un ordinamento diverso. Quello di default è quello con i simboli del primo
       * track che occupano le posizioni più significative
       */
	public int compareTo(SymbolForMultitrack s2){
		for(int j = 0; j<numberOfTracks; j++)
		  if(multiSymbol[j].compareTo(s2.multiSymbol[j]) != 0)
		      return multiSymbol[j].compareTo(s2.multiSymbol[j]);
		  return 0;
	}

	public String toString(int i) throws ApplicativeException{
  		StringBuilder br = new StringBuilder();
  		if (i>= 0 && i < numberOfTracks){
  			br.append(multiSymbol[i].toString());
  	  		return new String(br);
  		}
  		else
  			throw new ApplicativeException("Trying to access a non existent track");
  	}


}
