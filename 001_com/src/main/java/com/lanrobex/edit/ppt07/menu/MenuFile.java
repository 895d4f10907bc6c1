/*
 * Presents the file menu as a list dialog and reports the choice to the calling activity through
 * result codes: 100 for new, 2 for close, 3 after a successful save and 101 for save as. Only
 * saving does work here: it writes the document to the file named by
 * Dom.getInstance().getDocZipFile().getName(). The other choices leave the action to the caller.
 * Cancelling by button or back key finishes with no result set.
 */
package com.lanrobex.edit.ppt07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.util.PptOpenSave;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuFile extends Activity {
	/** 新建 */
	public final static int MENU_FILE_CREATE = 0;
	/** 关闭 */
	public final static int MENU_FILE_CLOSE = 1;
	/** 保存 */
	public final static int MENU_FILE_SAVE = 2;
	/** 另存为 */
	public final static int MENU_FILE_SAVEAS = 3;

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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(this.getTaskId());
	}

	/** 显示选择页菜单对话框 */
	private void showAlertDialog(int id) {
		new AlertDialog.Builder(this).setTitle(R.string.ppt_menu_file).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.ppt_menu_file_array, new DialogInterface.OnClickListener() {

			// 点击按钮事件
			public void onClick(DialogInterface dialog, int which) {
				/*
				 * 返回消息码，使用switch...case语句
				 */
				switch (which) {
				/* 新建 */
				case MENU_FILE_CREATE:
					setResult(100);
					finish();
					break;
				/* 关闭 */
				case MENU_FILE_CLOSE:
					setResult(2);
					finish();
					break;
				/* 保存 */
				case MENU_FILE_SAVE:
					try {
						// Saving runs synchronously in the click handler on the UI thread. Result
						// 3 is set only after modifyDocumentAndSave returns, so a failed save
						// keeps the default canceled result and only shows the failure toast.
						PptOpenSave.modifyDocumentAndSave(Dom.getInstance().getDocZipFile().getName());
						setResult(3);
						Toast.makeText(MenuFile.this, R.string.save_success, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						Toast.makeText(MenuFile.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
						Log.e("save", "", e);
					}
					finish();
					break;
				/* 另存为 */
				case MENU_FILE_SAVEAS:
					// Only the code is returned; asking for a new name and writing the file are
					// left to the caller.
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
}
