/*
 * Shows the file menu as a list dialog, turns the tapped entry into a result code for the calling
 * activity, and closes; the dialog does no file work itself. Create, close, save and save-as map
 * to 10004, 10006, 10007 and 10008. Cancelling, or an unknown position, closes with no result set.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuFile extends Activity{
	
	/**
	 * These constants are list positions that the switch compares with the tapped index, so they
	 * must follow the order of entries in R.array.excel_menu_file_array.
	 */
	private final int MENU_FILE_CREATE = 0;
	private final int MENU_FILE_CLOSE = 1;
	private final int MENU_FILE_SAVE = 2;
	private final int MENU_FILE_SAVEAS = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		showAlertDialog(getTaskId());
	}
	
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
			dialog.dismiss();
		}
	};

	private void showAlertDialog(int id) {
		
		new AlertDialog.Builder(MenuFile.this)
				.setTitle(R.string.excel_menu_file)
				.setOnCancelListener(
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.excel_menu_file_array,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									final DialogInterface dialog,
									final int which) {
								switch (which) {
								case MENU_FILE_CREATE:
									setResult(10004);
									finish();
									break;
	
								case MENU_FILE_CLOSE:
									setResult(10006);
									finish();
									break;
									
								case MENU_FILE_SAVE:
									setResult(10007);
									finish();
									break;
									
								case MENU_FILE_SAVEAS:
									setResult(10008);
									finish();
									break;
	
								// Any other position closes without calling setResult, so the
								// caller sees the default cancelled result.
								default:
									finish();
									break;
								}
							}

						}).show();

	}
	
}
