/*
 * Runs a two-tape copy machine through the program's menus, then drives MdTMultiTape directly on a
 * small table. The @Before method rewrites the config and delta files, so each test starts from
 * model 1 with two tapes.
 */
package it.beltato.mdtLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The multitape machine's jobs, typed as a user does, then the rules of MdTMultiTape.step().
 */
public class MultitapeMachineTest {

	private static final String CONFIG = "MODEL 1\nNUMBER_OF_TAPES 2\n";
	/**
	 * Each line holds the state, one symbol per tape, the new state, then a symbol and a move per
	 * tape, and an empty item is the blank. The first two lines copy a or b from the first tape to
	 * the second, and a blank on both tapes halts in q1.
	 */
	private static final String COPY = "// copy\nq0,a,,q0,a,R,a,R\nq0,b,,q0,b,R,b,R\nq0,,,q1,,S,,S\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;

	@Before
	public void folder() throws Exception {
		dir = tmp.getRoot();
		TestEnv.write(dir, "config", CONFIG);
		TestEnv.write(dir, "delta_multitape", COPY);
	}

	@Test
	public void copyRunShowsBothTapesAndInfoAndCustomFirstHead() throws Exception {
		// The custom head position 1 puts the first head on the b of "ab", so only b is copied.
		// The next program run shows the copy starting from cell 0.
		String screen = TestEnv.runProgram(dir, "o\ni\nc\nn\n\n1\n\nr\nab\nq\n");
		assertTrue(screen, screen.contains("Simulating a Turing Machine with 2 tapes, 1 track per tape."));
		assertEquals("q0\t|a->b\n\t|-> \nq0\t|ab-> \n\t|b-> \nq1\t|ab-> \n\t|b-> \nHALTED\n\n",
				TestEnv.read(dir, "runlog_multitape"));
		screen = TestEnv.runProgram(dir, "r\nab\nq\n");
		assertTrue(screen, screen.contains("q0\t|->ab\n\t|-> \nq0\t|a->b\n\t|a-> \n"));
		assertTrue(screen, screen.contains("q1\t|ab-> \n\t|ab-> \nHALTED"));
	}

	@Test
	public void lineWithTheWrongNumberOfItemsIsAFatalError() throws Exception {
		// Five items fit a one-tape line, not the eight items a two-tape line needs.
		TestEnv.write(dir, "delta_multitape", "q0,a,q0,a,R\n");
		String screen = TestEnv.runProgram(dir, "q\n");
		assertTrue(screen, screen.contains("I expect a 2-tape Turing machine.")
				&& screen.contains("Fatal error: error in the transition function."));
	}

	@Test
	public void stepWritesEveryTapeHaltsAndFailsLeftOfCellZero() throws Exception {
		TestEnv.load(dir, 1, CONFIG);
		// The first step leaves b on the first tape and c on the second, and only the second head
		// moves right. The second step moves the first head left of cell 0, so it returns 'e'.
		TestEnv.write(dir, "delta_multitape", "q0,a,,q1,b,S,c,R\nq1,b,,q1,b,L,,S\n");
		MdTMultiTape mdt = new MdTMultiTape(ReadMachine.readMTapeTT());
		mdt.initializeConfig(State.getState("q0"), "a", "0 0");
		assertEquals('r', mdt.step());
		assertEquals("q1\t|->b\n\t|c-> ", mdt.toString());
		assertEquals('e', mdt.step());

		// No line starts with q0 reading b and a blank, so the step halts and the configuration
		// stays as it was.
		mdt.initializeConfig(State.getState("q0"), "b", "0 0");
		assertEquals('h', mdt.step());
		assertEquals("q0\t|->b\n\t|-> ", mdt.toString());
		// Equal symbol arrays give the very same composite symbol object.
		assertSame(SymbolForMultitape.getCompSymbol(new char[] {'a', 'b'}),
				SymbolForMultitape.getCompSymbol(new char[] {'a', 'b'}));
	}
}
