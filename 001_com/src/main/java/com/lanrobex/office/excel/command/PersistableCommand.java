/*
 * Contract for commands that write themselves to a RandomAccessFile, read themselves back against
 * a workbook, and report a command id.
 */
package com.lanrobex.office.excel.command;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface PersistableCommand {
	public void writeTo2(RandomAccessFile raf) throws IOException;
	public void readFrom(HSSFWorkbook wb,RandomAccessFile raf) throws IOException;
	public int getCommandId();
}
