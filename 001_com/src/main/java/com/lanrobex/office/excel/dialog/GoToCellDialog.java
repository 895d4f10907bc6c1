/*
 * Asks for a cell address in a text field; once the address parses, it hands the parsed reference
 * to a CellSelectListener and closes. create builds the view through the constructor, then builds
 * the dialog, and wires submit to both the positive button and the Enter key. Invalid text shows a
 * toast and keeps the dialog open. Dismissal clears the view and dialog fields, so the object
 * cannot submit again afterwards.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.excel.ExcelResources;

public class GoToCellDialog implements DialogInterface.OnDismissListener,
		View.OnKeyListener {
	/**
	 * Accepts one or two letters followed by digits, such as "B12", which gives row 11 and column
	 * 1, both zero-based. Other input, row 0, and a row number beyond int range, leave valid false
	 * and row and column at 0.
	 */
	public class CellReference {
		private int row, column;
		private boolean valid = false;

		public CellReference(String param) {
			if (param.matches("([a-zA-Z]){1,2}\\d{1,9}")) {
				// For "AA3" the letters are "aa" and the digits are "3", giving neuRow 2.
				String ref = param.split("\\d+")[0].toLowerCase();
				int neuRow = Integer.parseInt(param.split("[a-zA-Z]{1,2}")[1]) - 1;
				int neuColumn = 0;
				// Column letters count in bijective base 26: A is 1, Z is 26, AA is 27.
				for (int i = 0; i < ref.length(); i++) {
					// The compound assignment casts the double product back to int, so "aa" sums
					// 1*26 + 1 = 27 and is stored as column 26.
					neuColumn += (ref.charAt(i) - 'a' + 1)
							* Math.pow(26, ref.length() - i - 1);
				}
				// Address row 0 gives neuRow -1 and is rejected.
				if (neuRow >= 0) {
					row = neuRow;
					column = neuColumn - 1;
					valid = true;
				}
			}
		}

		public int getColumn() {
			return column;
		}

		public int getRow() {
			return row;
		}

		public boolean isValid() {
			return valid;
		}

	}

	public interface CellSelectListener {
		void onCellSelected(CellReference cell);
	}

	private Dialog dialog;
	private CellSelectListener listener;
	private View view;
	private EditText input;

	/**
	 * Use create, which registers this object as the dismiss listener.
	 */
	protected GoToCellDialog(Context context, CellSelectListener listener) {
		this.listener = listener;
		this.view = LayoutInflater.from(context).inflate(
				ExcelResources.LayoutIds.excel_2003_dialog_text_input, null);
		// view must be inflated first, because both lookups search it.
		this.input = getInputField();
		getMessageView().setText(
				ExcelResources.StringIds.excel_2003_entercellcoordinates);
		input.setOnKeyListener(this);
	}

	public static Dialog create(Context context, CellSelectListener listener) {
		final GoToCellDialog tmp = new GoToCellDialog(context, listener);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(ExcelResources.StringIds.excel_2003_skiptocell);
		builder.setView(tmp.view);
		// A null listener still creates the button. Its real handler is set in onShow, once the
		// button can be fetched. Replacing its click listener there also stops the automatic
		// dismiss, so wrong input keeps the dialog open.
		builder.setPositiveButton(ExcelResources.StringIds.excel_2003_ok, null);
		builder.setNegativeButton(ExcelResources.StringIds.excel_2003_cancel,
				null);
		tmp.dialog = builder.create();
		tmp.dialog.setOnDismissListener(tmp);
		tmp.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								tmp.submit();
							}
						});
			}
		});
		return tmp.dialog;
	}

	private boolean submit() {
		CellReference ref = new CellReference(getInputField().getText()
				.toString());
		boolean isValid = ref.isValid();
		// On failure the text stays for correction. On success the listener runs before dismissal,
		// while dialog and view are still set.
		if (!isValid) {
			Toast.makeText(view.getContext(),
					ExcelResources.StringIds.excel_2003_coordinateswrong,
					Toast.LENGTH_LONG).show();
		} else {
			listener.onCellSelected(ref);
			dialog.dismiss();
		}
		return isValid;
	}

	protected EditText getInputField() {
		return (EditText) view
				.findViewById(ExcelResources.ViewIds.editText);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Dropping these references ends the object's use, because submit and the view lookups
		// need them.
		view = null;
		this.dialog = null;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Enter is consumed on both down and up so the field never handles it, and submitting only
		// on up runs one check per press.
		case KeyEvent.KEYCODE_ENTER:
			if (event.getAction() == KeyEvent.ACTION_UP) {
				submit();
			}
			return true;
		}
		return false;
	}

	protected TextView getMessageView() {
		return (TextView) view.findViewById(ExcelResources.ViewIds.text);
	}

}
