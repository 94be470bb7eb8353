/*
 * Models one tape whose cells each hold one symbol per track, stored as a growable list of
 * SymbolForMultitrack with a head index. The blank cell, the track count and the two-way setting
 * are taken from the shared DynamicEnvironment at construction. Moving right past the last cell
 * appends a blank. Moving left of cell 0 prepends a blank on a two-way tape and throws otherwise.
 * setTape loads a string into track 0 only and leaves the other tracks blank.
 */
package it.beltato.mdtLib;

import java.util.ArrayList;

public class TapeMultitrack{

	private static final char HEAD2 = '>';
	private static final char HEAD1 = '-';
	private ArrayList<SymbolForMultitrack> tape;
	private int head = 0;
	private SymbolForMultitrack blank;
	private DynamicEnvironment workEnv = DynamicEnvironment.getInstance();
	private boolean twoWay;


	public TapeMultitrack() {
		Symbol blankSymb = workEnv.getBlankSymbol();
		Symbol[] s = new Symbol[workEnv.getNumberOfTracks()];
		for(int i=0; i<workEnv.getNumberOfTracks(); i++)
			s[i] = blankSymb;
		// Every track of the shared blank cell holds the environment's blank symbol, so a new or
		// newly grown cell reads blank on all tracks.
		blank = SymbolForMultitrack.getSymbol(s);
		twoWay = workEnv.isTapeTwoWay();
		init();
	}

	private void init() {
		tape = new ArrayList<SymbolForMultitrack>();
		tape.add(blank);
		head = 0;
	}

	public SymbolForMultitrack cellRead() {
		return tape.get(head);
	}

	public void cellWrite(SymbolForMultitrack s) {
		tape.set(head, s);
	}

	public void setTape(String ts, int h) {
		init();
		int i=0;
		if(ts!=null && !ts.isEmpty() && h>=0) {
			Symbol[] data = new Symbol[workEnv.getNumberOfTracks()];
			// All characters but the last are written, each followed by a right move; the last is
			// written without moving, so "ab" gives exactly two cells with head at 1 and no
			// trailing blank.
			for(i=0; i<ts.length()-1; i++) {
				data[0] = Symbol.getSymbol(ts.charAt(i));
				for(int k=1; k<data.length; k++)
					data[k] = workEnv.getBlankSymbol();
				cellWrite(SymbolForMultitrack.getSymbol(data));
				try {
					movement(Move.RIGHT);
				} catch (ApplicativeException e) {
					e.printStackTrace();
				}
			}
			data[0] = Symbol.getSymbol(ts.charAt(ts.length()-1));
			for(int k=1; k<data.length; k++)
				data[k] = workEnv.getBlankSymbol();
			cellWrite(SymbolForMultitrack.getSymbol(data));
		}
		// extend the tape with blanks up to the requested head position
		while (i < h) {
			try {
				movement(Move.RIGHT);
			} catch (ApplicativeException e) {
				e.printStackTrace();
			}
			cellWrite(blank);
			i++;
		}
		setHeadPosition(h);
	}

	public void setHeadPosition(int h) {
		head = h;
	}

	/**
	 * The blank is appended before the head advances, so head always indexes an existing cell; on
	 * a two-way tape, prepending at 0 shifts every existing cell one index to the right.
	 */
	public void movement(Move m) throws ApplicativeException {
		if(head == tape.size()-1  && m==Move.RIGHT)
			tape.add(blank);
		head+=m.getDirection();
		if(head < 0) {
			if(!twoWay) {
				head = 0;
				throw new ApplicativeException("TapeException");
			}
			else {
				tape.add(0, blank);
				head = 0;
			}
		}
	}

	public int length(){
		return tape.size();
	}

	public String getTapeString() {
		StringBuilder buf = new StringBuilder(tape.size());
		for(int i=0; i<workEnv.getNumberOfTracks(); i++) {
			for(int j=0; j<tape.size(); j++)
				try {
					buf.append(tape.get(j).toString(i));
				} catch (ApplicativeException e) {
					e.printStackTrace();
				}
			if(i<workEnv.getNumberOfTracks()-1)
				buf.append('\n');
		}
		return new String(buf);
	}

	public int getHeadPosition() {
		return head;
	}

	public String toString() {
		StringBuilder buf = new StringBuilder(tape.size());
		for(int i=0; i<workEnv.getNumberOfTracks(); i++) {
			buf.append("\t|");
			for(int j=0; j<tape.size(); j++) {
				if(j==head) {
					buf.append(HEAD1);
					buf.append(HEAD2);
				}
				try {
					buf.append(tape.get(j).toString(i));
				} catch (ApplicativeException e) {
					e.printStackTrace();
				}
			}
			if(i<workEnv.getNumberOfTracks()-1)
				buf.append('\n');
		}
		return new String(buf);
	}

	}
