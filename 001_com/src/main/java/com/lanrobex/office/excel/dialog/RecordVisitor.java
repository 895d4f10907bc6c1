package com.lanrobex.office.excel.dialog;

/**
 * Callback that receives one Record per call.
 */
public interface RecordVisitor {
	void visit(com.lanrobex.office.eio.hssf.model.Record record);
}
