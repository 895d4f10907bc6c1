/*
 * An alert dialog that holds a DialogCallback, a CellStyleForBorders and the HSSFWorkbook it was
 * built with; its click and dismiss handlers are both empty, so pressing a button or dismissing
 * changes nothing in the style.
 */
package com.lanrobex.office.excel.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import org.apache.poi.hssf.usermodel.CellStyleForBorders;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class BorderDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	DialogCallback listener;
	
	/** The view that populates the Border dialog */
	View dialogView;
	CellStyleForBorders borderStyle;
	HSSFWorkbook workbook;

	/**
	 * Leaves listener, borderStyle and workbook null.
	 */
	protected BorderDialog(Context context) {
		super(context);
	}
	
	public BorderDialog(DialogCallback listener, Context context,
			CellStyleForBorders borderStyle, HSSFWorkbook work) {
		super(context);
		this.listener = listener;
		this.borderStyle = borderStyle;
		this.workbook = work;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int button) {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
