package it.beltato.utilityLib;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Static helpers for the simulator's output: the run log file and the error messages.
 */
public class InOut {

	/**
	 * Appends s and a line break to the file at path, creating the file when it is not there.
	 * A failure to write is printed as an error message.
	 *
	 * @param s the string to append
	 * @param path the path of the file
	 */
	public static void appendnlString(String s, String path) {
		// true opens in append mode; try-with-resources closes the writer even when write throws.
		try (FileWriter fw = new FileWriter(path, true)) {
			fw.write(s + "\n");
		} catch (IOException ioe) {
			// Errors are printed, not thrown, so the run goes on without its log line.
			printErrorMsg("Cannot write to file " + path);
		}
	}

	/**
	 * Shows an error message to the user.
	 *
	 * @param msg the message
	 */
	public static void printErrorMsg(String msg) {
		System.err.println(msg);
	}
}
