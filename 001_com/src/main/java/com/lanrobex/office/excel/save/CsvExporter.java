/*
 * Exports one HSSF sheet as delimited text through an EncodedFileWriter in the given encoding,
 * taking the field separator from the "excel_settings" preferences. save() and save(Uri) report
 * start to the listener, then writeCsv walks rows 0 to the last row number and, in each row,
 * columns 0 to that row's last cell, turning each cell into text with getCellText and quote.
 * Progress goes to the listener about every 21 rows, and 100 at the end. save() writes into a
 * temporary file beside the target and then swaps it in.
 */
package com.lanrobex.office.excel.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lanrobex.office.excel.util.EncodedFileWriter;
import com.lanrobex.office.excel.util.ExcelFileType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.usermodel.Cell;

public class CsvExporter extends SaveTask
{

	String encoding;
	/**
	 * Treated as a string by quote and writeSeparators, so it may be longer than one character.
	 */
	String separator;
	char decimalSeparator;
	String groupSeparator;
	private static final String NEWLINE = "\n";

	HSSFSheet sheet;
	/**
	 * Set anew at the start of each writeCsv call; getCellText relies on it being set.
	 */
	HSSFDataFormatter formatter;


	

	public CsvExporter(SaveListener listener, HSSFSheet sheet, String filePath, ExcelFileType fileType, Context context, String encoding)
	{
		super(listener, sheet.getWorkbook(), filePath, fileType);
		this.sheet = sheet;
		
		SharedPreferences sharedPref = context.getSharedPreferences("excel_settings", Context.MODE_PRIVATE);
		separator = sharedPref.getString("csv_separator", ",");

		decimalSeparator = sharedPref.getString("decimal_separator", ".").charAt(0);
		groupSeparator = sharedPref.getString("group_separator", "");
		
		
		this.encoding = encoding;
		
	}

	private void writeCell(EncodedFileWriter stream, HSSFCell cell, int r, int c) throws IOException
	{
		writeRaw(stream, quote(getCellText(cell)));
	}

	/**
	 * Embedded quotes are doubled. The text is wrapped in quotes only when it holds the separator,
	 * a quote or a newline, e.g. a,b becomes "a,b" with a "," separator.
	 */
	private String quote(String str)
	{
		if (str.indexOf('"') != -1)
			str = str.replace("\"", "\"\"");

		if (str.indexOf(separator) != -1 || str.indexOf(NEWLINE) != -1 || str.indexOf('"') != -1)
		{
			return '"' + str +  '"';
		}
		return str;
	}

	private void writeSeparators(EncodedFileWriter stream, int count) throws IOException
	{
		for (int i = 0; i < count; i++)
			writeRaw(stream, separator);
	}

	private void writeNewlines(EncodedFileWriter stream, int count) throws IOException
	{
		for (int i = 0; i < count; i++)
			writeRaw(stream, NEWLINE);
	}

	private void flush(EncodedFileWriter stream) throws IOException
	{
		stream.flush();
	}

	private String getCellText(HSSFCell cell)
	{
		String text = "";
		int type = cell.getCellType();
		// Formula cells are exported by their cached result type, so the last computed value is
		// written, not the formula text.
		if (type == HSSFCell.CELL_TYPE_FORMULA)
			type = cell.getCachedFormulaResultType();
		// Blank cells and any type not listed below keep the empty text.
		switch (type)
		{
			case Cell.CELL_TYPE_NUMERIC:
				if (!HSSFDateUtil.isCellDateFormatted(cell)) 
				{
					text = formatter.formatRawCellContents(cell.getNumericCellValue(),
							cell.getCellStyle().getDataFormat(), cell.getCellStyle().getDataFormatString());
				}
				else 
				{
					text = formatter.formatRawCellContents(cell.getNumericCellValue(),
							cell.getCellStyle().getDataFormat(), cell.getCellStyle().getDataFormatString());
				}
				break;
			
			case Cell.CELL_TYPE_STRING:
				text = cell.getRichStringCellValue().getString();
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				text = cell.getBooleanCellValue() ? "true" : "false";
				break;
			case Cell.CELL_TYPE_ERROR:
				text = ErrorEval.getText(cell.getErrorCellValue());
				break;
		}
		return text;
	}


	private String withTempSuffix(String filePath)
	{
		return filePath != "" ? filePath + ".mst.tmp" : null;
	}


	private void writeCsv(File file) throws IOException
	{
		RandomAccessFile f = new RandomAccessFile(file, "rw");
		try
		{
		// rw mode keeps old bytes, so the file is truncated first or a shorter export would leave
		// stale data at its end.
		f.setLength(0);
		HSSFSheet sheet = this.sheet;
        EncodedFileWriter stream = new EncodedFileWriter(f, encoding);

		formatter = new HSSFDataFormatter();

		int firstRow = 0;
		int lastRow = sheet.getLastRowNum();
		if (firstRow > lastRow)
		{
			flush(stream);
			listener.onProgress(100);
			return;
		}
		HSSFRow row = sheet.getRow(firstRow);
		short firstCol = 0;
		short lastCol = 0;
		if (row != null)
		{
			// getLastCellNum is one past the last cell index, so a row whose last cell is at index
			// 2 gives lastCol 2: three fields and two separators.
			lastCol = (short) (row.getLastCellNum() - 1);
		}
		int progressPos = 0;

		for (int rowIdx = firstRow; rowIdx <= lastRow; rowIdx++)
		{
			for (int colIdx = firstCol; colIdx <= lastCol; colIdx++)
			{
				// Missing rows are written as empty lines
				HSSFCell cell = row != null ? row.getCell(colIdx, HSSFRow.RETURN_BLANK_AS_NULL) : null;
				// A blank or absent cell writes nothing, which leaves an empty field between
				// separators.
				if (cell != null)
                    writeCell(stream, cell, rowIdx, colIdx);
				
				if (colIdx < lastCol)
					writeSeparators(stream, 1);
			}
			// No newline follows the last row, so the output has no trailing line break.
			if (rowIdx < lastRow)
				writeNewlines(stream, 1);

			// A report is sent once more than 20 rows have passed since the last one; rowIdx is
			// then above 20, so lastRow is too and the division is never by zero. E.g. rowIdx 21
			// with lastRow 100 reports 21.
			if (rowIdx - progressPos > 20)
			{
				listener.onProgress(100 * rowIdx / lastRow);
				progressPos = rowIdx;
			}
			// Looks ahead to the next row; lastCol resets to 0 so that a missing row gives an
			// empty line.
			row = sheet.getRow(rowIdx + 1);
			lastCol = 0;
			if (row != null)
			{
				lastCol = (short) (row.getLastCellNum() - 1);
			}
		}

		flush(stream);
		listener.onProgress(100);
		} finally
		{
			// Runs even when writing throws, so the file handle is always released.
			f.close();
		}
	}

	private void writeCsvUnchecked(File file)
	{
		try
		{
			writeCsv(file);
		} catch (IOException e)
		{
			// The IOException is wrapped so that both save methods can run without a throws
			// clause.
			throw new RuntimeException(e);
		}
	}

	private void writeRaw(EncodedFileWriter stream, String str) throws IOException
	{
		stream.write(str);
	}

	public void save()
	{
		listener.onStart();
		// Writing into a sibling file ending in .mst.tmp leaves the original untouched if the
		// export fails.
		File file = new File(withTempSuffix(filePath));
		writeCsvUnchecked(file);
		File oldFile = new File(filePath);
		// Any failure from here on throws before onFinish, and the listener's onError is not
		// called by this class.
		if (oldFile.exists() && !oldFile.delete())
			throw new RuntimeException(new IOException("Cannot delete original file."));
		if (!file.renameTo(oldFile))
			throw new RuntimeException(new IOException("Cannot save file."));
		listener.onFinish();
	}

	public void save(Uri uri)
	{
		listener.onStart();
		// Writes straight to the URI's path with no temporary file, truncating whatever was there.
		File file = new File(uri.getPath());
		writeCsvUnchecked(file);
		listener.onFinish();
	}

}
