/*
 * Checks how DynamicEnvironment settles its settings from a config file in a temporary folder,
 * loaded through TestEnv: the model and its tape and track counts, the head position string and
 * the blank symbol. It also checks the fallback to the static environment's values, and saving,
 * skipping and deleting the config file. Tests that load more than once read the getters after
 * each load, so the order of loads inside a test matters.
 */
package it.beltato.mdtLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DynamicEnvironmentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Checks the model and both counts together, because the tests show that the model can
	 * override the counts read from the file.
	 */
	private void assertCounts(DynamicEnvironment env, int model, int tapes, int tracks) {
		assertEquals(model, env.getModel());
		assertEquals(tapes, env.getNumberOfTapes());
		assertEquals(tracks, env.getNumberOfTracks());
	}

	@Test
	public void modelFixesCountsAndLargerCountsForceTheirModel() throws Exception {
		File dir = tmp.getRoot();
		// MODEL 0 keeps one tape and one track however many the file asks for, and a count that is
		// not an integer is ignored.
		assertCounts(TestEnv.load(dir, 0, "MODEL 0\nNUMBER_OF_TAPES 3\nNUMBER_OF_TRACKS 2\n"), 0, 1, 1);
		assertCounts(TestEnv.load(dir, 0, "MODEL 0\nNUMBER_OF_TAPES x\n"), 0, 1, 1);
		// With no MODEL line, a tape count above 1 gives model 1 and the track count is dropped.
		// With MODEL 2 the tape count is the one dropped, and a track count alone gives model 2.
		assertCounts(TestEnv.load(dir, 0, "NUMBER_OF_TAPES 2\nNUMBER_OF_TRACKS 3\n"), 1, 2, 1);
		assertCounts(TestEnv.load(dir, 0, "MODEL 2\nNUMBER_OF_TRACKS 3\nNUMBER_OF_TAPES 4\n"), 2, 1, 3);
		assertCounts(TestEnv.load(dir, 0, "NUMBER_OF_TRACKS 2\n"), 2, 1, 2);
	}

	@Test
	public void initialHeadPositionNeedsOneNonNegativeIntegerPerTapeAfterTheTapeCount() throws Exception {
		File dir = tmp.getRoot();
		// Two tapes take "1 2". The head position falls back to "0" when it comes before the model
		// line, has too few items, holds a negative number or is not an integer.
		assertEquals("1 2", TestEnv.load(dir, 0, "NUMBER_OF_TAPES 2\nINITIAL_HEAD_POSITION 1 2\n").getInitialHeadPos());
		assertEquals("0", TestEnv.load(dir, 0, "INITIAL_HEAD_POSITION 3\nMODEL 0\n").getInitialHeadPos());
		assertEquals("0", TestEnv.load(dir, 0, "NUMBER_OF_TAPES 2\nINITIAL_HEAD_POSITION 1\n").getInitialHeadPos());
		assertEquals("0", TestEnv.load(dir, 0, "NUMBER_OF_TAPES 2\nINITIAL_HEAD_POSITION 1 -2\n").getInitialHeadPos());
		assertEquals("0", TestEnv.load(dir, 0, "MODEL 0\nINITIAL_HEAD_POSITION a\n").getInitialHeadPos());
	}

	@Test
	public void blankSymbolIsReadBetweenApostrophes() throws Exception {
		File dir = tmp.getRoot();
		// Without the apostrophes the value is not taken, so the blank stays ' '.
		assertEquals('_', TestEnv.load(dir, 0, "BLANK_SYMBOL '_'\n").getBlankChar());
		assertEquals(' ', TestEnv.load(dir, 0, "BLANK_SYMBOL _\n").getBlankChar());
	}

	@Test
	public void missingConfigLeavesTheStaticEnvironmentsValues() throws Exception {
		File dir = tmp.getRoot();
		// The first load leaves a config with every setting changed. Loading again with null shows
		// the static defaults, each path being the folder, a slash and the file name.
		TestEnv.load(dir, 0, "MODEL 1\nDELTA_FILE d\nRUN_LOG l\nINITIAL_STATE s\nBLANK_SYMBOL '_'\nTWOWAYTAPE true\n");
		DynamicEnvironment env = TestEnv.load(dir, 0, null);
		assertCounts(env, 0, 1, 1);
		assertEquals(dir.getPath() + "/delta_standard", env.getDeltaPath());
		assertEquals(dir.getPath() + "/runlog_standard", env.getRunLogPath());
		assertEquals("q0", env.getInitialState().getId());
		assertEquals("0", env.getInitialHeadPos());
		assertEquals(' ', env.getBlankChar());
		assertFalse(env.isTapeTwoWay());
		assertFalse(env.isNonDet());
	}

	@Test
	public void savedConfigLoadsBackToTheSameSettings() throws Exception {
		File dir = tmp.getRoot();
		DynamicEnvironment env = TestEnv.load(dir, 1, "NUMBER_OF_TAPES 3\nINITIAL_HEAD_POSITION 1 2 0\n"
				+ "BLANK_SYMBOL '_'\nINITIAL_STATE s\nDELTA_FILE d\nRUN_LOG l\nTWOWAYTAPE true\n");
		// The config is saved and then the delta file is changed in memory. The reload with a
		// model 0 static environment must bring back every saved value, including model 1 and
		// three tapes.
		env.saveConfigToFile();
		env.setDeltaFile("other");
		env.loadDefaultConfig(TestEnv.staticEnv(0, dir));
		assertCounts(env, 1, 3, 1);
		assertEquals("1 2 0", env.getInitialHeadPos());
		assertEquals('_', env.getBlankChar());
		assertEquals("s", env.getInitialState().getId());
		assertEquals(dir.getPath() + "/d", env.getDeltaPath());
		assertEquals(dir.getPath() + "/l", env.getRunLogPath());
		assertTrue(env.isTapeTwoWay());
	}

	@Test
	public void dontUseConfigFileIgnoresTheFileForTheNextLoadOnly() throws Exception {
		File dir = tmp.getRoot();
		DynamicEnvironment env = TestEnv.load(dir, 0, "MODEL 1\nNUMBER_OF_TAPES 2\n");
		// The first load after setDontUseConfigFile gives the static model 0 counts. The second
		// load reads the file again and gets model 1 with two tapes.
		env.setDontUseConfigFile();
		env.loadDefaultConfig(TestEnv.staticEnv(0, dir));
		assertCounts(env, 0, 1, 1);
		env.loadDefaultConfig(TestEnv.staticEnv(0, dir));
		assertCounts(env, 1, 2, 1);
	}

	@Test
	public void changeModelToNdtmTakesItsCountsAndFileNames() throws Exception {
		DynamicEnvironment env = TestEnv.load(tmp.getRoot(), 0, "DELTA_FILE d\n");
		// The 4 and 5 passed give way to the nondeterministic model's one tape and one track. The
		// file names become the model's own despite DELTA_FILE d, and the true argument shows as a
		// two-way tape.
		env.changeModel(EnvironmentStaticInterface.NDTM, 4, 5, true);
		assertCounts(env, 3, 1, 1);
		assertEquals("delta_ndtm", env.getDeltaFile());
		assertEquals("runlog_ndtm", env.getRunLogFile());
		assertTrue(env.isTapeTwoWay());
	}

	@Test
	public void forgetCustomConfigDeletesTheFile() throws Exception {
		DynamicEnvironment env = TestEnv.load(tmp.getRoot(), 0, "MODEL 0\n");
		// After forgetCustomConfig, no file named config is left in the folder.
		env.forgetCustomConfig();
		assertFalse(new File(tmp.getRoot(), "config").exists());
	}
}
