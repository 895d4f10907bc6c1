package com.lanrobex.office.powerpoint;

/**
 * The text of a table: the cells' texts one after the other, with the cell and row properties
 * kept by text position (ParagraphTarget.TableCellProperties and TableRowProperties) beside the
 * paragraph and span properties. getIntOrDefault gives the table regions a cell lies in.
 */
public interface TableTextSource extends IntTextSource {

	/**
	 * The cell properties (Records500Registry), each at the last position of its cell.
	 */
	OrderedStore getCells();

	/**
	 * The row properties (Records1100Registry), each at the last position of its row.
	 */
	OrderedStore getRows();
}
