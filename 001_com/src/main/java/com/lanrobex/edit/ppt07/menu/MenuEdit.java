/*
 * Shows an edit menu as a list dialog on top of an untitled activity that sets no content view of
 * its own. Picking the first item forces the soft keyboard onto the static PptView07.oliveView.
 * Every item, the Cancel button and cancelling the dialog all finish the activity without setting
 * a result, so the caller gets the default canceled result.
 */
package com.lanrobex.edit.ppt07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt.PptView07;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuEdit extends Activity {
	/** 编辑文字 */
	public final static int MENU_EDIT_INPUT = 0;

	// 取消按钮事件
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int i) {
			finish();
			dialog.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// requestWindowFeature has to run before any content is attached to the window, which is
		// why it comes before the dialog is built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(this.getTaskId());
	}

	/** 显示选择页菜单对话框 */
	private void showAlertDialog(int id) {
		new AlertDialog.Builder(this).setTitle(R.string.ppt_menu_edit).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.ppt_menu_edit_array, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				/*
				 * 返回消息码，使用switch...case语句
				 */
				switch (which) {
				/* 编辑文字 */
				case MENU_EDIT_INPUT:
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// The keyboard is requested for a view owned elsewhere, not for anything in
					// this activity, which finishes right after.
					imm.showSoftInput(PptView07.oliveView, InputMethodManager.SHOW_FORCED);
					finish();
					break;
				default:
					finish();
					break;
				}
			}
		}).show();
	}
}
