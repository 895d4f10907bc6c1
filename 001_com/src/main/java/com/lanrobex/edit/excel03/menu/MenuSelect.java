/*
 * Shows the selection menu as a list dialog and returns a result code for the chosen item: 1 for a
 * cell, 2 for a region, 18 for the whole sheet. Cancel, back and the negative button close the
 * activity with no result set.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

/**
 * 菜单：选择
 */
public class MenuSelect extends Activity {

	/**
	 * These values must match the item positions in R.array.excel_menu_select_array.
	 */
	private final int MENU_SELECT_CELL = 0;
	private final int MENU_SELECT_REGION = 1;
	private final int MENU_SELECT_SHEET = 2;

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
	
	private void showAlertDialog(int id){
		switch (id) {

		default:
			new AlertDialog.Builder(MenuSelect.this).setTitle(R.string.excel_menu_select).setOnCancelListener(new DialogInterface.OnCancelListener() {
	
				public void onCancel(DialogInterface dialog) {
					finish();
					dialog.dismiss();
				}
	
			}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.excel_menu_select_array, new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog, int which) {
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
