/*
 * Shows a titled list offering to freeze rows, columns or both, and reports the tap or a cancel to
 * the FreezeListener given at construction. The dialog is built once in the constructor, and show
 * only displays it. The listener is called without a null check, so it must be set.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanrobex.office.excel.ExcelResources;

/**
 * Wraps a three-item list dialog built once in the constructor. A tap maps to a freeze callback,
 * and cancelling calls onCancel.
 */
public class FreezePaneDialog implements DialogInterface.OnCancelListener,
		DialogInterface.OnClickListener {
	public interface FreezeListener {
		void onFreezeRow();

		void onFreezeColumn();

		void onFreezeRowAndColumn();

		void onCancel();
	}

	AlertDialog dialog;
	FreezeListener listener;

	public FreezePaneDialog(Context context, FreezeListener listener) {
		// The label order fixes the positions that onClick maps: 0 is row, 1 is column and 2 is
		// both.
		String[] items = new String[3];
		items[0] = context
				.getString(ExcelResources.StringIds.excel_2003_row);
		items[1] = context
				.getString(ExcelResources.StringIds.excel_2003_column);
		items[2] = context
				.getString(ExcelResources.StringIds.excel_2003_rowandcolumn);

		this.listener = listener;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				ExcelResources.LayoutIds.excel_2003_spinner_text,
				items);
		// With this as the click listener, the tapped item's position arrives in onClick as which.
		builder.setAdapter(adapter, this);
		builder.setOnCancelListener(this);
		builder.setTitle(ExcelResources.StringIds.excel_2003_freeze);
		this.dialog = builder.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onCancel();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			listener.onFreezeRow();
			break;
		case 1:
			listener.onFreezeColumn();
			break;
		case 2:
			listener.onFreezeRowAndColumn();
			break;
		// Positions outside 0 to 2 do nothing.
		default:
			break;
		}
	}

	public void show() {
		dialog.show();
	}
}
