/*
 * Shows a title-less list dialog of spreadsheet edit actions, sends the chosen action back to the
 * calling activity as a numeric result code, and then closes. onCreate sets the orientation and
 * window style and opens the dialog at once. A tap on a list item is mapped to a code by the
 * switch, and the activity then finishes. Pressing back or the cancel button finishes without
 * setting a result, so the caller receives the default canceled result.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

/**
 * @ClassName: MenuEdit
 * @Description: edit menu, including cut ,copy ,paste...
 */
public class MenuEdit extends Activity {
	/**
	 * Positions of the items in R.array.excel03_menu_edit_array, so the order of that array must
	 * match these values or a tap returns another action's code. Their constant initializers let
	 * them serve as case labels.
	 */
	private final int MENU_EDIT_CUT = 0;
	private final int MENU_EDIT_COPY = 1;
	private final int MENU_EDIT_PASTE = 2;
	private final int MENU_EDIT_CONTENT = 3;
	private final int MENU_EDIT_FORMAT = 4;
	private final int MENU_EDIT_NUMERIC = 5;
	private final int MENU_EDIT_INSERT_ROW = 6;
	private final int MENU_EDIT_INSERT_COLUMN = 7;
	private final int MENU_EDIT_DELETE_ROW = 8;
	private final int MENU_EDIT_DELETE_COLUMN = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(GlobalParameters.screenOrientation);

		// This runs before any content exists, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(int id) {
		new AlertDialog.Builder(this).setTitle(R.string.excel_menu_edit)
				.setOnCancelListener(new OnCancelListener() {
					// click back key
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.excel03_menu_edit_array,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// Each position maps to its own result code. For example, tapping
								// position 3 returns 5 and position 9 returns 12, while any other
								// position closes without a result.
								switch (which) {
								case MENU_EDIT_CUT:
									MenuEdit.this.setResult(15);
									finish();
									break;
								case MENU_EDIT_COPY:
									MenuEdit.this.setResult(16);
									finish();
									break;
								case MENU_EDIT_PASTE:
									MenuEdit.this.setResult(17);
									finish();
									break;
								case MENU_EDIT_CONTENT:
									MenuEdit.this.setResult(5);
									finish();
									break;
								case MENU_EDIT_FORMAT: // 编辑格式
									MenuEdit.this.setResult(6);
									finish();
									break;
								case MENU_EDIT_NUMERIC:
									MenuEdit.this.setResult(13);
									finish();
									break;
								case MENU_EDIT_INSERT_ROW: // 插入行
									MenuEdit.this.setResult(9);
									finish();
									break;
								case MENU_EDIT_INSERT_COLUMN: // 插入列
									MenuEdit.this.setResult(10);
									finish();
									break;
								case MENU_EDIT_DELETE_ROW: // 删除行
									MenuEdit.this.setResult(11);
									finish();
									break;
								case MENU_EDIT_DELETE_COLUMN: // 删除列
									MenuEdit.this.setResult(12);
									finish();
									break;
								default:
									finish();
									break;
								}
							}
						}).show();
	}

	/**
	 * It is assigned when the instance is built, so it is already set when onCreate passes it to
	 * the builder.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		// cancel button
		@Override
		public void onClick(DialogInterface dialog, int which) {
			MenuEdit.this.finish();
			dialog.dismiss();
		}
	};

}
