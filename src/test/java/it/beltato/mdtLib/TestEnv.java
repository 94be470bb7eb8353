package it.beltato.mdtLib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
			file.delete();
		}
		EnvironmentStaticInterface env = staticEnv(model, dir);
		DynamicEnvironment dynEnv = DynamicEnvironment.getInstance(env);
		dynEnv.loadDefaultConfig(env);
		return dynEnv;
	}

	/**
	 * Writes the delta file named by the loaded environment.
	 */
	static void delta(String text) throws IOException {
		Files.writeString(new File(DynamicEnvironment.getInstance().getDeltaPath()).toPath(), text);
	}
}
