package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.model.WorkbookModel;
import com.lanrobex.office.eio.hssf.record.crypto.DocumentKey;
import com.lanrobex.office.excel.command.ExcelUndoCommand;
import com.lanrobex.office.excel.command.PersistentCommand;
import com.lanrobex.office.excel.command.UndoStack;
import com.lanrobex.office.excel.loader.WorkbookLoadThread;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * An .xls workbook open in the editor: its sheets, formats and fonts over POI's workbook, the
 * undo history of its edits, and the formula recalculation after each edit.
 */
public class PictureTable {
	/** Told of changes that the sheet view must show. */
	public interface ChangeListener {
		void onWorkbookChanged();

		void onResize(boolean isRow, int index, int delta);

		void onFreezeChanged(boolean freeze, boolean rows, boolean columns);

		void onViewStateRestored(PersistentCommand viewState);
	}

	/** The names the workbook stream has in an .xls file; the first is the one written. */
	public static final String[] streamNames = { "Workbook", "WORKBOOK", "BOOK", "Book" };

	final HSSFWorkbook book;
	private final List<Sheet> sheets = new ArrayList<Sheet>();
	private final Map<Short, CellStyle> styles = new HashMap<Short, CellStyle>();
	private final Map<Short, Font> fonts = new HashMap<Short, Font>();
	private final UndoStack undoStack = new UndoStack();
	private final String password;
	private HSSFFormulaEvaluator evaluator;
	private Palette palette;
	/** The number formats of a read .xlsx, by the ids the file gives them. */
	private final Map<Integer, Short> fileFormats = new HashMap<Integer, Short>();
	private ChangeListener changeListener;
	/** The holders of this workbook (a clipboard workbook is held by its pastes). */
	private int references = 1;

	/** A new workbook with one empty sheet. */
	public PictureTable() {
		this(new HSSFWorkbook(), null);
		createSheet("Sheet1");
	}

	public PictureTable(HSSFWorkbook book, String password) {
		this.book = book;
		this.password = password;
		for (int i = 0; i < book.getNumberOfSheets(); i++)
			sheets.add(new Sheet(this, book.getSheetAt(i)));
	}

	/**
	 * Reads an .xls file, with the password set by DocumentKey if it is encrypted, reporting the
	 * share read to the listener. A wrong or missing password throws
	 * org.apache.poi.EncryptedDocumentException.
	 */
	public PictureTable(InputStream in, TempDirectory tempFiles, WorkbookLoadThread.LoadListener listener)
			throws IOException {
		this(new HSSFWorkbook(new ByteArrayInputStream(readAll(in, listener))), DocumentKey.getCurrentPassword());
	}

	private static byte[] readAll(InputStream in, WorkbookLoadThread.LoadListener listener) throws IOException {
		int total = Math.max(in.available(), 1);
		ByteArrayOutputStream out = new ByteArrayOutputStream(total);
		byte[] buffer = new byte[65536];
		int n;
		try {
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				if (listener != null)
					listener.onProgress(Math.min(99, (int) (out.size() * 100L / total)));
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	public HSSFWorkbook getWorkbook() {
		return book;
	}

	public WorkbookModel getInternalWorkbook() {
		return new WorkbookModel(book);
	}

	/** The indexes of the defined names that belong to a sheet. */
	public ArrayList<Integer> getOwnNameRecords(int sheetIndex) {
		ArrayList<Integer> names = new ArrayList<Integer>();
		for (int i = 0; i < book.getNumberOfNames(); i++)
			if (book.getNameAt(i).getSheetIndex() == sheetIndex)
				names.add(i);
		return names;
	}

	public HSSFWorkbook getWorkbookModel() {
		return book;
	}

	public String getPassword() {
		return password;
	}

	public void setChangeListener(ChangeListener listener) {
		changeListener = listener;
	}

	/** The format index a new cell has: General. */
	public static short getDefaultFormatIndex() {
		return 0;
	}

	/** The format (XF) index of a cell that has no format of its own. */
	public static short getDefaultStyleIndex() {
		return 15;
	}

	public int getNumberOfSheets() {
		return sheets.size();
	}

	/** The number of cell formats (XF entries) of the workbook. */
	public int size() {
		return book.getNumCellStyles();
	}

	public List<Sheet> getSheets() {
		return sheets;
	}

	public Sheet getSheetAt(int index) {
		return sheets.get(index);
	}

	public Sheet getSheet(int index) {
		return sheets.get(index);
	}

	public String getSheetName(int index) {
		return book.getSheetName(index);
	}

	public void setSheetName(int index, String name) {
		book.setSheetName(index, name);
		notifyChanged();
	}

	public int getSheetIndex(Sheet sheet) {
		return sheets.indexOf(sheet);
	}

	public int getSheetIndex(String name) {
		return book.getSheetIndex(name);
	}

	public Sheet createSheet(String name) {
		Sheet sheet = new Sheet(this, book.createSheet(name));
		sheets.add(sheet);
		notifyChanged();
		return sheet;
	}

	public void removeSheetAt(int index) {
		book.removeSheetAt(index);
		sheets.remove(index);
		notifyChanged();
	}

	/**
	 * Puts a sheet that removeSheetAt took out back at its index with its name; the defined names
	 * of the sheets after it follow them, and its own names (by their indexes, which removeSheetAt
	 * made workbook-wide) are its again.
	 */
	public void insertSheet(int index, Sheet sheet, String name, List<Integer> ownNameRecords) {
		HSSFStyleGetter.insertSheet(book, index, sheet.sheet, name);
		sheets.add(index, sheet);
		for (int i = 0; i < book.getNumberOfNames(); i++)
			if (book.getNameAt(i).getSheetIndex() >= index)
				book.getNameAt(i).setSheetIndex(book.getNameAt(i).getSheetIndex() + 1);
		for (int i : ownNameRecords)
			book.getNameAt(i).setSheetIndex(index);
		notifyChanged();
	}

	Sheet wrap(HSSFSheet s) {
		for (Sheet sheet : sheets)
			if (sheet.sheet == s)
				return sheet;
		return null;
	}

	public CellStyle createCellStyle() {
		HSSFCellStyle s = book.createCellStyle();
		CellStyle style = new CellStyle(this, s);
		styles.put(s.getIndex(), style);
		return style;
	}

	public CellStyle getCellStyleAt(short index) {
		CellStyle style = styles.get(index);
		if (style == null) {
			style = new CellStyle(this, book.getCellStyleAt(index));
			styles.put(index, style);
		}
		return style;
	}

	public Font createFont() {
		Font font = new Font(book.createFont(), book);
		fonts.put(font.getIndex(), font);
		return font;
	}

	public Font getFontAt(short index) {
		Font font = fonts.get(index);
		if (font == null) {
			font = new Font(book.getFontAt(index), book);
			fonts.put(index, font);
		}
		return font;
	}

	/** Registers a number format that a read file numbers id. */
	public void addFormat(int id, String code) {
		fileFormats.put(id, book.createDataFormat().getFormat(code));
	}

	/** The format index of a file's number format id; a built-in id stands for itself. */
	public short getFormatIndex(int id) {
		Short index = fileFormats.get(id);
		return index != null ? index : (short) id;
	}

	/** Adds a picture (PNG, JPEG, ...) to the workbook; returns its index. */
	public int addPicture(byte[] data, int format) {
		return book.addPicture(data, format);
	}

	/** Whether the workbook's window is hidden. */
	public boolean isHidden() {
		return getRecordStore().getWindowOne().getHidden();
	}

	/** The number of cell formats (XF records). */
	public short getCellFormatCount() {
		return book.getNumCellStyles();
	}

	public com.lanrobex.office.eio.hssf.model.CellFormat getCellFormat(short index) {
		return new com.lanrobex.office.eio.hssf.model.CellFormat(
				org.apache.poi.hssf.usermodel.HSSFStyleGetter.getExtendedFormat(book.getCellStyleAt(index), book));
	}

	/** The workbook-wide records, as they are now. */
	public com.lanrobex.office.eio.hssf.internal.RecordStore getRecordStore() {
		return new com.lanrobex.office.eio.hssf.internal.RecordStore(book);
	}

	/** The named styles and shared strings, as they are now. */
	public com.lanrobex.office.eio.hssf.model.WorkbookRecords getWorkbookRecords() {
		return new com.lanrobex.office.eio.hssf.model.WorkbookRecords(book);
	}

	public Palette getPalette() {
		if (palette == null)
			palette = new Palette(book.getCustomPalette());
		return palette;
	}

	public Palette getColorPalette() {
		return getPalette();
	}

	public Palette getCustomPalette() {
		return getPalette();
	}

	public Palette getStyleTable() {
		return getPalette();
	}

	/** Records an edit that was just made as the next undo step; redo steps are dropped. */
	public void addCommand(ExcelUndoCommand command) {
		undoStack.clearRedo();
		undoStack.push(command);
	}

	public void addUndoCommand(ExcelUndoCommand command) {
		addCommand(command);
	}

	public boolean canUndo() {
		return undoStack.canUndo();
	}

	public boolean canRedo() {
		return undoStack.canRedo();
	}

	public void undo() {
		undoStack.undo();
		recalculate();
		notifyChanged();
	}

	public void redo() {
		undoStack.redo();
		recalculate();
		notifyChanged();
	}

	private HSSFFormulaEvaluator evaluator() {
		if (evaluator == null)
			evaluator = new HSSFFormulaEvaluator(book);
		return evaluator;
	}

	/** Tells the formula evaluator that a cell's value changed. */
	public void updateCell(Cell cell) {
		if (cell.getCellType() == 2)
			evaluator().notifySetFormula(cell.cell);
		else
			evaluator().notifyUpdateCell(cell.cell);
	}

	/** Recalculates the formulas of the workbook after an edit. */
	public void updateSheet(PictureTable workbook) {
		workbook.recalculate();
	}

	/** Recalculates every formula, storing the results in the cells. */
	public void recalculate() {
		HSSFFormulaEvaluator e = evaluator();
		e.clearAllCachedResultValues();
		for (Sheet sheet : sheets)
			for (Row row : sheet)
				for (Cell cell : row)
					if (cell.getCellType() == 2) {
						try {
							e.evaluateFormulaCell(cell.cell);
						} catch (RuntimeException ex) {
							// A formula POI cannot evaluate keeps its last result.
						}
					}
	}

	public void notifyChanged() {
		if (changeListener != null)
			changeListener.onWorkbookChanged();
	}

	public void notifyResize(boolean isRow, int index, short delta) {
		if (changeListener != null)
			changeListener.onResize(isRow, index, delta);
	}

	public void setFreezeState(boolean freeze, boolean rows, boolean columns) {
		if (changeListener != null)
			changeListener.onFreezeChanged(freeze, rows, columns);
	}

	public void restoreViewState(PersistentCommand viewState) {
		if (changeListener != null)
			changeListener.onViewStateRestored(viewState);
	}

	/** Lets go of count holders; when none is left the cached formats and fonts are dropped. */
	public void releaseRefs(int count) {
		references -= count;
		if (references <= 0) {
			styles.clear();
			fonts.clear();
		}
	}

	/** The name of the workbook stream in a file's root, or the first of streamNames. */
	public static String getWorkbookStreamName(org.apache.poi.poifs.filesystem.DirectoryEntry root) {
		for (String name : streamNames)
			if (root.hasEntry(name))
				return name;
		return streamNames[0];
	}

	/**
	 * Writes the workbook stream (its records) from a byte position on, through a buffer,
	 * reporting the share written to the save task.
	 */
	public void write(OutputStream out, int from, byte[] buffer, com.lanrobex.office.excel.save.XlsSaveTask task)
			throws IOException {
		byte[] stream = book.getBytes();
		for (int at = from; at < stream.length; at += buffer.length) {
			int n = Math.min(buffer.length, stream.length - at);
			System.arraycopy(stream, at, buffer, 0, n);
			out.write(buffer, 0, n);
			task.reportProgress((int) ((at + n) * 100L / stream.length));
		}
	}

	/** Writes the workbook as an .xls file. */
	public void write(OutputStream out) throws IOException {
		book.write(out);
	}
}
