/*
 * Builds an empty table of rows by cols cells at one text position. insertCells runs once: it
 * inserts one paragraph mark per cell plus one more, prepares a paragraph holder for each mark,
 * and then calls redo. redo places those holders in the paragraph tree and creates the table tree
 * entries for cells, row ends and the table end. Later redo calls reuse the same paragraph holders
 * but build new table holders each time.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import java.util.ArrayList;

public class InsertTableUndoCommand extends UndoCommand {

	private static final long serialVersionUID = -8609117272488814541L;
	
	/**
	 * Paragraph holders built by insertCells, one per inserted mark; redo inserts these same
	 * objects from _position onward, so redo inserts no paragraphs until insertCells has filled
	 * the list.
	 */
	ArrayList<PropertiesHolder> _paragraphHolders = new ArrayList<PropertiesHolder>();

	private TextDocument _text;
	private int _position;
	private int _rows;
	private int _cols;

	public InsertTableUndoCommand(TextDocument text, int pos, int rows, int cols) {
		_text = text;
		_position = pos;
		_rows = rows;
		_cols = cols;
	}
	
	public void insertCells() {
		int pos = _position;
		int rows = _rows;
		int cols = _cols;
		
		// Read before the insert so that the new marks take the paragraph properties that applied
		// at pos.
		ElementProperties paragraphProps = _text.getPropertiesAt(pos, ElementPropertiesType.paragraphProperties);
		// One mark per cell plus one more: for 2 rows by 3 cols this is 7 marks, all inserted at
		// pos before any holder is placed.
		int numCells = ( rows * cols + 1 );
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < numCells; i++) {
			text.append('\n');
		}
		
		_text.insertText(pos, text, false);
		
		int hostId = _text.getHostId();
		// A single copy of those properties is shared by every holder created below.
		ElementProperties props = paragraphProps.copy();
		
		ArrayList<PropertiesHolder> holders = _paragraphHolders;
		for (int i = 0; i < numCells; i++) {
			holders.add(new PropertiesHolder(props, hostId));
		}
		
		// redo does the tree work, so the first run and every later redo follow the same path.
		redo();
	}
	
	@Override
	public void dispose() {
		// After this the command holds no document, so redo must not be called again.
		_paragraphHolders.clear();
		_text = null;
	}
	
	private TablePropertiesHolder createTableHolder(int num, int tableLevel, ElementProperties cellProps, ElementProperties rowProps, ElementProperties tableProps) {
		TablePropertiesHolder holder = createRowHolder(num, tableLevel, cellProps, rowProps);
		holder._tableProperties = tableProps;
		return holder; 
	}

	/**
	 * Adds a holder with the given table level and cell properties at num only when the tables
	 * tree's key for num is not num itself; otherwise it adds nothing and returns null.
	 */
	private TablePropertiesHolder createCellHolder(int num, int tableLevel, ElementProperties cellProps) {
		TablePropertiesHolder holder = null;
		IElementsTree<TablePropertiesHolder> tables = _text.getTables();
		if (num != tables.getKey(num)) {
			holder = new TablePropertiesHolder();
			holder._tableLevel = tableLevel;
			holder._cellProperties = cellProps;
			tables.insert(holder, num);
		}
		return holder;
	}

	private TablePropertiesHolder createRowHolder(int num, int tableLevel, ElementProperties cellProps, ElementProperties rowProps) {
		TablePropertiesHolder holder = createCellHolder(num, tableLevel, cellProps);
		holder._rowProperties = rowProps;
		return holder; 
	}

	
	
	@Override
	public void redo() {
		int rows = _rows;
		int cols = _cols;
		IElementsTree<PropertiesHolder> paragraphs = _text.paragraphs;
		ArrayList<PropertiesHolder> holders = _paragraphHolders;
		int numHolders = holders.size();

		int pos = _position;
		for (int i = 0; i < numHolders; i++) {
			PropertiesHolder holder = holders.get(i);
			paragraphs.insert(holder, pos + i);
		}
		// Table entries start one past the first mark. Trace for pos 10, 2 rows, 3 cols: begin
		// level allocated at 11, cells at 12 and 13, row end at 14, cells at 15 and 16, table end
		// at 17, so rows*cols = 6 entries while the paragraph holders sit at 10 to 16.
		int position = pos + 1;


		int tableLevel = allocateBeginLevel(position);

		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols - 1; col++) {
				createCellHolder(++position, tableLevel, CellProperties.DEFAULT);
			}
			// Only rows before the last get a row-end holder; the final cell is left to
			// createTableHolder, which adds row and table properties on top of the cell
			// properties.
			if (row < rows - 1) {
				createRowHolder(++position, tableLevel, CellProperties.DEFAULT, TableRowProperties.DEFAULT_ROW);
			}
		}
		createTableHolder(++position, tableLevel, CellProperties.DEFAULT, TableRowProperties.DEFAULT_ROW, TableProperties.DEFAULT_TABLE);
		int lastParPos = _text.lastIndexOfProperty(position, ElementPropertiesType.paragraphProperties);
		_text.commitRanges(position, lastParPos);
	}


	/**
	 * Returns the begin level for the new table. If the tree's key at pos differs from _position,
	 * a new holder is added at pos one level above getRunEnd(pos), so run end 0 gives level 1;
	 * otherwise the holder already there has its begin level raised by one.
	 */
	private int allocateBeginLevel(int pos) {
		TablePropertiesHolder holder;
		IElementsTree<TablePropertiesHolder> tables = _text.getTables();
		if (_position != tables.getKey(pos)) {
			holder = new TablePropertiesHolder();
			holder._beginElementLevel = _text.getRunEnd(pos) + 1;
			tables.insert(holder, pos);
		} else {
			holder = tables.getValue(pos);
			holder._beginElementLevel++;
		}
		return holder._beginElementLevel;
	}

	@Override
	public void undo() {
		
	}


}
