/*
 * Implements the spreadsheet editor over one Sheet. Read methods query the sheet directly, while
 * each editing method configures a command object against the sheet and hands it to
 * addUndoCommand. Commands go straight to the workbook's history unless beginCompositeCommand has
 * opened a group; in that case they collect in the group until endCompositeCommand records it as
 * one entry or discardCompositeCommand drops it. Cell drawables come from createCellView or
 * createBlankCellView and are memoised in a map keyed by row and column until clearCellCache
 * empties it. getSelectionText reuses those views to turn a rectangle into tab- and
 * newline-separated text.
 */
package com.lanrobex.office.excel.view;

import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.CellValueFormatter;
import com.lanrobex.office.eio.hssf.usermodel.DateUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.hssf.util.PaneInformation;
import org.apache.poi.ss.formula.eval.ErrorEval;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.excel.clipboard.RangeCopier;
import com.lanrobex.office.excel.command.CommandFactory;
import com.lanrobex.office.excel.command.CompositeCommand;
import com.lanrobex.office.excel.command.DeleteCellsAboveCommand;
import com.lanrobex.office.excel.command.DeleteColumnsCommand;
import com.lanrobex.office.excel.command.DeleteRangeCommand;
import com.lanrobex.office.excel.command.DeleteRowsCommand;
import com.lanrobex.office.excel.command.DeleteSheetCommand;
import com.lanrobex.office.excel.command.ExcelUndoCommand;
import com.lanrobex.office.excel.command.FormatCellsCommand;
import com.lanrobex.office.excel.command.FreezeCommand;
import com.lanrobex.office.excel.command.HideRowColumnCommand;
import com.lanrobex.office.excel.command.InsertCellAboveCommand;
import com.lanrobex.office.excel.command.InsertColumnCommand;
import com.lanrobex.office.excel.command.InsertRowCommand;
import com.lanrobex.office.excel.command.MergeSplitCellsCommand;
import com.lanrobex.office.excel.command.PasteCommand;
import com.lanrobex.office.excel.command.RenameSheetCommand;
import com.lanrobex.office.excel.command.ResizeRowColCommand;
import com.lanrobex.office.excel.command.SetRichTextInCellCommand;
import com.lanrobex.office.excel.command.SetTextInCellCommand;
import com.lanrobex.office.excel.command.ShowHideBaseCommand;
import com.lanrobex.office.excel.command.UnhideRowColumnCommand;
import com.lanrobex.office.excel.render.CellBorderRenderer;
import com.lanrobex.office.excel.render.CellDrawable;
import com.lanrobex.office.excel.render.RichTextCellRenderer;
import com.lanrobex.office.excel.util.DisplayScale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractSpreadsheetEditor implements SpreadsheetEditor {

	protected Sheet sheet;
	/**
	 * Turns numeric cell values into date or number text for createCellView.
	 */
	private CellValueFormatter helper;
	/**
	 * Drawables keyed by row and column; a Hashtable, so lookups are synchronised and null views
	 * cannot be stored.
	 */
	private Map<CellPosition, CellDrawable> cellCache;
	/**
	 * Open undo group, or null when none is open; addUndoCommand and addUndoCommands check it to
	 * decide where a command goes.
	 */
	private CompositeCommand compositeCommand = null;
	/**
	 * Scratch key overwritten before every cache lookup so that a lookup allocates nothing; it
	 * must never be stored in the map itself, because the next lookup changes its fields and
	 * therefore its hash.
	 */
	private CellPosition lookupKey = new CellPosition(0, 0);

	public AbstractSpreadsheetEditor(Sheet sheet) {
		this.sheet = sheet;
		helper = new CellValueFormatter();
		cellCache = new Hashtable<CellPosition, CellDrawable>();
		this.sheet.initialize();
	}

	/**
	 * Appends the display text of the drawable that getCellView returns for this position, so the
	 * copied text is the formatted text rather than the raw value; a null text adds nothing.
	 */
	private void appendCellText(StringBuilder sb, Cell cell, int rowIndex,
			int column, PaintStyler painter, DisplayScale scale) {
		final CharSequence cellText;
		CellDrawable view = getCellView(rowIndex, column, painter, scale);
		cellText = view.getText();
		if (cellText != null)
			sb.append(cellText);
	}

	/**
	 * Appends tabs tab characters; a zero or negative count adds nothing.
	 */
	private void appendTabs(StringBuilder sb, int tabs) {
		for (int i = 0; i < tabs; ++i)
			sb.append('\t');
	}

	/**
	 * Appends newlines line feeds; a zero or negative count adds nothing.
	 */
	private void appendNewlines(StringBuilder sb, int newlines) {
		for (int i = 0; i < newlines; ++i)
			sb.append('\n');
	}
	
    /**
     * Builds a drawable for an existing cell according to its effective type. Numeric, string,
     * boolean and error cells get a RichTextCellRenderer carrying their text. A styled blank cell
     * gets a CellBorderRenderer. An unstyled blank cell or any other type code yields null. Each
     * renderer is handed the cell style, the row style, the workbook style table and the sheet.
     */
    protected CellDrawable createCellView(Cell cell, PaintStyler painter, DisplayScale scale) {
        final CellDrawable view;
        final int rowIndex = cell.getRowIndex();
        final Row row = sheet.getRow(rowIndex);
        // Row style stays null when the cell's row is absent from the sheet.
        CellStyle rowCellStyle = null;
        if (row!=null) {
            rowCellStyle = row.getRowStyle();
        }
        
        int type = cell.getCellType();
        // formula cells are shown by the type of their cached result
        if (type==2) {
            type = cell.getCachedFormulaResultType();
        }
        switch (type) {
            case 0: // numeric
                String text;
                // Date detection goes by the cell's number format, so the same stored number
                // prints as a date or as a plain number depending on its style.
                if (DateUtil.isCellDateFormatted(cell)) {
                    text = helper.formatDate(cell);
                } else {
                    text = helper.formatNumber(cell);
                }
                view = new RichTextCellRenderer();
                ((RichTextCellRenderer) view).update(cell, cell.getCellStyle(), row.getRowStyle(), 
                		sheet.getWorkbook().getStyleTable(), sheet);
                ((RichTextCellRenderer) view).setText(text, sheet.getWorkbook(), scale);
                break;
            case 1: // string
                view = new RichTextCellRenderer();
                ((RichTextCellRenderer) view).update(cell, cell.getCellStyle(), rowCellStyle, 
                		sheet.getWorkbook().getStyleTable(), sheet);
                ((RichTextCellRenderer) view).setRichText(cell.getRichStringCellValue(), sheet.getWorkbook(), scale);
                break;
            case 4: // boolean
                view = new RichTextCellRenderer();
                ((RichTextCellRenderer) view).update(cell, cell.getCellStyle(), rowCellStyle, 
                		sheet.getWorkbook().getStyleTable(), sheet);
                String boolString = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
                ((RichTextCellRenderer) view).setText(boolString, sheet.getWorkbook(), scale);
                break;
            case 3: // blank
                // A blank cell is drawn only when it carries a style, so a styled empty cell still
                // gets a border renderer.
                if (cell.getCellStyle()==null) {
                    view = null;
                } else {
                    view =  new CellBorderRenderer();
                    ((CellBorderRenderer)view).update(cell, cell.getCellStyle(), rowCellStyle, 
                    		sheet.getWorkbook().getStyleTable(), sheet);
                }
                break;
            case 5: // error
                view = new RichTextCellRenderer();
                ((RichTextCellRenderer) view).update(cell, cell.getCellStyle(), rowCellStyle, 
                		sheet.getWorkbook().getStyleTable(), sheet);
                // The error code is turned into display text by POI's ErrorEval.
                String errorString = ErrorEval.getText(cell.getErrorCellValue());
                ((RichTextCellRenderer) view).setText(errorString, sheet.getWorkbook(), scale);
                break;
            // Any type code not listed draws nothing.
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * Drawable for a position that has no cell. Only a row with its own style yields a
     * CellBorderRenderer, built with a null cell and a null cell style. A missing row or an
     * unstyled row gives null.
     */
    protected CellDrawable createBlankCellView(Row row, PaintStyler painter, DisplayScale scale) {
        final CellDrawable view;
        final CellStyle rowCellStyle;
        if (row!=null) {
            rowCellStyle = row.getRowStyle();
        } else {
            rowCellStyle = null;
        }
        if (rowCellStyle!=null) {
            view =  new CellBorderRenderer();
            ((CellBorderRenderer) view).update(null, null, rowCellStyle, sheet.getWorkbook().getStyleTable(), sheet);
        } else {
            view = null;
        }
        return view;
    }
	
	/**
	 * Records a command in the workbook's undo history, or, while a group is open, inside that
	 * group so that endCompositeCommand commits it later.
	 */
	@Override
	public void addUndoCommand(ExcelUndoCommand command) throws IOException {
		if (compositeCommand == null)
			sheet.getWorkbook().addCommand(command);
		else
			compositeCommand.addCommand(command);
	}

	/**
	 * Records several commands as one step. With no group open they are wrapped in a new
	 * CompositeCommand that is added to the workbook once. With a group open they are added to
	 * that group and the workbook is not touched here. Example: mergeOrSplitCells with no group
	 * open produces one workbook entry holding its two commands.
	 */
	protected void addUndoCommands(ArrayList<ExcelUndoCommand> commands)
			throws IOException {
		CompositeCommand compositeCommand = this.compositeCommand;

		if (compositeCommand == null)
			compositeCommand = new CompositeCommand();

		for (ExcelUndoCommand command : commands)
			compositeCommand.addCommand(command);

		// The identity check adds only a group created locally; an open group is left for
		// endCompositeCommand.
		if (compositeCommand != this.compositeCommand)
			sheet.getWorkbook().addCommand(compositeCommand);
	}

	/**
	 * Starts a new group; a group that was already open is replaced, and this editor no longer
	 * references it.
	 */
	@Override
	public void beginCompositeCommand() {
		compositeCommand = new CompositeCommand();
	}

	/**
	 * Meant to follow beginCompositeCommand. It hands the open group to the workbook and clears
	 * the field, so later commands go straight to the history again.
	 */
	@Override
	public void endCompositeCommand() throws IOException {
		sheet.getWorkbook().addCommand(compositeCommand);
		compositeCommand = null;
	}

	@Override
	public void formatCells(CellStyle style, CellRange range)
			throws IOException {
		FormatCellsCommand formatCommand = new FormatCellsCommand();
		formatCommand.applyStyle(style, sheet, range);
		addUndoCommand(formatCommand);
	};

	/**
	 * Merges or splits the range and applies style to it. Both commands are recorded together
	 * through addUndoCommands, format first and merge second, so they form a single undo step.
	 */
	@Override
	public void mergeOrSplitCells(CellStyle style, boolean merge,
			CellRange range) throws IOException {
		MergeSplitCellsCommand mergeCommand = new MergeSplitCellsCommand();
		mergeCommand.applyMerge(sheet.getWorkbook(), sheet, merge, range);

		FormatCellsCommand formatCommand = new FormatCellsCommand();
		formatCommand.applyStyle(style, sheet, range);

		ArrayList<ExcelUndoCommand> commands = new ArrayList<ExcelUndoCommand>(2);
		commands.add(formatCommand);
		commands.add(mergeCommand);
		addUndoCommands(commands);
	}

	/**
	 * Converts the selection into a CellRange in top, bottom, left, right order and lets the
	 * command capture that area of the sheet.
	 */
	@Override
	public void deleteRange(Selection selection) throws IOException {
		DeleteRangeCommand deleteRangeCmd = new DeleteRangeCommand();
		CellRange headerRange = new CellRange(selection.top, selection.bottom,
				selection.left, selection.right);
		deleteRangeCmd.captureRange(sheet, headerRange);
		addUndoCommand(deleteRangeCmd);
	}

	/**
	 * Copies the selected range from the sheet into pictureTable through RangeCopier; unlike the
	 * editing methods, it records no undo command.
	 */
	@Override
	public void copyFormatToSelection(PictureTable pictureTable,
			Selection selection) {
		RangeCopier rangecopier = new RangeCopier();
		CellRange headerRange = new CellRange(selection.top, selection.bottom,
				selection.left, selection.right);
		rangecopier.copyRangeFromSheet(sheet, pictureTable, headerRange);
	}

	/**
	 * The range spans every row from CellRange.minRow() to maxRow(), so whole columns from left to
	 * right are captured.
	 */
	@Override
	public void deleteColumns(Selection selection) throws IOException {
		DeleteColumnsCommand deleteCmd = new DeleteColumnsCommand();
		CellRange columnHeaderRange = new CellRange(CellRange.minRow(),
				CellRange.maxRow(), selection.left, selection.right);
		deleteCmd.captureRange(sheet, columnHeaderRange);
		addUndoCommand(deleteCmd);
	}

	/**
	 * The factory result is cast, so a ClassCastException follows unless createCommand(3) returns
	 * a DeleteRowsCommand. The range covers all columns of rows top through bottom.
	 */
	@Override
	public void deleteRows(Selection selection) throws IOException {
		DeleteRowsCommand deleteCmd = (DeleteRowsCommand) CommandFactory
				.createCommand(3);
		CellRange rowHeaderRange = new CellRange(selection.top, selection.bottom,
				CellRange.minColumn(), CellRange.maxColumn());
		deleteCmd.captureRange(sheet, rowHeaderRange);
		addUndoCommand(deleteCmd);
	}

	/**
	 * Disposes the open group without recording it. It does nothing when no group is open, so a
	 * second call has no effect.
	 */
	@Override
	public void discardCompositeCommand() {
		if (compositeCommand != null) {
			compositeCommand.dispose();
			compositeCommand = null;
		}
	}

	@Override
	public boolean hasSheet() {
		return sheet != null;
	}

	@Override
	public void setRichText(int rowNumber, int columnNumber, RichText richText)
			throws IOException {
		SetRichTextInCellCommand command = new SetRichTextInCellCommand();
		command.setRichText(sheet, rowNumber, columnNumber, richText);
		addUndoCommand(command);
	}

	/**
	 * Row split of a freeze pane; 0 when the sheet has no pane information or its pane is not a
	 * freeze pane.
	 */
	@Override
	public int getFreezeRow() {
		final PaneInformation frozenPane;
		frozenPane = sheet.getPaneInformation();
		if (frozenPane!=null && frozenPane.isFreezePane()) {
		    return (int)frozenPane.getRowSplit();
		}
		return 0;
		
	}

	/**
	 * Same rule as getFreezeRow, applied to the column split.
	 */
	@Override
	public int getFreezeColumn() {
		final PaneInformation frozenPane;
        frozenPane = sheet.getPaneInformation();
        if (frozenPane!=null && frozenPane.isFreezePane()) {
            return (int)frozenPane.getColumnSplit();
        }
        return 0;
	}

	/**
	 * Freezes with a row split of 0 and the given column split; freezeRows and freezeAt differ
	 * only in the splits they pass.
	 */
	@Override
	public void freezeColumns(int columnNumber) throws IOException {
		FreezeCommand command = new FreezeCommand();
		command.setFreeze(sheet.getWorkbook(), sheet, true, 0, columnNumber);
		addUndoCommand(command);
	}

	@Override
	public void freezeRows(int rowNumber) throws IOException {
		FreezeCommand command = new FreezeCommand();
		command.setFreeze(sheet.getWorkbook(), sheet, true, rowNumber, 0);
		addUndoCommand(command);
	}

	@Override
	public void freezeAt(int rowNumber, int columnNumber) throws IOException {
		FreezeCommand command = new FreezeCommand();
		command.setFreeze(sheet.getWorkbook(), sheet, true, rowNumber, columnNumber);
		addUndoCommand(command);
	}

	/**
	 * Scans every row index from first to last, skips missing rows and returns the largest
	 * getLastCellNum plus one. Example: rows reporting 3 and 5 give 6, and a sheet whose rows are
	 * all missing gives 1.
	 */
	@Override
	public int getColumnCount() {
		short colCount = 0;
		for (int i = sheet.getFirstRowNum(), lastRow = sheet.getLastRowNum(); i <= lastRow; ++i) {
			Row row = sheet.getRow(i);
			if (row != null) {
				short lastCellNum = row.getLastCellNum();
				if (lastCellNum > colCount) {
					colCount = lastCellNum;
				}
			}
		}
		return colCount + 1;
	}

	@Override
	public int getRowCount() {
		// Last row index plus one, so indexes of missing rows below the last row still count.
		return sheet.getLastRowNum() + 1;
	}

	/**
	 * Null when either the row or the cell is absent.
	 */
	@Override
	public Cell getCell(int rowNumber, int columnNumber) {
		return sheet.getRow(rowNumber) != null ? sheet.getRow(rowNumber)
				.getCell(columnNumber) : null;
	}

	/**
	 * Returns the cached drawable for the position, or builds one. An existing cell goes through
	 * createCellView, a missing cell in an existing row goes through createBlankCellView, and a
	 * missing row gives null. Hidden rows and columns are not checked here.
	 */
	public CellDrawable getCellView(int rowIndex, int columnIndex, PaintStyler painter, DisplayScale scale) {
		final CellDrawable view;
		lookupKey.column = columnIndex;
		lookupKey.row = rowIndex;
		if (cellCache.containsKey(lookupKey)) {
			view = cellCache.get(lookupKey);
		} else {
			final Row row = sheet.getRow(rowIndex);

			if (row != null) {
				final Cell cell = row.getCell(columnIndex);

				if (cell != null) {
					view = createCellView(cell, painter, scale);
				} else {
					view = createBlankCellView(row, painter, scale);
				}
				// Hashtable rejects null values, so only non-null views are cached; a position
				// without a view is rebuilt on every call.
				if (view != null)
					cellCache.put(new CellPosition(rowIndex, columnIndex), view);
			} else {
				view = null;
			}

		}
		return view;
	}

	/**
	 * Like getCellView, but the row comes from the caller, and the method returns null for a
	 * hidden row, a hidden column or a missing cell, with no row-style blank view. The cache is
	 * consulted before the hidden checks, so a view cached earlier is still returned after its row
	 * or column is hidden, until clearCellCache runs.
	 */
	@Override
	public CellDrawable getCachedCellView(Row row, int rowIndex,
			int columnIndex, PaintStyler painter, DisplayScale scale) {
		final CellDrawable view;
		lookupKey.column = columnIndex;
		lookupKey.row = rowIndex;
		if (cellCache.containsKey(lookupKey)) {
			view = cellCache.get(lookupKey);
		} else {
			if (row != null && !row.isHidden()) {
				final Cell cell = row.getCell(columnIndex);

				if (cell != null && !sheet.isColumnHidden(columnIndex)) {
					view = createCellView(cell, painter, scale);

					cellCache.put(new CellPosition(rowIndex, columnIndex), view);
				} else {
					view = null;
				}

			} else {
				view = null;
			}
		}

		return view;
	}

	@Override
	public int getRowOrColumnSize(int i, boolean isRow) {
		return sheet.getRowOrColumnSize(i, isRow);
	}

	/**
	 * Walks the sheet's existing rows and cells and keeps those inside the selection. Entries are
	 * separated by as many newlines and tabs as the index gaps, so missing rows and cells become
	 * empty lines and empty fields; one newline ends the text. Example: top 1, left 0, with A at
	 * (1,0), C at (1,2) and D at (3,1), gives A, two tabs, C, two newlines, one tab, D and a final
	 * newline.
	 */
	@Override
	public CharSequence getSelectionText(Selection selection,
			PaintStyler painter, DisplayScale scale) {
		final StringBuilder sb = new StringBuilder();

		final int top = selection.top;
		final int bottom = selection.bottom;
		final int left = selection.left;
		final int right = selection.right;

		int lastRow = top;

		// The raw double cast lets the sheet be iterated as rows. The gap is measured from the
		// previous row kept, so the arithmetic expects ascending rows; a negative gap adds no
		// newline.
		for (Row row : (Iterable<Row>) (Iterable) sheet) {
			final int rowIndex = row.getRowNum();
			if (rowIndex > bottom || rowIndex < top)
				continue;

			appendNewlines(sb, rowIndex - lastRow);
			lastRow = rowIndex;

			final Iterator<Cell> it = row.cellIterator();
			int lastColumn = left;

			while (it.hasNext()) {
				Cell cell = it.next();
				int columnIndex = cell.getColumnIndex();
				if (columnIndex > right || columnIndex < left)
					continue;

				appendTabs(sb, columnIndex - lastColumn);
				appendCellText(sb, cell, rowIndex, columnIndex, painter, scale);
				lastColumn = columnIndex;
			}
		}

		appendNewlines(sb, 1);

		return sb;
	}

	@Override
	public Row getRow(int rowNumber) {
		return sheet.getRow(rowNumber);
	}

	/**
	 * A missing row reports the sheet's default height. For an existing row, a true flag makes a
	 * hidden row report 0; with a false flag, the stored height is returned even when the row is
	 * hidden.
	 */
	@Override
	public int getRowHeight(int row, boolean ignoreHidingAndFiltering) {
		Row rowObj = sheet.getRow(row);

		if (rowObj != null)
			if (ignoreHidingAndFiltering && rowObj.isHidden())
				return 0;
			else
				return (int) rowObj.getHeight();
		else
			return (int) sheet.getDefaultRowHeight();
	}

	@Override
	public Sheet getSheet() {
		return sheet;
	}

	/**
	 * True exactly when getFreezeRow and getFreezeColumn would read a split from a freeze pane.
	 */
	@Override
	public boolean isFrozen() {
	    final PaneInformation frozenPane;
        frozenPane = sheet.getPaneInformation();
        if (frozenPane!=null && frozenPane.isFreezePane()) {
            return true;
        }
        return false;
	}

	@Override
	public void insertColumn(int columnIndex) throws IOException {
		InsertColumnCommand command = new InsertColumnCommand();
		command.insertColumn(sheet, columnIndex);
		addUndoCommand(command);
	}

	@Override
	public void insertRow(int rowIndex) throws IOException {
		InsertRowCommand command = new InsertRowCommand();
		command.insertRow(sheet, rowIndex);
		addUndoCommand(command);
	}

	@Override
	public void insertCellsAbove(CellRange range) throws IOException {
		InsertCellAboveCommand command = new InsertCellAboveCommand();
		command.insertCellsAbove(sheet, range);
		addUndoCommand(command);
	}

	@Override
	public void deleteCellsAbove(CellRange range) throws IOException {
		DeleteCellsAboveCommand command = new DeleteCellsAboveCommand();
		command.deleteCellsAbove(sheet, range);
		addUndoCommand(command);
	}

	/**
	 * No other method here evicts entries, so drawables built before a sheet change keep being
	 * returned until this runs.
	 */
	@Override
	public void clearCellCache() {
		cellCache.clear();
	}

	/**
	 * True for a missing row, a missing cell or a blank-type cell; any other type, formulas
	 * included, counts as filled.
	 */
	@Override
	public boolean isCellBlank(int rowIndex, int columnIndex) {
		boolean result = true;
		Row row = sheet.getRow(rowIndex);

		if (row != null) {
			Cell cell = row.getCell(columnIndex);
			// 3 is the blank cell type
			if (cell != null && cell.getCellType() != 3) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Same test as isCellBlank, with the row supplied by the caller; a null row counts as blank.
	 */
	@Override
	public boolean isRowCellBlank(Row row, int columnIndex) {
		boolean result = true;
		if (row != null) {
			Cell cell = row.getCell(columnIndex);
			if (cell != null && cell.getCellType() != 3) {
				result = false;
			}
		}
		return result;
	}

	@Override
	public boolean isRowHidden(int rowIndex) {
		return sheet.isRowHidden(rowIndex);
	}

	@Override
	public boolean isColumnHidden(int columnIndex) {
		return sheet.isColumnHidden(columnIndex);
	}

	/**
	 * The text is converted with toString, so a null text throws NullPointerException before any
	 * command is recorded.
	 */
	@Override
	public void setCellSequence(CharSequence text, int rowIndex,
			int columnIndex) throws IOException {
		SetTextInCellCommand command = new SetTextInCellCommand();
		command.setText(sheet, rowIndex, columnIndex, text.toString());
		addUndoCommand(command);
	}

	/**
	 * Pastes pictureTable with its top-left corner at top, left.
	 */
	@Override
	public void pasteAt(PictureTable pictureTable, int top, int left)
			throws IOException {
		PasteCommand pasteCommand = new PasteCommand();
		pasteCommand.paste(pictureTable, sheet, top, left);
		addUndoCommand(pasteCommand);
	}

	/**
	 * Undoable resize, unlike setColumnWidth and setRowHeight, which write to the sheet directly.
	 */
	@Override
	public void resizeRowOrColumn(boolean isRow, int index, int newSize)
			throws IOException {
		ResizeRowColCommand resizeCommand = new ResizeRowColCommand();
		resizeCommand.configure(sheet.getWorkbook(), sheet, isRow, index, newSize);
		addUndoCommand(resizeCommand);
	}

	@Override
	public void setColumnWidth(int rowIndex, int newSize) {
		sheet.setColumnWidth(rowIndex, newSize);
	}

	/**
	 * Creates the row when it is absent so that an empty row can still be sized. The size is cast
	 * to short, so values above 32767 wrap.
	 */
	@Override
	public void setRowHeight(int rowIndex, int newSize) {
		Row rowToResize = sheet.getRow(rowIndex);
		if (rowToResize == null) {
			sheet.createRow(rowIndex);
			rowToResize = sheet.getRow(rowIndex);
		}
		rowToResize.setHeight((short) newSize);
	}

	/**
	 * Hiding and unhiding use different ShowHideBaseCommand subclasses but are applied and
	 * recorded the same way, over startIndex to endIndex of rows or columns.
	 */
	@Override
	public void setHidden(int startIndex, int endIndex, boolean hide,
			boolean isRow) throws IOException {
		ShowHideBaseCommand command;

		if (hide)
			command = new HideRowColumnCommand();
		else
			command = new UnhideRowColumnCommand();

		command.apply(sheet, startIndex, endIndex, isRow);
		addUndoCommand(command);
	}

	/**
	 * Passes the current freeze split, 0 and 0 when nothing is frozen, together with a false
	 * freeze flag.
	 */
	@Override
	public void unfreezePanes() throws IOException {
		int freezeColumn = getFreezeColumn();
		int freezeRow = getFreezeRow();

		FreezeCommand command = new FreezeCommand();
		command.setFreeze(sheet.getWorkbook(), sheet, false, freezeRow,
				freezeColumn);
		addUndoCommand(command);
	}

	/**
	 * The sheet is deleted only when the workbook reports at least one sheet and sheetIndex is not
	 * negative; the command is recorded either way.
	 */
	@Override
	public void deleteSheet(int sheetIndex) throws IOException {
		DeleteSheetCommand command = (DeleteSheetCommand) CommandFactory
				.createCommand(12);
		if (sheet.getWorkbook().getNumberOfSheets() >= 1 && sheetIndex >= 0)
			command.deleteSheet(sheet.getWorkbook(), sheetIndex);
		addUndoCommand(command);

	}

	/**
	 * As with deleteRows and deleteSheet, the factory result is cast to the expected command type.
	 */
	@Override
	public void renameSheet(int sheetIndex, String newSheetName)
			throws IOException {
		RenameSheetCommand renameCommand = (RenameSheetCommand) CommandFactory
				.createCommand(13);
		renameCommand.rename(sheet.getWorkbook(), sheetIndex, newSheetName);
		addUndoCommand(renameCommand);
	}


    /**
     * Mutable cache key. Equality compares row and column, so the reused lookupKey finds entries
     * stored under separate instances.
     */
    public static class CellPosition {
        public int row;

        public int column;

        public CellPosition(int row, int column) {
            this.row = row;
            this.column = column;
        }


        @Override
        public boolean equals(Object obj) {
            return obj!=null && obj instanceof CellPosition && 
                    this.row == ((CellPosition)obj).row && this.column==((CellPosition)obj).column;
        }
        
        @Override
        public int hashCode() {
            // Shifts the row left by column+8 bits, and Java uses only the low five bits of the
            // shift count. Example: row 3, column 1 gives 3<<9 = 1536.
            return row<<(column+8);
        }
    }
}
