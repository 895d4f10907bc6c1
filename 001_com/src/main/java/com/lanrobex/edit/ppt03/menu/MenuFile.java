/*
 * Shows a list dialog of file actions and reports the chosen one to the launching activity through
 * its result code before finishing. Create, close and save-as only set codes 100, 2 and 101 for
 * the caller to act on. Save is done here: it writes the document to PowerPoint.fileName and sets
 * code 3 only when that succeeds. Cancel and back finish with no result.
 */
package com.lanrobex.edit.ppt03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt03.util.PptOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.ppt03.convertor.PowerPoint;

public class MenuFile extends Activity {
	
	/**
	 * These values are list positions in ppt_menu_file_array, so the item order of that array must
	 * match them.
	 */
	public final static int MENU_FILE_CREATE = 0;
	public final static int MENU_FILE_CLOSE = 1;
	public final static int MENU_FILE_SAVE = 2;
	public final static int MENU_FILE_SAVEAS = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(GlobalParameters.screenOrientation);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(final int id) {
		new AlertDialog.Builder(this).setTitle(R.string.ppt_menu_file)
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
				dialog.dismiss();
			}
		})
		.setNegativeButton(R.string.cancel, cancelButton)
		.setItems(R.array.ppt_menu_file_array, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
				case MENU_FILE_CREATE:
					setResult(100);
					finish();
					break;
				case MENU_FILE_CLOSE:
					setResult(2);
					finish();
					break;
				case MENU_FILE_SAVE:
					// A failed save leaves the result unset, so the caller gets the default
					// RESULT_CANCELED; both outcomes show a toast and finish.
					try {
						PptOpenSave.modifyDocumentAndSave(PowerPoint.fileName);
						setResult(3);
						Toast.makeText(MenuFile.this, R.string.save_success, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						Toast.makeText(MenuFile.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
						Log.e("save", "error!");
					}
					finish();
					break;
				case MENU_FILE_SAVEAS:
					setResult(101);
					finish();
					break;
				default:
					finish();
					break;
				}
			}
		}).show();
	}
	
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			finish();
			dialog.dismiss();
		}
	};

}
