/*
 * Shows the file menu as a list dialog and turns the chosen item into a result code for the
 * caller, then closes. Only the save item looks at the open workbook. It checks whether the
 * workbook is editable and where it lives to pick between the plain save code and the save-as
 * code. Create, close and save-as return fixed codes.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.xls.model.WorkBookXLS;

/**
 * 菜单：文件
 */
public class MenuFile extends Activity {

	/**
	 * These values must match the item positions in R.array.excel_menu_file_array.
	 */
	private final int MENU_FILE_CREATE = 0;
	private final int MENU_FILE_CLOSE = 1;
	private final int MENU_FILE_SAVE = 2;
	private final int MENU_FILE_SAVEAS = 3;

	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int i) {
			finish();
			dialog.dismiss();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 按全局设置的屏幕方向显示
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The switch in showAlertDialog has only a default branch, so the task id passed here does
		// not change the dialog.
		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(int dialogId) {
		switch (dialogId) {

		default:
			new AlertDialog.Builder(MenuFile.this).setTitle(R.string.excel_menu_file).setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					finish();
					dialog.dismiss();
				}

			}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.excel_menu_file_array, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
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
						// An editable workbook returns 10007 unless its path starts with
						// "/system/" or "/data/"; then it returns 10008, the same code as save-as.
						// For example, "/data/x.xls" gives 10008. A workbook that is not editable
						// shows a toast and also returns 10008.
						if(WorkBookXLS.getInstance().isEditable()){
							// 系统目录下的文件只能另存为
							if (WorkBookXLS.getInstance().getPath().startsWith("/system/") || WorkBookXLS.getInstance().getPath().startsWith("/data/")) {
								setResult(10008);
							} else {
								setResult(10007);
							}
						}else{
							Toast.makeText(MenuFile.this, R.string.excel03_can_only_save_as, Toast.LENGTH_LONG).show();
							MenuFile.this.setResult(10008);
						}
						finish();
						break;
					case MENU_FILE_SAVEAS:
						MenuFile.this.setResult(10008);
						finish();
						break;
					// Any other position closes without a result, so the caller gets the default
					// canceled result.
					default:
						finish();
						break;
					}
				}

			}).show();
			break;
		}

	}
}
