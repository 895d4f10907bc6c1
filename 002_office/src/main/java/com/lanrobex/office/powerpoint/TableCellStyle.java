/*
 * Builds a table cell style from its child elements: tcBdr, fill, fillRef and cell3D each get a
 * new handler that is stored in its field and returned so the parse continues into it. Attributes
 * are ignored, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TableCellStyle extends ElementHandler {

	public TableCellBorders borders;
	public FillPropertiesElement fill;
	public StyleMatrixReference fillRef;
	public Cell3D cell3D;

	@Override
	public void readAttributes(Attributes attributes) {

	}

	@Override
	public ElementHandler startChild(String uri) {

		ElementHandler inst = null;

		if ("tcBdr".equals(uri)) {
			// A repeated child replaces the earlier handler in its field, so only the last one is
			// kept.
			inst = borders = new TableCellBorders();
		} else if ("fill".equals(uri)) {
			inst = fill = new FillPropertiesElement();
		} else if ("fillRef".equals(uri)) {
			inst = fillRef = new StyleMatrixReference();
		} else if ("cell3D".equals(uri)) {
			inst = cell3D = new Cell3D();
		} else {
			throw new RuntimeException(
					"Element 'CT_TableStyleCellStyle' sholdn't have child element '"
							+ uri + "'!");
		}

		return inst;
	}

}
