/*
 * Reads EditCommands back from a file laid out as a version line followed by pairs of lines: a
 * registered short name, then that command's serialized data. The constructor checks the version
 * and closes the scanner before throwing on a bad first line. readCommand maps the name to a class
 * through CommandRegistry, creates it with its no-argument constructor and hands the data line to
 * parse.
 */
package com.lanrobex.office.word.view.undo;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

public class CommandReader extends CommandRegistry {
	
	private Scanner scanner;
	
	public CommandReader(File file) throws IOException {
		scanner = new Scanner(file);
		int v;
		try {
			v = Integer.parseInt(scanner.nextLine());
		} catch (RuntimeException e) {
			close();
			throw e;
		}
		if (v != VERSION) {
			close();
			IOException e = new IOException();
			e.initCause(new UnsupportedOperationException("unknown version: " + v));
			throw e;
		}
	}
	
	public boolean hasNext() throws IOException {
		return scanner == null ? false : scanner.hasNextLine();
	}
	
	public EditCommand readCommand() throws IOException {
		try {
			String className = scanner.nextLine();
			// Only the first token of the name line is used as the registered name.
			String className2 = new Scanner(className).next();
			String data = scanner.nextLine();
			EditCommand command = classForName(className2).newInstance();
			command.parse(data);
			return command;
		} catch (Exception e) {
			IOException ioEx = new IOException();
			ioEx.initCause(e);
			throw ioEx;
		}
	}
	
	public void close() {
		if (scanner != null) {
			scanner.close();
			scanner = null;
		}
	}
}
