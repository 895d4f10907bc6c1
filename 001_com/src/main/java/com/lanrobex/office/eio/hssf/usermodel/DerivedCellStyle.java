package com.lanrobex.office.eio.hssf.usermodel;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

/**
 * A style made from a cell's own style with some properties of another applied (see
 * CellStyle.derive); a redo of a format command does not apply it again.
 */
public class DerivedCellStyle extends CellStyle {
	DerivedCellStyle(PictureTable workbook, HSSFCellStyle style) {
		super(workbook, style);
	}
}
