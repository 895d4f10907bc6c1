package com.lanrobex.office.powerpoint;

/**
 * A table: a text shape whose text holds the cells' texts in row order, with the properties of
 * each cell and row stored at the cell's and row's last text position, and the table's own
 * properties (style options and style reference) in its table model.
 */
public class TableShape extends TextShape implements TableTextSource {

	protected Records1000Registry tableModel;

	protected OrderedStore cellProperties;

	protected OrderedStore rowProperties;

	public TableShape(PowerPointDocument context, PrefixedId source, String name) {
		super(context, source, name);
		this.tableModel = new Records1000Registry();
		this.cellProperties = new PositionedList();
		this.rowProperties = new PositionedList();
	}

	public Records1000Registry getTableModel() {
		return tableModel;
	}

	@Override
	public OrderedStore getCells() {
		return cellProperties;
	}

	@Override
	public OrderedStore getRows() {
		return rowProperties;
	}

	private OrderedStore storeOf(ParagraphTarget type) {
		return type == ParagraphTarget.TableCellProperties ? cellProperties
				: type == ParagraphTarget.TableRowProperties ? rowProperties : null;
	}

	@Override
	public int getNextIndex(int position, ParagraphTarget type) {
		OrderedStore store = storeOf(type);
		return store == null ? super.getNextIndex(position, type) : store.findPrevious(position) + 1;
	}

	@Override
	public int getRunLength(int position, ParagraphTarget type) {
		OrderedStore store = storeOf(type);
		if (store == null) {
			return super.getRunLength(position, type);
		}
		int index = store.findIndex(position);
		return index < 0 ? text.length() - position : index + 1 - position;
	}

	@Override
	public StyleProperties2 getRunAt(int position, ParagraphTarget type) {
		OrderedStore store = storeOf(type);
		return store == null ? super.getRunAt(position, type) : (StyleProperties2) store.get(position);
	}

	/**
	 * The regions of the table that the cell at position lies in, as TableCellStyle2 reads them:
	 * 1 first row, 2 last row, 4 first column, 8 last column, 16 the first of each two banded rows,
	 * 32 the first of each two banded columns. Banding starts after a first row or column that the
	 * style options (flags, in the same bits) single out.
	 */
	@Override
	public int getIntOrDefault(int position, int flags) {
		int rowStart = getNextIndex(position, ParagraphTarget.TableRowProperties);
		int rowEnd = rowStart + getRunLength(rowStart, ParagraphTarget.TableRowProperties);
		int row = 0;
		int rows = 0;
		for (int start = 0, length; (length = getRunLength(start, ParagraphTarget.TableRowProperties)) > 0; start += length) {
			if (start < rowStart) {
				row++;
			}
			rows++;
		}
		int column = 0;
		int cellStart = getNextIndex(position, ParagraphTarget.TableCellProperties);
		for (int start = rowStart; start < rowEnd; start += getRunLength(start, ParagraphTarget.TableCellProperties)) {
			Records500Registry cell = (Records500Registry) getRunAt(start, ParagraphTarget.TableCellProperties);
			IntProperty2 span = cell == null ? null : (IntProperty2) cell.findProperty(504);
			if (start < cellStart) {
				column += span == null ? 1 : span.getValue();
			}
		}
		int result = 0;
		if (row == 0) {
			result |= 1;
		}
		if (row == rows - 1) {
			result |= 2;
		}
		if (column == 0) {
			result |= 4;
		}
		if (cellStart + getRunLength(cellStart, ParagraphTarget.TableCellProperties) >= rowEnd) {
			result |= 8;
		}
		int band = row - ((flags & 1) != 0 ? 1 : 0);
		if (band >= 0 && band % 2 == 0) {
			result |= 16;
		}
		band = column - ((flags & 4) != 0 ? 1 : 0);
		if (band >= 0 && band % 2 == 0) {
			result |= 32;
		}
		return result;
	}
}
