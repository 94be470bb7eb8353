/*
 * Runs nondeterministic machines through the program, then steps MdTNonDet directly. It checks how
 * branches are added, how failed ones are dropped and how the set collapses to one configuration
 * on a halt.
 */
package it.beltato.mdtLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The nondeterministic machine's jobs, typed as a user does, then the rules of MdTNonDet.step().
 */
public class NonDetMachineTest {

	/**
	 * Reading a, q0 may either stay put in q0 or move right into q1. The first branch loops
	 * forever and the second halts on the blank.
	 */
	private static final String GUESS = "// loop or halt\nq0,a,q0,a,S\nq0,a,q1,a,R\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;

	@Before
	public void folder() throws Exception {
		dir = tmp.getRoot();
		TestEnv.write(dir, "config", "MODEL 3\n");
		TestEnv.write(dir, "delta_ndtm", GUESS);
	}

	@Test
	public void completeRunShowsEveryBranchThenTheHaltedOne() throws Exception {
		// After one step both branches are shown. At the second step the q1 branch has no
		// transition for the blank, so only that branch is printed before HALTED, even though the
		// q0 branch could go on.
		String screen = TestEnv.runProgram(dir, "o\ni\nb\nr\na\nq\n");
		assertTrue(screen, screen.contains("Simulating a nondeterministic Turing Machine with 1 tape"));
		String run = "q0\t|->a\nq0\t|->a\nq1\t|a-> \nq1\t|a-> \nHALTED\n";
		assertTrue(screen, screen.contains(run + "\nMachine halted."));
		assertEquals(run + "\n", TestEnv.read(dir, "runlog_ndtm"));
	}

	@Test
	public void everyBranchFallingOffTheLeftEndIsATapeError() throws Exception {
		// Both branches move left of cell 0, so the step fails. Because step leaves the
		// configuration unchanged, the log shows the start configuration a second time.
		TestEnv.write(dir, "delta_ndtm", "q0,a,q1,a,L\nq0,a,q2,b,L\n");
		String screen = TestEnv.runProgram(dir, "r\na\nq\n");
		assertTrue(screen, screen.contains("q0\t|->a\nq0\t|->a\nTAPE_ERROR\n\nMachine halted."));
	}

	private MdTNonDet machine(String delta) throws Exception {
		TestEnv.load(dir, 3, "MODEL 3\n");
		TestEnv.write(dir, "delta_ndtm", delta);
		MdTNonDet mdt = new MdTNonDet(ReadMachine.readTT());
		mdt.initializeConfig(State.getState("q0"), "ab", "0");
		return mdt;
	}

	@Test
	public void branchesOnEveryTransitionAndDropsAFailedOne() throws Exception {
		// Step one makes three branches and drops the q3 branch, which moves left of cell 0. Step
		// two moves q1 right while q2 rewrites y in place. Step three finds no q1 line for the
		// blank, so q1 alone is kept.
		MdTNonDet mdt = machine("q0,a,q1,x,R\nq0,a,q2,y,S\nq0,a,q3,z,L\nq1,b,q1,b,R\nq2,y,q2,y,S\n");
		assertEquals('r', mdt.step());
		assertEquals("q1\t|x->b\nq2\t|->yb", mdt.toString());
		assertEquals('r', mdt.step());
		assertEquals("q1\t|xb-> \nq2\t|->yb", mdt.toString());
		assertEquals('h', mdt.step());
		assertEquals("q1\t|xb-> ", mdt.toString());
	}

	@Test
	public void tapeErrorWhenNoBranchIsLeft() throws Exception {
		// With no branch left after the step, the single start configuration is kept.
		MdTNonDet mdt = machine("q0,a,q1,x,L\nq0,a,q2,y,L\n");
		assertEquals('e', mdt.step());
		assertEquals("q0\t|->ab", mdt.toString());
	}
}
