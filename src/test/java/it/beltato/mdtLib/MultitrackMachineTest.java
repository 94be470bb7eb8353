/*
 * Runs a two-track marking machine through the program's menus on a one-way tape and on a two-way
 * tape, then drives MdTMultitrack directly. The config sets only NUMBER_OF_TRACKS, and that alone
 * selects the multitrack model.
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
 * The multitrack machine's jobs, typed as a user does, then the rules of MdTMultitrack.step().
 */
public class MultitrackMachineTest {

	/**
	 * Each line holds the state, one symbol per track, the new state, one symbol per track and a
	 * single move. Reading a or b writes x on the second track and moves right, while reading c
	 * moves left.
	 */
	private static final String MARK = "q0,a,,q0,a,x,R\nq0,b,,q0,b,x,R\nq0,,,q1,,,S\nq0,c,,q0,c,x,L\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;

	@Before
	public void folder() throws Exception {
		dir = tmp.getRoot();
		TestEnv.write(dir, "config", "NUMBER_OF_TRACKS 2\n");
		TestEnv.write(dir, "delta_multitrack", MARK);
	}

	@Test
	public void markRunCompleteAndByStepsAndTapeError() throws Exception {
		// The complete run and the step run finished with 'g' leave the same lines in the log. The
		// run on c fails at its first step because the one-way tape has no cell left of 0.
		String screen = TestEnv.runProgram(dir, "r\nab\ns\nab\ns\ng\nr\nc\nq\n");
		assertTrue(screen, screen.contains("Simulating a Turing Machine with 1 tape, 2 tracks per tape."));
		String run = "q0\t|->ab\n\t|->  \nq0\t|a->b\n\t|x-> \nq0\t|ab-> \n\t|xx-> \nq1\t|ab-> \n\t|xx-> \nHALTED\n\n";
		assertEquals(run + run + "q0\t|->c\n\t|-> \nTAPE_ERROR\n\n", TestEnv.read(dir, "runlog_multitrack"));
		assertTrue(screen, screen.contains("q0\t|a->b\n\t|x-> \n's' step"));
	}

	@Test
	public void twoWayTapeGrowsOnTheLeft() throws Exception {
		// On a two-way tape the left move from cell 0 adds a blank cell in front, so the head sits
		// on the new cell with c and x to its right. There the line for two blanks halts in q1.
		TestEnv.write(dir, "config", "NUMBER_OF_TRACKS 2\nTWOWAYTAPE true\n");
		TestEnv.runProgram(dir, "r\nc\nq\n");
		assertEquals("q0\t|->c\n\t|-> \nq0\t|-> c\n\t|-> x\nq1\t|-> c\n\t|-> x\nHALTED\n\n",
				TestEnv.read(dir, "runlog_multitrack"));
	}

	@Test
	public void stepWritesEveryTrackHaltsAndFailsLeftOfCellZero() throws Exception {
		TestEnv.load(dir, 2, "NUMBER_OF_TRACKS 2\n");
		// Step one writes b and y and moves right. Step two moves back from the blank onto cell 0,
		// and step three moves left again from cell 0, which gives 'e'.
		TestEnv.write(dir, "delta_multitrack", "q0,a,,q1,b,y,R\nq1,,,q1,,,L\nq1,b,y,q1,b,y,L\n");
		MdTMultitrack mdt = new MdTMultitrack(ReadMachine.readMtrackTT());
		mdt.initializeConfig(State.getState("q0"), "a", "0");
		assertEquals('r', mdt.step());
		assertEquals("q1\t|b-> \n\t|y-> ", mdt.toString());
		assertEquals('r', mdt.step());
		assertEquals('e', mdt.step());

		// The trailing space in "0 " is ignored when the head position is parsed. q0 has no line
		// for b, so the step halts.
		mdt.initializeConfig(State.getState("q0"), "b", "0 ");
		assertEquals('h', mdt.step());
		assertEquals("q0\t|->b\n\t|-> ", mdt.toString());
		// Each call for the blank of b on two tracks returns the same object.
		assertSame(SymbolForMultitrack.getBlank('b', 2), SymbolForMultitrack.getBlank('b', 2));
	}
}
