/*
 * Shows the spreadsheet Edit menu as a list dialog over an activity with no title or layout, and
 * reports the choice to the caller as the activity result code. List positions 0 to 10 each map to
 * one fixed code before the activity finishes. Cancelling, the Cancel button or any other position
 * finish with no code set, so the caller sees the default cancelled result.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuEdit extends Activity {

	/**
	 * Positions of the items in R.array.excel07_menu_edit_array; the switch below relies on the
	 * resource listing its items in this order.
	 */
	private final int MENU_EDIT_CUT = 0;
	private final int MENU_EDIT_COPY = 1;
	private final int MENU_EDIT_PASTE = 2;
	private final int MENU_EDIT_CONTENT = 3;
	private final int MENU_EDIT_FORMULA = 4;
	private final int MENU_EDIT_FORMAT = 5;
	private final int MENU_EDIT_NUMERIC = 6;
	private final int MENU_EDIT_INSERT_ROW = 7;
	private final int MENU_EDIT_INSERT_COLUMN = 8;
	private final int MENU_EDIT_DELETE_ROW = 9;
	private final int MENU_EDIT_DELETE_COLUMN = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕的方向
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog is all the user sees, because onCreate sets no content view.
		this.showAlertDialog(this.getTaskId());
	}

	private void showAlertDialog(int id) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.excel_menu_edit)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// Back or touch-outside ends the activity without setResult, so the caller
						// gets the default cancelled result.
						finish();
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.excel07_menu_edit_array,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// The 'which' argument contains the index
								// position
								// of the selected item
								switch (which) {

								case MENU_EDIT_CUT:
									// Each case sets a code the calling activity dispatches on,
									// then finishes. Codes 7 and 8 are used by the cell content
									// and format editors, so these values must stay distinct from
									// them.
									setResult(15);
									finish();
									break;

								case MENU_EDIT_COPY:
									setResult(16);
									finish();
									break;
									
								case MENU_EDIT_PASTE:
									setResult(17);
									finish();
									break;
									
								case MENU_EDIT_CONTENT:
									setResult(5);
									finish();
									break;

								case MENU_EDIT_FORMULA:
									setResult(19);
									finish();
									break;
								case MENU_EDIT_FORMAT:
									setResult(6);
									finish();
									break;

								case MENU_EDIT_NUMERIC:
									setResult(13);
									finish();
									break;

								case MENU_EDIT_INSERT_ROW:
									setResult(9);
									finish();
									break;

								case MENU_EDIT_INSERT_COLUMN:
									setResult(10);
									finish();
									break;

								case MENU_EDIT_DELETE_ROW:
									setResult(11);
									finish();
									break;

								case MENU_EDIT_DELETE_COLUMN:
									setResult(12);
									finish();
									break;

								// Positions above 10 close the menu with no result code.
								default:
									finish();
									break;
								}

							}
						}).show();
	}

	/**
	 * Listener for the negative button; it has the same effect as cancelling the dialog.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			finish();
			dialog.dismiss();
		}
	};
}
