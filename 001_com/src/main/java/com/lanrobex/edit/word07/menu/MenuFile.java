/*
 * Shows the file menu as a list dialog and reports the choice to the launching activity through
 * the result code: 100 for create, 2 for close, 101 for save-as, and 3 after a successful save.
 * Only save does its work here, writing the shared Dom document to its own file name through
 * DocxOpenSave.modifyDocumentAndSave. The other items leave the action to whoever receives the
 * result. Item positions are matched against the MENU_FILE constants, so they must follow the
 * order of R.array.word_menu_file_array.
 */
package com.lanrobex.edit.word07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word07.util.DocxOpenSave;
import com.lanrobex.edit.word07.util.Dom;

public class MenuFile extends Activity {
	private final static int MENU_FILE_CREATE = 0;
	private final static int MENU_FILE_CLOSE = 1;
	private final static int MENU_FILE_SAVE = 2;
	private final static int MENU_FILE_SAVEAS = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(int id) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.word_menu_file)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog finishes without setting any result.
						MenuFile.this.finish();
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.word_menu_file_array,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case MENU_FILE_CREATE:
									MenuFile.this.setResult(100);
									MenuFile.this.finish();
									break;
								case MENU_FILE_CLOSE:
									MenuFile.this.setResult(2);
									MenuFile.this.finish();
									break;
								case MENU_FILE_SAVE:
									try {
										String file = Dom.getInstance().getFilename();
										// On failure no result is set, so the caller gets the
										// activity's default canceled result; the menu closes
										// either way.
										DocxOpenSave.modifyDocumentAndSave(file);
										MenuFile.this.setResult(3);
										Toast.makeText(MenuFile.this,
												R.string.save_success,
												Toast.LENGTH_SHORT).show();
									} catch (Exception e) {
										Toast.makeText(MenuFile.this,
												R.string.save_fail,
												Toast.LENGTH_SHORT).show();
										Log.e("save", "error!");
									}
									MenuFile.this.finish();
									break;
								case MENU_FILE_SAVEAS:
									MenuFile.this.setResult(101);
									MenuFile.this.finish();
									break;
								default:
									MenuFile.this.finish();
									break;
								}
							}
						}).show();
	}

	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			MenuFile.this.finish();
			dialog.dismiss();
		}
	};


}
