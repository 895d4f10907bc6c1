package com.lanrobex.office.eio.hssf.usermodel;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

/**
 * A style that only restores what a cell had before (undo); a redo does not apply it again.
 */
public class DerivedCellStyle extends CellStyle {
	DerivedCellStyle(PictureTable workbook, HSSFCellStyle style) {
		super(workbook, style);
	}
}
