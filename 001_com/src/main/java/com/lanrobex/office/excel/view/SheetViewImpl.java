/*
 * Wraps one HSSFSheet and serves two kinds of callers: readers that want display models and text
 * for cells, and editors that change the sheet. Reads go through getCellModel or getRowCellModel.
 * These build a TextCellModel or BlankCellModel from the cell's value type and style and keep it
 * in cellModelCache under a CellKey. getSelectionText reuses those models to render a range as
 * tab- and newline-separated text. Each edit method builds a command object that makes its change
 * at once and then passes it to addUndoCommand. Where the command goes depends on whether
 * beginCompositeCommand has opened pendingCommand.
 */
package com.lanrobex.office.excel.view;

import com.lanrobex.office.excel.c.FormulaTextUtil;
import com.lanrobex.office.excel.clipboard.CellCopier;
import com.lanrobex.office.excel.model.BlankCellModel;
import com.lanrobex.office.excel.model.CellEditor;
import com.lanrobex.office.excel.model.TextCellModel;
import com.lanrobex.office.excel.util.EditorOptions;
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
import com.lanrobex.office.excel.command.InsertCellLeftCommand;
import com.lanrobex.office.excel.command.InsertColumnCommand;
import com.lanrobex.office.excel.command.InsertRowCommand;
import com.lanrobex.office.excel.command.InsertSheetCommand;
import com.lanrobex.office.excel.command.MergeSplitCellsCommand;
import com.lanrobex.office.excel.command.PasteCommand;
import com.lanrobex.office.excel.command.RenameSheetCommand;
import com.lanrobex.office.excel.command.ResizeRowColCommand;
import com.lanrobex.office.excel.command.SetRichTextInCellCommand;
import com.lanrobex.office.excel.command.SetTextInCellCommand;
import com.lanrobex.office.excel.command.ShowHideBaseCommand;
import com.lanrobex.office.excel.command.UnhideRowColumnCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.record.common.UnicodeString;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.hssf.util.PaneInformation;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;

/**
 * Edit operations wrap each change in an undo command and record it through addUndoCommand, so
 * they join a composite when one is open. Cell models are cached per row and column. No edit
 * method here clears that cache, so callers use clearCellCache after changes.
 */
public class SheetViewImpl implements SheetView {
	/**
	 * Written between cells of one row by getSelectionText, one per column step, so skipped empty
	 * columns still line up.
	 */
	public static final char TAB_CHAR = 0x09;
    /**
     * Written between rows by getSelectionText, one per row step, plus a single trailing one at
     * the end of the text.
     */
    public static final char NEWLINE_CHAR = 0x0A;
    
    /**
     * Set only between beginCompositeCommand and endCompositeCommand or cancelCompositeCommand.
     * While it is set, addUndoCommand adds to it instead of to the workbook.
     */
    private CompositeCommand pendingCommand;

    /**
     * Mutable key reused by getCellModel and getRowCellModel for cache probes. It is never stored
     * in the map, because changing a stored key's fields would leave its entry under a stale hash.
     */
    private CellKey lookupKey;
    /**
     * Built models by row and column. Hashtable rejects null keys and values, which is why
     * getCellModel stores a model only when it is non-null.
     */
    private Map<CellKey, CellEditor> cellModelCache;
    /**
     * Row and column pair used as the cache key; its fields are public and mutable so lookupKey
     * can be retargeted without allocating.
     */
    public static class CellKey {
		public int row;
		public int column;

		public CellKey(int row, int column) {
			super();
			this.row = row;
			this.column = column;
		}
		/**
		 * Equal when both coordinates match; instances of a subclass with the same coordinates
		 * also compare equal.
		 */
		@Override
		public boolean equals(Object o) {
			return (o != null && (o instanceof CellKey) 
					&& ((CellKey) o).row == row 
					&& ((CellKey) o).column == column);
		}
		/**
		 * Shifts the row left by column plus 8; Java uses only the low five bits of an int shift
		 * count. Row 1, column 2 gives 1 << 10 = 1024. Column 24 gives a shift of 0, so the hash
		 * is just the row, and every key in row 0 hashes to 0. Equal keys always hash alike, which
		 * is what the map relies on.
		 */
		@Override
		public int hashCode() {
			return row << (column + 8); 
		}
		
	}
	private HSSFSheet sheet;
    private HSSFDataFormatter formatter;

    /**
     * The sheet must be non-null, since fixSheetSize is called on it here; the cache starts empty
     * and no composite is open.
     */
    public SheetViewImpl(HSSFSheet sheet) {
        this.pendingCommand = null;
        
        this.lookupKey = new CellKey(0, 0);
        this.sheet = sheet;
        this.formatter = new HSSFDataFormatter();
        this.cellModelCache = new Hashtable<CellKey, CellEditor>();
        this.sheet.fixSheetSize();
    }

    /**
     * Goes through getCellModel rather than the passed cell, so the text comes from the cached
     * model when one exists, and a fresh model is cached otherwise; a model with null content adds
     * nothing.
     */
    private void appendCellText(StringBuilder builder,
    		HSSFCell cell, int rowIndex, int cellIndex,
    		CellContext context, EditorOptions options) {
        CellEditor model = getCellModel(rowIndex, cellIndex, context, options);
        CharSequence content = model.getContent(); 
        
        if(content != null)
        	builder.append(content);
    }

    private void appendTabs(StringBuilder builder, int numTabs) {
        for(int i = 0; i < numTabs; i++) {
            builder.append(TAB_CHAR);
        }
    }

    private void appendNewlines(StringBuilder builder, int numNewlines) {
        for(int i = 0; i < numNewlines; i++) {
            builder.append(NEWLINE_CHAR);
        }
    }
    
    /**
     * Picks the model from the value type. A formula cell is dispatched on its cached result type,
     * so it shows the last computed value rather than the formula text. Returns null for a blank
     * cell without a style and for any type not listed.
     */
    protected CellEditor createCellModel(HSSFCell cell, CellContext context, EditorOptions options) {
    	int ri = cell.getRowIndex();
    	HSSFRow row = sheet.getRow(ri);
    	// The row is looked up so its row-level style can be layered under the cell style; a
    	// missing row gives no row style.
    	HSSFCellStyle rowStyle = row != null ? row.getRowStyle() : null;
    	
        int cellType = cell.getCellType();
        switch(cellType == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cellType) {

	    	// The same stored number renders through the date path when its style is a date format
	    	// and through the number path otherwise.
	    	case HSSFCell.CELL_TYPE_NUMERIC: {
	    		// Now, examine its format
	    		String content = HSSFDateUtil.isCellDateFormatted(cell)
	    					? formatter.getFormattedDateString(cell) 
	    					: formatter.getFormattedNumberString(cell);
	    		TextCellModel model = new TextCellModel();
	    		model.init(cell, 
	    				cell.getCellStyle(), 
	    				row.getRowStyle(),
	    				sheet.getWorkbook().getCustomPalette(),
	    				sheet);
	    		model.setText(content, sheet.getWorkbook(), options);
	    		return model;
	    	}
	    		
	    	case HSSFCell.CELL_TYPE_STRING: {
	    		TextCellModel model = new TextCellModel();
	    		model.init(cell,
	    				cell.getCellStyle(), 
	    				rowStyle,
	    				sheet.getWorkbook().getCustomPalette(),
	    				sheet);
	    		model.setText(cell.getRichStringCellValue(), sheet.getWorkbook(), options);
	    		return model;
	    	}

	    	case HSSFCell.CELL_TYPE_BOOLEAN: {
	    		TextCellModel model = new TextCellModel();
	    		model.init(cell,
	    				cell.getCellStyle(), 
	    				rowStyle,
	    				sheet.getWorkbook().getCustomPalette(),
	    				sheet);
	    		// Booleans render as the upper-case words TRUE and FALSE.
	    		String content = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
	    		model.setText(content, sheet.getWorkbook(), options);
	    		return model;
	    	}
	    		
	    	// A blank cell gets a model only when it carries a style, so its formatting can still
	    	// be drawn; otherwise the break leads to the final null.
	    	case HSSFCell.CELL_TYPE_BLANK: {
	    		if(cell.getCellStyle() != null) {
		    		BlankCellModel model = new BlankCellModel();
		    		model.init(cell, 
			    			cell.getCellStyle(), 
			    			rowStyle,
			    			sheet.getWorkbook().getCustomPalette(),
			    			sheet);
		    		return model;	    			
	    		}
	    		break;
	    	}

	    	case HSSFCell.CELL_TYPE_ERROR: {
	    		TextCellModel model = new TextCellModel();
	    		model.init(cell,
	    				cell.getCellStyle(),
	    				rowStyle,
	    				sheet.getWorkbook().getCustomPalette(),
	    				sheet);
	    		// ErrorEval turns the stored error code into its display text, such as #DIV/0!.
	    		model.setText(ErrorEval.getText(cell.getErrorCellValue()), sheet.getWorkbook(), options);
	    		return model;
	    	}

    	}
    	
    	return null;
    }
    
    /**
     * Used when a row exists but the cell does not. A row with its own style gets a blank model
     * carrying only that style, so empty cells in a styled row still draw it; otherwise the result
     * is null.
     */
    protected CellEditor createRowModel(HSSFRow row, CellContext context, EditorOptions options) {
    	HSSFCellStyle rowStyle = row != null ? row.getRowStyle() : null;
		if(rowStyle != null) {
    		BlankCellModel model = new BlankCellModel();
    		model.init(null,
		    			null,
		    			rowStyle,
		    			sheet.getWorkbook().getCustomPalette(),
		    			sheet);
    		return model;	    			
		}
		return null;
    }
    
    @Override
    public HSSFCell getCell(int rowIndex, int cellIndex) {
        return sheet.getRow(rowIndex) != null ? sheet.getRow(rowIndex).getCell(cellIndex) : null;
    }
    

    /**
     * Serves from the cache first. On a miss, an absent row gives null and nothing is cached, and
     * an absent cell falls back to the row model. Any non-null result is stored under a fresh
     * CellKey. Context and options only matter on a miss, so a cached model built with other
     * options is returned as it is.
     */
    @Override
	public CellEditor getCellModel(int rowIndex, int cellIndex, CellContext context, EditorOptions options) {
    	CellEditor model = null;
    	
    	// reuse the look-up key instead of allocating one per query
    	lookupKey .column  = cellIndex;
    	lookupKey .row 	  = rowIndex;
    	
    	if(cellModelCache.containsKey(lookupKey)) {
    		model = cellModelCache.get(lookupKey);
    	}
    	else {
    		// important: getCell will return null if we're asking for a cell beyond the bounds of a row. 
    		// We use the return as an indication that the fetch failed.
    		HSSFRow row = sheet.getRow(rowIndex);
    		if(row != null) {
        		HSSFCell cell = row.getCell(cellIndex);
        		if(cell != null)
        			model = createCellModel(cell, context, options);
        		else
        			model = createRowModel(row, context, options);
        		if(model != null)
        			cellModelCache.put(new CellKey(rowIndex, cellIndex), model);
        	}
    	}
    	
    	return model;
    }
    
    /**
     * Variant for callers that already hold the row. It gives null for zero-height rows, hidden
     * columns and absent cells, with no row-model fallback, and those nulls are not cached. The
     * two methods share the cache, so a model stored by getCellModel for a hidden column is still
     * returned here.
     */
    @Override
	public CellEditor getRowCellModel(HSSFRow row, int rowIndex, int cellIndex, CellContext context, EditorOptions options) {
    	CellEditor model = null;
    	
    	// reuse the look-up key instead of allocating one per query
    	lookupKey .column  = cellIndex;
    	lookupKey .row 	  = rowIndex;
    	
    	if(cellModelCache.containsKey(lookupKey)) {
    		model = cellModelCache.get(lookupKey);
    	}
    	else {
    		// important: getCell will return null if we're asking for a cell beyond the bounds of a row. 
    		// We use the return as an indication that the fetch failed.
    		if(row != null  && !row.getZeroHeight()) {
        		HSSFCell cell = row.getCell(cellIndex);
        		if(cell != null && !sheet.isColumnHidden(cellIndex)) {
	        		model = createCellModel(cell, context, options);
	        		cellModelCache.put(new CellKey(rowIndex, cellIndex), model);
        		}
        	}
    	}
    	
    	return model;
    }
    
    @Override
	public void beginCompositeCommand() {
    	// Opens a fresh composite that collects every later addUndoCommand until end or cancel.
    	this.pendingCommand = new CompositeCommand();
    }
    
    /**
     * Takes a command whose change has already been made, and adds it to the open composite if
     * there is one, otherwise directly to the workbook.
     */
    @Override
	public void addUndoCommand(ExcelUndoCommand c) throws IOException {
    	if(pendingCommand == null)
    		sheet.getWorkbook().addUndoCommand(c);
    	else
    		pendingCommand.add(c);
    }

    /**
     * Hands the whole group to the workbook as one command, then closes it so later commands go to
     * the workbook one by one. It is meant to follow beginCompositeCommand.
     */
    @Override
	public void endCompositeCommand() throws IOException {
    	sheet.getWorkbook().addUndoCommand(pendingCommand);
    	pendingCommand = null;
    }

    /**
     * Releases the collected commands without recording them; does nothing when no composite is
     * open.
     */
    @Override
	public void cancelCompositeCommand() {
    	if(pendingCommand != null) {
	    	pendingCommand.release();
	    	pendingCommand = null;
    	}
    }

    @Override
	public int getColumnWidth(int i, boolean includeHidden) {
    	return sheet.getColumnWidth(i, includeHidden);
    }
    
    @Override
	public int getColumnWidthOf(int i) {
    	return sheet.getColumnWidth(i);
    }
    
    /**
     * Example: rows 2 to 4, columns 1 to 3, with cells (2,1)=a, (2,3)=b and (4,2)=c. Row 2 adds no
     * newline, then a, two tabs and b. Row 4 adds two newlines, one tab and c. The final newline
     * gives a\t\tb\n\n\tc\n. Cells after the last stored cell of a row add no tabs.
     */
    @Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public CharSequence getSelectionText(Selection selection, CellContext context, EditorOptions options) {
        StringBuilder builder = new StringBuilder();
        // HSSFSheet iterates generic rows; the raw cast lets the loop treat each one as an
        // HSSFRow.
        Iterator<HSSFRow> rowIt = ((Iterable<HSSFRow>) (Iterable) this.sheet).iterator();
        
    	int tr = selection.top,
    		br = selection.bottom,
    		lc = selection.left,
    		rc = selection.right;
    	
        // Starting both counters at the selection's top and left means the first row and column in
        // range add no separator, while later ones add one per index step, so missing rows and
        // cells keep their positions.
        int prevRowIndex = tr, prevCellIndex;
        
        while(rowIt.hasNext()) {
            HSSFRow currentRow = rowIt.next();
            int rowIndex = currentRow.getRowNum();
            // Only stored rows are visited; the newline count relies on the iterator giving them
            // in ascending order.
            if(rowIndex > br || rowIndex < tr) {
            	continue;
            }
            
            appendNewlines(builder, rowIndex - prevRowIndex);
            prevCellIndex = lc;
            Iterator<Cell> cellIt = currentRow.cellIterator();
            
            while(cellIt.hasNext()) {
                HSSFCell currentCell = (HSSFCell) cellIt.next();
              
                int cellIndex = currentCell.getColumnIndex();  
	            if(cellIndex > rc || cellIndex < lc) {
	            	continue;
	            }

                appendTabs(builder, cellIndex - prevCellIndex);
                appendCellText(builder, currentCell, rowIndex, cellIndex, context, options);
                prevCellIndex = cellIndex;
            }


            prevRowIndex = rowIndex;
        }
        
        // Always ends with one newline, so a selection with no stored cells yields just that
        // character.
        appendNewlines(builder, 1);
        return builder;
    }
    
    @Override
	public HSSFRow getRow(int index) {
    	return sheet.getRow(index);
    }
    
    /**
     * A missing row reports the sheet's default height; a zero-height row reports 0 only when
     * includeZeroHeightRows is true, and its stored height otherwise.
     */
    @Override
	public int getRowHeight(int index, boolean includeZeroHeightRows) {
		HSSFRow row = sheet.getRow(index);
		if(row == null)
			return (int) sheet.getDefaultRowHeight();
		else if(includeZeroHeightRows && row.getZeroHeight())
			return 0;
		else
			return (int) row.getHeight();
    }
    
    @Override
	public HSSFSheet getSheet() {
		return sheet;
	}

	@Override
	public void applyCellStyle(HSSFCellStyle style, CellRangeAddress region) throws IOException {
        FormatCellsCommand fcc = new FormatCellsCommand();
        fcc.applyStyle(style, sheet, region);
        addUndoCommand(fcc);
    }

	@Override
	public boolean hasSheet() {
		return sheet != null;
	}


	@Override
	public void setCellText(int row, int cell, String text) throws IOException {
		setCellTextWithStyle(row, cell, text, null);
	}

	/**
	 * Writes the text first. Then, if the cell is still on the workbook's default extended format,
	 * it looks for a format pattern: a date or time pattern parsed from the text, or else one
	 * derived from the cell's formula. If a pattern is found, a new style with that data format is
	 * applied to the single cell, and both commands are recorded together so one undo reverts text
	 * and format.
	 */
	@Override
	public void setCellTextWithStyle(int row, int cell, String text, CellStyle style) throws IOException {
		SetTextInCellCommand stic = new SetTextInCellCommand();
		stic.setTextWithStyle(sheet, row, cell, text, style);
		// Reads back the cell the command just wrote; the row at this index must exist by now, or
		// this line throws.
		HSSFCell cellSeq = sheet.getRow(row).getCell(cell);

		// Are we attempting to edit a cell that isn't already
		// styled? If so, autodetect which type of default style
		// to apply.
		if (cellSeq != null  && cellSeq.getCellStyle().getIndex() == HSSFWorkbook.getDefaultExFormatIdx()) {
			// An empty pattern means nothing was detected, and only the text command is recorded.
			String pattern = "";
			HSSFCell.DateTimeParser dtp = new HSSFCell.DateTimeParser(text);
			if (dtp.isValid()) {
				pattern = dtp.getPattern();
			}
			else if (cellSeq.getCellType() == Cell.CELL_TYPE_FORMULA) {
				pattern = FormulaTextUtil.detectFormatPattern(cellSeq.getCellFormula());
			}

			if (pattern.length() > 0) {
				HSSFDataFormat format = new HSSFDataFormat(this.sheet.getWorkbook().getWorkbook());

				HSSFCellStyle style2 = this.sheet.getWorkbook().createCellStyle();
				style2.setDataFormat(format.getFormat(pattern));

				FormatCellsCommand fcc = new FormatCellsCommand();
				style2.setUsedFormat(true);
				fcc.applyStyle(style2, sheet, new CellRangeAddress(row,row,cell,cell));
				// Text command first, format command second, the same order they ran in.
				ArrayList<ExcelUndoCommand> commands = new ArrayList<ExcelUndoCommand>(2);
				commands.add(stic);
				commands.add(fcc);
				addCompositeCommands(commands);
			}
			else {
				addUndoCommand(stic);
			}
		}
		else {
			addUndoCommand(stic);
		}
	}
	
	@Override
	public void setCellRichText(int row, int cell, UnicodeString string)
			throws IOException {
		SetRichTextInCellCommand stic = new SetRichTextInCellCommand();
		stic.setRichText(sheet, row, cell, string);
		addUndoCommand(stic);
    }

	@Override
	public void setCellSequence(CharSequence seq, int row, int cell)
			throws IOException {
		SetTextInCellCommand stic = new SetTextInCellCommand();
		stic.setText(sheet, row, cell, seq.toString());
		addUndoCommand(stic);
	}

	/**
	 * Groups the commands, in list order, into one composite, reusing the open composite when
	 * there is one, and passes that composite to the workbook.
	 */
	private void addCompositeCommands(ArrayList<ExcelUndoCommand> commands)
			throws IOException {
		 CompositeCommand cc = (pendingCommand == null) ? new CompositeCommand() : pendingCommand;
		 for(ExcelUndoCommand command : commands) {
			 cc.add(command);
	     }
		 sheet.getWorkbook().addUndoCommand(cc);
	}

	@Override
	public void mergeSplitCells(HSSFCellStyle style, boolean merge, CellRangeAddress region) throws IOException {
    	MergeSplitCellsCommand msc = new MergeSplitCellsCommand();
    	msc.mergeSplit(this.sheet.getWorkbook(), this.sheet, merge, region);

		FormatCellsCommand fcc = new FormatCellsCommand();
		fcc.applyStyle(style, sheet, region);
        ArrayList<ExcelUndoCommand> commands = new ArrayList<ExcelUndoCommand>(2);
        commands.add(fcc);
        commands.add(msc);
        addCompositeCommands(commands);
	}

	@Override
	public void formatCells(HSSFCellStyle style, CellRangeAddress region) throws IOException {
        FormatCellsCommand fcc = new FormatCellsCommand();
        fcc.applyStyle(style, sheet, region);
        addUndoCommand(fcc);
	}

    @Override
	public void deleteRange(Selection selection) throws IOException {
        DeleteRangeCommand dcc = new DeleteRangeCommand();
        // Selection edges map onto POI's order of first row, last row, first column, last column.
        dcc.save(this.sheet, new CellRangeAddress(selection.top, selection.bottom, selection.left, selection.right));
        addUndoCommand(dcc);
    }

	@Override
	public void fillSelection(HSSFWorkbook wb, Selection selection) {
		CellCopier copier = new CellCopier();
		
		copier.copy(sheet, wb, new CellRangeAddress(selection.top, selection.bottom, selection.left, selection.right));
	}


    @SuppressWarnings("deprecation")
	@Override
	public void deleteColumns(Selection selection) throws IOException {
        DeleteColumnsCommand dcc = new DeleteColumnsCommand();
        // The range runs from the minimum to the maximum row, so whole columns are covered.
        dcc.save(this.sheet, new CellRangeAddress(CellRangeAddress.getMinRow(), CellRangeAddress.getMaxRow(), selection.left, selection.right));
        addUndoCommand(dcc);
    }

    @Override
	public void deleteRows(Selection selection) throws IOException {
        DeleteRowsCommand drc = (DeleteRowsCommand) CommandFactory.create(3);
        // The range runs from the minimum to the maximum column, so whole rows are covered.
        drc.save(this.sheet, new CellRangeAddress(selection.top, selection.bottom, CellRangeAddress.getMinCol(), CellRangeAddress.getMaxCol()));
        addUndoCommand(drc);
    }

    @Override
	public void insertSheet(String name) throws IOException {
        InsertSheetCommand isc = (InsertSheetCommand) CommandFactory.create(11);
        isc.insertSheet(sheet.getWorkbook(), name);
        addUndoCommand(isc);
    }

	@Override
	public void autoSizeColumn(int column) {
		// The index is narrowed to short for the POI call.
		this.sheet.autoSizeColumn((short) column);
		
	}

	@Override
	public void freezeAt(int rows, int columns) throws IOException {
		FreezeCommand fc = new FreezeCommand();
		fc.freezePane(this.sheet.getWorkbook(), sheet, true, rows, columns);	
		addUndoCommand(fc);
	}

	/**
	 * Returns 0 when the sheet has no pane or its pane is a split rather than a freeze.
	 */
	@Override
	public int getFrozenRows() {
		PaneInformation pane = sheet.getPaneInformation();
		return pane != null && pane.isFreezePane() 
				? pane.getVerticalSplitPosition() 
				: 0;
	}
	
	@Override
	public int getFrozenColumns() {
		PaneInformation pane = sheet.getPaneInformation();
		return pane != null && pane.isFreezePane() 
				? pane.getHorizontalSplitPosition()
				: 0;
	}

	@Override
	public void freezeRows(int rows) throws IOException {
        FreezeCommand fc = new FreezeCommand();
        fc.freezePane(this.sheet.getWorkbook(), sheet, true, 0, rows); 
        addUndoCommand(fc);
    }

	@Override
	public void freezeColumns(int columns) throws IOException {
        FreezeCommand fc = new FreezeCommand();
        fc.freezePane(this.sheet.getWorkbook(), sheet, true, columns, 0);
        addUndoCommand(fc);
    }

	/**
	 * Scans every row index from first to last and keeps the largest getLastCellNum, which in POI
	 * is already one past the last cell index, then adds one. Rows ending at indexes 2 and 5 give
	 * 3 and 6, so the result is 7; a sheet with no rows gives 1.
	 */
	@Override
	public int getColumnCount() {
		short col = 0;
		for(int i = sheet.getFirstRowNum(); i <= sheet.getLastRowNum(); i++) {
			HSSFRow r = sheet.getRow(i);
			if(r != null) {
				int c = r.getLastCellNum();
				if(c > col)
					col = (short) c;
			}
		}
		
		return col + 1;
	}
	@Override
	public int getRowCount() {
		// getLastRowNum is zero-based, so the count is one more; a sheet with no rows still
		// reports 1.
		return sheet.getLastRowNum() + 1;
	}

	/**
	 * Each insert or delete below changes the sheet through its command before that command is
	 * recorded.
	 */
	@Override
	public void insertColumn(int column) throws IOException {
		InsertColumnCommand icc = new InsertColumnCommand();
		icc.insertColumn(sheet, column);
		addUndoCommand(icc);
	}
	
	@Override
	public void insertRow(int row) throws IOException {
		InsertRowCommand irc = new InsertRowCommand();
		irc.insertRow(sheet, row);
		addUndoCommand(irc);
	}

	@Override
	public void insertCellsAbove(CellRangeAddress region) throws IOException {
		InsertCellAboveCommand ica = new InsertCellAboveCommand();
		ica.insertCellAbove(sheet, region);
		addUndoCommand(ica);
	}
	
	@Override
	public void insertCellsLeft(CellRangeAddress region) throws IOException {
		InsertCellLeftCommand ica = new InsertCellLeftCommand();
		ica.insertCellLeft(sheet, region);
		addUndoCommand(ica);
	}

	@Override
	public void deleteCellsAbove(CellRangeAddress region) throws IOException {
		DeleteCellsAboveCommand dca = new DeleteCellsAboveCommand();
		dca.apply(sheet, region);
		addUndoCommand(dca);
	}

	@Override
	public void clearCellCache() {
		cellModelCache.clear();
	}

	/**
	 * True for a missing row, a missing cell or a cell of blank type; a string cell holding empty
	 * text counts as not blank.
	 */
	@Override
	public boolean isCellBlank(int row, int cell) {
		boolean blank = true;

		HSSFRow r = sheet.getRow(row);
		if(r != null) {
			HSSFCell c = r.getCell(cell);
			blank = c == null || c.getCellType() == Cell.CELL_TYPE_BLANK;
		}

		return blank;
	}
	
	/**
	 * Same test as isCellBlank, on a row the caller already holds; a null row counts as blank.
	 */
	@Override
	public boolean isRowCellBlank(HSSFRow r, int cell) {
		boolean blank = true;

		if(r != null) {
			HSSFCell c = r.getCell(cell);
			blank = c == null || c.getCellType() == Cell.CELL_TYPE_BLANK;
		}

		return blank;
	}

	@Override
	public void setColumnWidth(int column, int width) {
		sheet.setColumnWidth(column, width);
	}

	/**
	 * Creates the row when it is absent so the height can be stored; the height is narrowed to
	 * short.
	 */
	@Override
	public void setRowHeight(int row, int height) {
		HSSFRow r = sheet.getRow(row);
		if(r == null) {
			sheet.createRow(row);
			r = sheet.getRow(row);
		}
		
		r.setHeight((short) height);
	}

	@Override
	public void unfreeze() throws IOException {
        FreezeCommand fc = new FreezeCommand();
        // The current frozen counts are read before the command runs and passed along with false.
        fc.freezePane(this.sheet.getWorkbook(), sheet, false, getFrozenColumns(), getFrozenRows());
        addUndoCommand(fc);
	}
	
    @Override
	public boolean isFrozen() {
    	PaneInformation pane = sheet.getPaneInformation();
    	return pane != null && pane.isFreezePane();
    }
    
	/**
	 * The removal runs only when the workbook has a sheet and the index is non-negative; the
	 * command is recorded even when nothing was removed.
	 */
	@Override
	public void deleteSheet(int sheetToDelete) throws IOException {
        DeleteSheetCommand dsc = (DeleteSheetCommand) CommandFactory.create(12);
        if(sheet.getWorkbook().getNumberOfSheets() >= 1  && sheetToDelete >= 0) {
        	dsc.removeSheet(sheet.getWorkbook(), sheetToDelete);
	    }
        
        addUndoCommand(dsc);
    }

	@Override
	public void renameSheet(int sheetIndex, String name)
			throws IOException {
        RenameSheetCommand rsc = (RenameSheetCommand) CommandFactory.create(13);
        rsc.rename(sheet.getWorkbook(), sheetIndex, name);
        addUndoCommand(rsc);		
	}


	@Override
	public boolean isColumnHidden(int index) {
		return sheet.isColumnHidden(index);
	}
	
	@Override
	public boolean isRowHidden(int index) {
		return sheet.isRowHidden(index);
	}

	@Override
	public void resizeRowColumn(boolean rows, int selectionCoord, int coordinate)
			throws IOException {
		ResizeRowColCommand rrc = new ResizeRowColCommand();
		rrc.init(sheet.getWorkbook(), sheet, rows, selectionCoord, coordinate);
		addUndoCommand(rrc);
	}

	/**
	 * A true value picks the hide command and false the unhide command; both are applied through
	 * the shared ShowHideBaseCommand signature.
	 */
	@Override
	public void setRowColumnHidden(int index, int cellIndex,
			boolean value, boolean refreshHidden) throws IOException {
		ShowHideBaseCommand hrc = null;
		
		if(value)
			hrc = new HideRowColumnCommand();
		else 
			hrc = new UnhideRowColumnCommand();
		
		hrc.apply(sheet, index, cellIndex, refreshHidden);
		
		addUndoCommand(hrc);
	}
	
	
	
	/**
	 * Passes the given workbook and this sheet, with the anchor row and column, to PasteCommand,
	 * which makes the change before it is recorded.
	 */
	@Override
	public void pasteCells(HSSFWorkbook dstWB, int rowIndex, int cellIndex) throws IOException {
		PasteCommand pc = new PasteCommand();
		pc.paste(dstWB, sheet, rowIndex, cellIndex);
		addUndoCommand(pc);
	}
}
