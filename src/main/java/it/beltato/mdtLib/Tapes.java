/*
 * Groups the configured number of Tape objects, each used through TapeInterface, and drives them
 * as one unit. Reads gather the symbol under every head into a SymbolForMultitape, while writes
 * and moves spread a combined symbol or move over the tapes by index. The tape count comes from
 * the shared DynamicEnvironment at construction.
 */
package it.beltato.mdtLib;

public class Tapes {
	
	TapeInterface[] tapes;
	int numberOfTapes;
	DynamicEnvironment wkEnv = DynamicEnvironment.getInstance();
	
	public Tapes() {
		this.numberOfTapes = wkEnv.getNumberOfTapes();
		tapes=new TapeInterface[numberOfTapes];
		for(int j=0;j<numberOfTapes;j++) {
			tapes[j]=new Tape();
			tapes[j].init();
		}
	}
	
	public SymbolForMultitape cellRead() {
		Symbol[] s = new Symbol[numberOfTapes];
		for(int j=0;j<numberOfTapes;j++) {
			s[j]=tapes[j].cellRead();
		}
		return SymbolForMultitape.getCompSymbol(s);		
	}
	
	public void cellWrite(SymbolForMultitape symb) {
		for(int j=0;j<numberOfTapes;j++) {
			tapes[j].cellWrite(symb.multiSymbol[j]);
		}
	}
	
	public void cellWrite(Symbol symb,int tapeNumber) throws ApplicativeException {
		if (tapeNumber<0 || tapeNumber>=numberOfTapes) {
			throw new ApplicativeException("Trying to access a non existent tape: tape number "+tapeNumber);
		}
		tapes[tapeNumber].cellWrite(symb);
	}
	
	public void movement(MoveForMultitape m) throws ApplicativeException {
		try {
			for(int j=0;j<numberOfTapes;j++) {
				tapes[j].movement(m.multiMove[j]);
			}
		} catch(ApplicativeException e) {
			// Tapes are moved in index order, so when one tape throws, the lower-numbered tapes
			// have already moved, and the caller gets a generic message instead of the tape's own
			// exception.
			throw new ApplicativeException("Tapes Exception");
		}
	}
	
	public void movement(Move m,int tapeNumber) throws ApplicativeException {
		if(tapeNumber<0 || tapeNumber>=numberOfTapes) {
			throw new ApplicativeException("Trying to access a non existent tape");
		}		
		// Builds a combined move that keeps every other tape STILL; for example, tape 1 of 3
		// moving RIGHT gives STILL, RIGHT, STILL.
		MoveForMultitape compMove=new MoveForMultitape(numberOfTapes);
		for (int j=0;j<numberOfTapes;j++) {
			compMove.multiMove[j]=Move.STILL;
			if(j==tapeNumber) {
				compMove.multiMove[j]=m;
			}
		}
		movement(compMove);
	}
	
	public int totalTapesLength(){
		int tot=0;
		for(int j=0;j<numberOfTapes;j++) {
			tot+=tapes[j].length();
		}
		return tot;
	}
	
	public String getTapeString() {
		StringBuilder buf = new StringBuilder(totalTapesLength()+numberOfTapes);
		for(int j=0;j<numberOfTapes;j++) {
			buf.append(tapes[j].getTapeString());
			if(j<numberOfTapes-1)
				buf.append('\n');
		}
		return new String(buf);
	}
	
	public void setTapes(String tapeString,int[] headPos) {
		// Only tape 0 receives the input string and headPos[0]; every other tape is reset to a
		// single blank cell.
		tapes[0].setTape(tapeString, headPos[0]);
		for(int i=1;i<numberOfTapes;i++) {
			tapes[i].init();
		}
	}
	
	public int[] getHeadPosition() {
		int[] heads=new int[numberOfTapes];
		for(int j=0;j<numberOfTapes;j++) {
			heads[j]=tapes[j].getHeadPosition();
		}
		return heads;
	}

	public String toString() {
		StringBuilder buf= new StringBuilder(totalTapesLength()+3*numberOfTapes);
		for(int j=0;j<numberOfTapes;j++) {
			buf.append(tapes[j].toString());
			if(j<numberOfTapes-1)
				buf.append('\n');
		}
		return new String(buf);
	}

}
