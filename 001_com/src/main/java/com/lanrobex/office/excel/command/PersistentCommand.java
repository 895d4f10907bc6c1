/*
 * Contract for commands that write themselves to a file and report a numeric type code.
 */
package com.lanrobex.office.excel.command;

import java.io.IOException;
import java.io.RandomAccessFile;

public interface PersistentCommand {
	public void writeTo(RandomAccessFile out) throws IOException;

	int getCommandType();
}
