package it.beltato.mdtLib;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Loads the shared DynamicEnvironment from a config file in a test's own folder.
 */
class TestEnv {

	/**
	 * The static environment of a model, with its path moved to dir.
	 */
	static EnvironmentStaticInterface staticEnv(int model, File dir) {
		final String path = dir.getPath() + "/";
		switch (model) {
		case EnvironmentStaticInterface.MULTITAPE_TM:
			return new DefaultEnvironmentMultitapeTM() { public String getPath() { return path; } };
		case EnvironmentStaticInterface.MULTITRACK_TM:
			return new DefaultEnvironmentMultitrackTM() { public String getPath() { return path; } };
		case EnvironmentStaticInterface.NDTM:
			return new DefaultEnvironmentNDTM() { public String getPath() { return path; } };
		// Any other model number gets the standard TM.
		default:
			return new DefaultEnvironmentStandardTM() { public String getPath() { return path; } };
		}
	}

	/**
	 * Writes config (none when null) to dir and loads it over the static environment of model.
	 */
	static DynamicEnvironment load(File dir, int model, String config) throws IOException {
		File file = new File(dir, "config");
		if (config != null) {
			Files.writeString(file.toPath(), config);
		} else {
			// Remove a config left by an earlier run in this folder, so that null really loads no
			// config.
			file.delete();
		}
		EnvironmentStaticInterface env = staticEnv(model, dir);
		DynamicEnvironment dynEnv = DynamicEnvironment.getInstance(env);
		dynEnv.loadDefaultConfig(env);
		return dynEnv;
	}

	/**
	 * Writes text to the file name of dir.
	 */
	static void write(File dir, String name, String text) throws IOException {
		Files.writeString(new File(dir, name).toPath(), text);
	}

	/**
	 * Runs the program in dir as a user does, typing input, and returns what it printed on the
	 * screen.
	 */
	static String runProgram(File dir, String input) throws Exception {
		File screen = new File(dir, "screen.txt");
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MdTSimulator.class.getName());
		// Errors go into the same file, so the returned text holds both.
		pb.directory(dir).redirectErrorStream(true).redirectOutput(screen);
		Process p = pb.start();
		// Closing the stream ends the input, so a program reading past the typed text sees end of
		// input instead of waiting.
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes());
		}
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		// Called even after a normal end, where it does nothing; after a timeout it kills the
		// process so it does not outlive the test.
		p.destroyForcibly();
		assertTrue("the program did not end", ended);
		return Files.readString(screen.toPath());
	}

	/**
	 * The content of a file of dir.
	 */
	static String read(File dir, String name) throws IOException {
		return Files.readString(new File(dir, name).toPath());
	}
}
