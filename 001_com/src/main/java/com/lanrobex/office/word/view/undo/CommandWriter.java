/*
 * Writes EditCommands in the format CommandReader reads: open writes the version line, and each
 * command then adds its registered name and its serialized data as two lines, flushed at once.
 * Writes are ignored while no file is open. rewrite closes the file and reopens it, which
 * truncates it back to just the version line.
 */
package com.lanrobex.office.word.view.undo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

public class CommandWriter extends CommandRegistry {
	
	private File file;
	private PrintWriter writer;
	
	public void open(File file) throws IOException {
		this.file = file;
		writer = new PrintWriter(file);
		writer.println(VERSION);
	}
	
	public void rewrite() {
		close();
		try {
			open(file);
		} catch (IOException e) {
		}
	}
	
	public void writeCommand(EditCommand command) {
		if (writer == null) {
			return;
		}
		String name = nameForClass(command.getClass());
		writer.println(name);
		String data = command.serialize();
		writer.println(data);
		writer.flush();
	}
	
	public void writeAll(List<EditCommand> commands) {
		if (writer == null) {
			return;
		}
		for (EditCommand command : commands) {
			writeCommand(command);
		}
	}
	
	public void close() {
		if (writer != null) {
			writer.close();
			writer = null;
		}
	}
}
