/*
 * Runs the whole program on a standard one-tape machine, feeding menu answers as input lines
 * through TestEnv and checking the screen and the run log. It then drives MdT directly. The
 * @Before method writes only the delta file, so runs use the standard model's defaults and file
 * names. A finished run's log entry ends with a status line and an empty line.
 */
package it.beltato.mdtLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The standard machine's jobs, typed as a user does, then the rules of MdT.step().
 */
public class StandardMachineTest {

	/**
	 * A_TO_B turns every a into b while moving right and halts in q1 at the first blank. LEFT
	 * moves left on a, so from cell 0 it leaves the tape.
	 */
	private static final String A_TO_B = "// a to b\nq0,a,q0,b,R\nq0,b,q0,b,R\nq0,,q1,,S\n";
	private static final String LEFT = "q0,a,q0,a,L\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;

	@Before
	public void folder() throws Exception {
		dir = tmp.getRoot();
		TestEnv.write(dir, "delta_standard", A_TO_B);
	}

	@Test
	public void completeRunShowsEachConfigurationThenHaltedAndTheMainMenuAgain() throws Exception {
		// Two complete runs, on ab and then on b. After the first run the main menu is shown
		// again, and the log keeps both runs one after the other.
		String screen = TestEnv.runProgram(dir, "r\nab\nr\nb\nq\n");
		String firstRun = "q0\t|->ab\nq0\t|b->b\nq0\t|bb-> \nq1\t|bb-> \nHALTED\n";
		assertTrue(screen, screen.contains(firstRun + "\nMachine halted.\n\nType of run:"));
		assertEquals(firstRun + "\nq0\t|->b\nq0\t|b-> \nq1\t|b-> \nHALTED\n\n", TestEnv.read(dir, "runlog_standard"));
	}

	@Test
	public void stepRunAndItsMenu() throws Exception {
		// A step run on ab is cut short by 'n' and logged as interrupted. A step run on b is
		// completed by 'g'. The last step run on ab is left by 'q', so its log entry has no status
		// line.
		String screen = TestEnv.runProgram(dir, "s\nab\ns\nn\ns\nb\ng\ns\nab\nq\n");
		assertTrue(screen, screen.contains("q0\t|->ab\nq0\t|b->b\n's' step"));
		assertTrue(screen, screen.contains("Executing one step\n\nq0\t|bb-> \n's' step"));
		assertTrue(screen, screen.contains("Completing execution\n\nq1\t|b-> \nHALTED"));
		assertTrue(screen, screen.endsWith("'n' new computation, 'q' quit\nQuitting\n\n"));
		assertEquals("q0\t|->ab\nq0\t|b->b\nq0\t|bb-> \nexecution interrupted\n\n"
				+ "q0\t|->b\nq0\t|b-> \nq1\t|b-> \nHALTED\n\nq0\t|->ab\nq0\t|b->b\n",
				TestEnv.read(dir, "runlog_standard"));
	}

	@Test
	public void moveLeftOfTheFirstCellIsATapeError() throws Exception {
		TestEnv.write(dir, "delta_standard", LEFT);
		// Only the start configuration is logged before TAPE_ERROR, because the first step already
		// fails.
		String screen = TestEnv.runProgram(dir, "r\na\nq\n");
		assertTrue(screen, screen.contains("q0\t|->a\nTAPE_ERROR\n\nMachine halted."));
		assertEquals("q0\t|->a\nTAPE_ERROR\n\n", TestEnv.read(dir, "runlog_standard"));
	}

	@Test
	public void infoAndCustomInitialConfiguration() throws Exception {
		// The head position -1 is refused, with a fallback to 0. The last custom setting puts the
		// head on cell 1, so the run on aab starts on the second a.
		String screen = TestEnv.runProgram(dir, "o\ni\nc\nn\n\n-1\nc\nn\nq0\nx\nc\nn\n\n1\n\nr\naab\nq\n");
		assertTrue(screen, screen.contains("Simulating a Turing Machine with 1 tape, 1 track per tape.\n"
				+ "The tape uses ' ' as a blank"));
		assertTrue(screen, screen.contains("transition function: delta_standard\n\trunlog: runlog_standard"));
		assertTrue(screen, screen.contains("Illegal initial head position string. Using 0\n"));
		assertTrue(screen, screen.contains("Starting complete execution\n\n"
				+ "Write the initial tape as a string of characters:\nq0\t|a->ab\nq0\t|ab->b\n"));
	}

	@Test
	public void newFilesAreSavedReadAndRun() throws Exception {
		TestEnv.write(dir, "other", LEFT);
		// Menu 'f' switches to the delta file other and the run log log, and saves both to the
		// config. The machine is read again from other, so the run fails on the left end and
		// nothing lands in runlog_standard.
		String screen = TestEnv.runProgram(dir, "o\nf\n\nother\nlog\ny\n\nr\na\nq\n");
		assertTrue(screen, screen.contains("Reading new machine"));
		assertEquals("q0\t|->a\nTAPE_ERROR\n\n", TestEnv.read(dir, "log"));
		String config = TestEnv.read(dir, "config");
		assertTrue(config, config.contains("DELTA_FILE other\n") && config.contains("RUN_LOG log\n"));
		assertFalse(new File(dir, "runlog_standard").length() > 0);
	}

	@Test
	public void newTuringMachineReadsTheDeltaFileAgain() throws Exception {
		// Menu 't' reads the delta file again and writes a banner to the run log ahead of the next
		// run. The second program run reaches 't' after typing 'o' and 'b'.
		String screen = TestEnv.runProgram(dir, "t\nr\nb\nq\n");
		assertTrue(screen, screen.contains("Reading new machine\nType of run:"));
		assertEquals("\n********************\nNew Turing Machine\n********************\n"
				+ "q0\t|->b\nq0\t|b-> \nq1\t|b-> \nHALTED\n\n", TestEnv.read(dir, "runlog_standard"));
		screen = TestEnv.runProgram(dir, "o\nb\nt\nq\n");
		assertTrue(screen, screen.contains("Reading new machine\nType of run:"));
	}

	@Test
	public void emptyTapeLineRunsOnABlankTape() throws Exception {
		// An empty line gives a tape of blanks, so q0 reads a blank and halts in q1 at once.
		String screen = TestEnv.runProgram(dir, "r\n\nq\n");
		assertTrue(screen, screen.contains("q0\t|-> \nq1\t|-> \nHALTED"));
	}

	@Test
	public void malformedOrMissingDeltaFileIsAFatalErrorWithoutAStackTrace() throws Exception {
		// Four items are one short of a line. This line and the missing file both end the program
		// with the fatal error message, and no exception text reaches the screen.
		TestEnv.write(dir, "delta_standard", "q0,a,q0,a\n");
		String screen = TestEnv.runProgram(dir, "q\n");
		assertTrue(screen, screen.contains("Delta line 1 not as expected")
				&& screen.contains("Fatal error: error in the transition function."));
		new File(dir, "delta_standard").delete();
		screen = TestEnv.runProgram(dir, "q\n");
		assertTrue(screen, screen.contains("Error: file ./delta_standard not found")
				&& screen.contains("Fatal error: error in the transition function."));
		assertFalse(screen, screen.contains("Exception"));
	}

	private MdT machine(String delta, String tape, int head) throws Exception {
		TestEnv.load(dir, 0, null);
		TestEnv.write(dir, "delta_standard", delta);
		MdT mdt = new MdT(ReadMachine.readTT());
		// For head 1 the string is "1 ", so every machine built here also exercises parsing a head
		// position with a trailing space.
		mdt.initializeConfig(State.getState("q0"), tape, head + " ");
		return mdt;
	}

	@Test
	public void stepWritesAndMovesHaltsWithoutATransitionAndFailsLeftOfCellZero() throws Exception {
		// On ac, step one writes b and moves right onto c, and step two writes d and moves left
		// back to cell 0. Step three finds no q2 line and leaves the configuration as it was.
		MdT mdt = machine("q0,a,q1,b,R\nq1,c,q2,d,L\n", "ac", 0);
		assertEquals('r', mdt.step());
		assertEquals("q1\t|b->c", mdt.toString());
		assertEquals('r', mdt.step());
		assertEquals("q2\t|->bd", mdt.toString());
		assertEquals('h', mdt.step());
		assertEquals("q2\t|->bd", mdt.toString());

		// The head starts on cell 1. The first left move reaches cell 0 and the second leaves the
		// tape.
		mdt = machine(LEFT, "aa", 1);
		assertEquals("q0\t|a->a", mdt.toString());
		assertEquals('r', mdt.step());
		assertEquals('e', mdt.step());
	}
}
