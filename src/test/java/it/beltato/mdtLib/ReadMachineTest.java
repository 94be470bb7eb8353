/*
 * Checks how ReadMachine reads delta files from the temporary folder: the one-tape reader's syntax
 * and its candidate lists, and its messages and null result for bad or missing files. It also
 * checks the item counts that the multitape and multitrack readers need. Each test starts from the
 * standard environment with no config, so readTT looks for delta_standard.
 */
package it.beltato.mdtLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadMachineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void standardEnvironment() throws Exception {
		TestEnv.load(tmp.getRoot(), 0, null);
	}

	/**
	 * Reads delta with readTT and returns what it printed on both streams.
	 */
	private String readBadDelta(String delta) throws Exception {
		TestEnv.write(tmp.getRoot(), "delta_standard", delta);
		// Both streams go to one buffer, so a message printed to either one is caught. The finally
		// block puts the original streams back even when assertNull fails, so later tests print
		// normally.
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		System.setErr(new PrintStream(buf, true));
		try {
			assertNull(ReadMachine.readTT());
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buf.toString();
	}

	@Test
	public void goodFileGivesItsTransitionsWithEveryCandidate() throws Exception {
		// The file mixes a comment line, an empty line, a trailing comment and spaces around
		// items. An empty symbol item stands for the blank ' '.
		TestEnv.write(tmp.getRoot(), "delta_standard", "// a comment line\n\nq0,a,q1,b,R // first\nq0 , a , q2 , , L\nq1,,q1,a,S\n");
		TransitionTable tt = ReadMachine.readTT();
		List<State> states = new ArrayList<>();
		// Both q0 lines for a are kept in file order, which gives the new states q1 then q2.
		for (TransitionTableValue v : tt.getTriplets(State.getState("q0"), Symbol.getSymbol('a'))) {
			states.add(v.getNewState());
		}
		assertEquals(List.of(State.getState("q1"), State.getState("q2")), states);
		// 'S' in the file becomes Move.STILL. q1 has a line only for the blank, so reading a finds
		// none.
		TransitionTableValue blank = tt.getTriplet(State.getState("q1"), Symbol.getSymbol(' '));
		assertEquals(Symbol.getSymbol('a'), blank.getNewSymbol());
		assertEquals(Move.STILL, blank.getMove());
		assertNull(tt.getTriplet(State.getState("q1"), Symbol.getSymbol('a')));
	}

	@Test
	public void malformedLinesPrintWhatIsWrongAndGiveNull() throws Exception {
		// The second line has four items, one short of five. The messages give both the item count
		// and the line number, counted from 1.
		String out = readBadDelta("q0,a,q1,b,R\nq0,b,q1,b\n");
		assertTrue(out, out.contains("parsing: no. of items 4") && out.contains("Delta line 2 not as expected"));
		// A blank current state, an empty new state and an unknown move X are each rejected with
		// their own message.
		out = readBadDelta(" ,a,q1,b,R\n");
		assertTrue(out, out.contains("Current state in line 1 is wrong"));
		out = readBadDelta("q0,a,,b,R\n");
		assertTrue(out, out.contains("New state in line 1 is wrong"));
		out = readBadDelta("q0,a,q1,b,X\n");
		assertTrue(out, out.contains("Movement in line 1 is wrong") && out.contains("not in the expected format"));
	}

	@Test
	public void missingFileGivesNull() throws Exception {
		// The @Before method writes no delta file, so readTT finds none and prints "not found" on
		// standard output.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			assertNull(ReadMachine.readTT());
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().contains("not found"));
	}

	@Test
	public void multitapeAndMultitrackReadersCheckTheirLineLength() throws Throwable {
		// A two-tape line has eight items: the state, one symbol per tape, the new state, then a
		// symbol and a move per tape. The empty second symbol matches a blank on the second tape.
		TestEnv.load(tmp.getRoot(), 1, "MODEL 1\nNUMBER_OF_TAPES 2\n");
		TestEnv.write(tmp.getRoot(), "delta_multitape", "q0,a,,q1,b,R,c,S\n");
		TransitionTableValueMultiTape mt = ReadMachine.readMTapeTT().getTriplet(State.getState("q0"),
				SymbolForMultitape.getCompSymbol(new char[] {'a', ' '}));
		// The new composite symbol reads "bc", and the second tape's move S is Move.STILL.
		assertEquals("bc", mt.getNewSymbol().toString());
		assertEquals(Move.STILL, mt.getMove().multiMove[1]);
		// The two-tape reader rejects a five-item line.
		TestEnv.write(tmp.getRoot(), "delta_multitape", "q0,a,q1,b,R\n");
		assertNull(ReadMachine.readMTapeTT());

		TestEnv.load(tmp.getRoot(), 2, "NUMBER_OF_TRACKS 2\n");
		// A two-track line has seven items, with one move for the whole head. Track index 1 holds
		// the x written to the second track.
		TestEnv.write(tmp.getRoot(), "delta_multitrack", "q0,a,,q1,a,x,L\n");
		TransitionTableValueMultitrack tr = ReadMachine.readMtrackTT().getTriplet(State.getState("q0"),
				SymbolForMultitrack.getSymbol(new char[] {'a', ' '}));
		assertEquals("x", tr.getNewSymbol().toString(1));
		assertEquals(Move.LEFT, tr.getMove());
		// The multitrack reader rejects the five-item line too.
		TestEnv.write(tmp.getRoot(), "delta_multitrack", "q0,a,q1,b,R\n");
		assertNull(ReadMachine.readMtrackTT());
	}
}
