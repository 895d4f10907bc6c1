/*
 * Shows a dialog-only edit menu for a long press when no text is selected in the shared
 * WordView07.oliveView. Each item opens the soft keyboard, starts a selection or pastes clipboard
 * text. The activity finishes after any choice or cancellation.
 */
package com.lanrobex.edit.word07.menu;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Service;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.WordView07;

/**
 * 长按未选中样式界面
 */
public class MenuLClickUnselect extends Activity {
	/**
	 * These values must follow the item order of R.array.word_menu_long_click_unselect_array.
	 */
	public static final int MENU_EDIT_INPUT = 0;
	public static final int MENU_EDIT_SELECT = 1;
	public static final int MENU_EDIT_PASTE = 2;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(this.getTaskId());
	}

	/**
	 * Cancel finishes the activity so that no empty window stays behind the dialog.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			MenuLClickUnselect.this.finish();
			dialog.dismiss();
		}
	};

	/**
	 * 通过Dialog方式添加子菜单
	 */
	private void showAlertDialog(int id) {
		// A cancel without a button, such as Back, also finishes the activity.
		new Builder(this).setTitle(R.string.word_menu_edit).setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				MenuLClickUnselect.this.finish();
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.word_menu_long_click_unselect_array, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case MENU_EDIT_INPUT:
					InputMethodManager imm = (InputMethodManager) MenuLClickUnselect.this.getSystemService(Service.INPUT_METHOD_SERVICE);
					// The keyboard is shown for oliveView, and then the caret is given focus so
					// that input lands there.
					imm.showSoftInput(WordView07.oliveView, 0);
					WordView07.setCaretFocus();
					MenuLClickUnselect.this.finish();
					break;
				case MENU_EDIT_SELECT:
					// select(true) starts selection mode. MenuLClickSelect calls select(false) to
					// end it.
					WordView07.oliveView.select(true);
					MenuLClickUnselect.this.finish();
					break;
				case MENU_EDIT_PASTE:
					ClipboardManager clipboard = (ClipboardManager) MenuLClickUnselect.this.getSystemService(Service.CLIPBOARD_SERVICE);
					// Pasting is skipped when the clipboard has no text or when its text is empty.
					if (clipboard.hasText()) {
						String text = clipboard.getText().toString();
						if (text != null && !text.equals("")) {
							WordView07.oliveView.paste(text);
						}
					}
					MenuLClickUnselect.this.finish();
					break;
				default:
					// An unknown position only closes the menu.
					MenuLClickUnselect.this.finish();
					break;
				}
			}
		}).show();
	}
}
//End of file.
