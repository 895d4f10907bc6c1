package com.lanrobex.office.excel.dialog;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;

/**
 * Callback that receives one Record per call: the format a dialog edited.
 */
public interface RecordVisitor {
	void visit(com.lanrobex.office.eio.hssf.model.Record record);

	default void onStyleChanged(CellStyle style) {
		visit(style);
	}
}
