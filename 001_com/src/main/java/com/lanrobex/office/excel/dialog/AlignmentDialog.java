/*
 * Edits a cell style's horizontal alignment, vertical alignment and indent in an alert dialog,
 * then writes the choices back to the CellStyle and reports the style to the RecordVisitor.
 * onCreate inflates the layout and wires OK and Cancel. onStart fills the spinners and indent
 * picker from the cell each time the dialog starts. The OK button runs applyChanges, which maps
 * spinner positions back to alignment codes.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.excel.ExcelResources;
import com.lanrobex.widgets.NumberPicker;

@SuppressWarnings("deprecation")
public class AlignmentDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	RecordVisitor listener;
	CellStyle cell;
	/**
	 * Set from the two enable flags: 0 when horizontal is off, 1 when only vertical is off, 2 when
	 * both are on.
	 */
	int mode;

	View contentView;

	public AlignmentDialog(RecordVisitor listener, Context context,
			CellStyle cell, boolean horizontalEnabled,
			boolean verticalEnabled) {
		super(context);
		this.listener = listener;
		this.cell = cell;

		if (!horizontalEnabled) {
			mode = 0;
		} else if (!verticalEnabled) {
			mode = 1;
		} else {
			mode = 2;
		}
	}

	private void applyChanges() {
		// Positions 0 to 3 store alignment codes 0 to 3, and position 4 stores code 5, which is
		// the inverse of the mapping in populate; any other position leaves the alignment
		// unchanged.
		switch (getHorizontalSpinner().getSelectedItemPosition()) {
		case 0:
			cell.setAlignment((short) 0);
			break;
		case 1:
			cell.setAlignment((short) 1);
			break;
		case 2:
			cell.setAlignment((short) 2);
			break;
		case 3:
			cell.setAlignment((short) 3);
			break;
		case 4:
			cell.setAlignment((short) 5);
			break;
		}

		switch (getVerticalSpinner().getSelectedItemPosition()) {
		case 0:
			cell.setVerticalAlignment((short) 0);
			break;
		case 1:
			cell.setVerticalAlignment((short) 1);
			break;
		case 2:
			cell.setVerticalAlignment((short) 2);
			break;
		}

		// the indent applies only to the second and fourth horizontal choices
		if (getHorizontalSpinner().getSelectedItemPosition() == 1
				|| getHorizontalSpinner().getSelectedItemPosition() == 3) {
			cell.setIndention((short) getNumberPicker().getCurrent());
		}
		// The listener is told only after all three properties are set, so it sees the finished
		// style.
		listener.onStyleChanged(cell);
	}

	protected Spinner getHorizontalSpinner() {
		return (Spinner) findViewById(ExcelResources.ViewIds.horizontalSpinner);
	}

	protected Spinner getVerticalSpinner() {
		return (Spinner) findViewById(ExcelResources.ViewIds.verticalSpinner);
	}

	protected NumberPicker getNumberPicker() {
		return (NumberPicker) findViewById(ExcelResources.ViewIds.numberPicker);
	}

	public void populate() {
		int verticalPos = 0;
		int horizontalPos;
		// Unknown alignment codes fall back to position 0; for example code 5 selects position 4
		// and code 4 selects position 0.
		switch (FormatUtil.getAlignment(cell)) {
		case 1:
			horizontalPos = 1;
			break;
		case 2:
			horizontalPos = 2;
			break;
		case 3:
			horizontalPos = 3;
			break;
		case 5:
			horizontalPos = 4;
			break;
		default:
			horizontalPos = 0;
			break;
		}
		getHorizontalSpinner().setSelection(horizontalPos);
		// Vertical codes 0 to 2 map straight to positions, and any other code shows position 0.
		switch (FormatUtil.getVerticalAlignment(cell)) {
		case 0:
			break;
		case 1:
			verticalPos = 1;
			break;
		case 2:
			verticalPos = 2;
			break;
		default:
			verticalPos = 0;
			break;
		}
		getVerticalSpinner().setSelection(verticalPos);

		short indent = FormatUtil.getIndention(cell);
		getNumberPicker().setCurrent(indent);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Only the OK button applies changes; Cancel falls through and the dialog just closes.
		case AlertDialog.BUTTON1:
			applyChanges();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		Context context = getContext();
		contentView = LayoutInflater.from(context).inflate(
				ExcelResources.LayoutIds.excel_2003_dialog_format_cell_alignment, null);
		// View, title and buttons are set before super.onCreate, which builds the alert layout
		// from them; the number picker is looked up only afterwards, once that layout is
		// installed.
		setView(contentView);
		setTitle(ExcelResources.StringIds.excel_2003_alignmentincell);
		setButton(AlertDialog.BUTTON1,
				context.getString(ExcelResources.StringIds.excel_2003_ok),
				this);
		setButton(AlertDialog.BUTTON2, context
				.getString(ExcelResources.StringIds.excel_2003_cancel), this);
		super.onCreate(state);
		NumberPicker view = getNumberPicker();
		view.setFormatter(NumberPicker.PLAIN_FORMATTER);
		// Indent values are limited to 0 through 250.
		view.setRange(0, 250);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		contentView = null;
	}

	@Override
	protected void onStart() {
		// Because populate runs on every start, a reopened dialog shows the cell's current values
		// rather than earlier unsaved edits.
		populate();
	}

}
