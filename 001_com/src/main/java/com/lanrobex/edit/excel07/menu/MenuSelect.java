/*
 * Shows the selection menu as a list dialog and returns a result code for the tapped entry,
 * leaving the selecting itself to the caller. Cell, region and sheet map to result codes 1, 2 and
 * 18. Cancelling by button or back closes without a result.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuSelect extends Activity {

	/**
	 * These are positions in R.array.excel_menu_select_array and must stay in the same order as
	 * that array's entries.
	 */
	private final int MENU_SELECT_CELL = 0;
	private final int MENU_SELECT_REGION = 1;
	private final int MENU_SELECT_SHEET = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		showAlertDialog(getTaskId());

		
	}
	
	/**
	 * Closes the activity together with the dialog, since the activity sets no content view behind
	 * it.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
			dialog.dismiss();
		}
	};

	private void showAlertDialog(int id) {

		new AlertDialog.Builder(MenuSelect.this)
				.setTitle(R.string.excel_menu_select)
				.setOnCancelListener(
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.excel_menu_select_array,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									final DialogInterface dialog,
									final int which) {
								switch (which) {
								case MENU_SELECT_CELL:
									setResult(1);
									finish();
									break;
	
								case MENU_SELECT_REGION:
									setResult(2);
									finish();
									break;
	
								case MENU_SELECT_SHEET:
									setResult(18);
									finish();
									break;
	
								// Unknown positions close without setResult, so the caller
								// receives the default cancelled result.
								default:
									finish();
									break;
								}
							}
						}).show();
	}
}
