/*
 * Shows a dialog-only edit menu for a long press while text is selected in the shared
 * WordView07.oliveView. Each item opens the soft keyboard, clears the selection, cuts, copies or
 * pastes. The activity finishes after any item, after Cancel, or after the dialog is cancelled.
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
import com.lanrobex.edit.word.rendering.WordSelection;

/**
 * 长按选中样式界面
 */
public class MenuLClickSelect extends Activity {
	/**
	 * These values must follow the item order of R.array.word_menu_long_click_select_array.
	 */
	public static final int MENU_EDIT_INPUT = 0;
	public static final int MENU_EDIT_UNSELECT = 1;
	public static final int MENU_EDIT_CUT = 2;
	public static final int MENU_EDIT_COPY = 3;
	public static final int MENU_EDIT_PASTE = 4;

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
			MenuLClickSelect.this.finish();
			dialog.dismiss();
		}
	};

	/**
	 * 通过Dialog方式添加子菜单
	 */
	private void showAlertDialog(int id) {
		new Builder(this).setTitle(R.string.word_menu_edit).setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				MenuLClickSelect.this.finish();
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.word_menu_long_click_select_array, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// The selection is read once before the switch. Only the cut and copy branches use
				// it.
				WordSelection selection = WordView07.oliveView.getSelection();
				switch (which) {
				case MENU_EDIT_INPUT:
					// The keyboard is shown for oliveView, and then the caret is given focus so
					// that typed input goes there.
					InputMethodManager imm = (InputMethodManager) MenuLClickSelect.this.getSystemService(Service.INPUT_METHOD_SERVICE);
					imm.showSoftInput(WordView07.oliveView, 0);
					WordView07.setCaretFocus();
					MenuLClickSelect.this.finish();
					break;
				case MENU_EDIT_UNSELECT:
					// select(false) drops the selection. MenuLClickUnselect calls select(true) to
					// start one.
					WordView07.oliveView.select(false);
					MenuLClickSelect.this.finish();
					break;
				case MENU_EDIT_CUT:
					if (selection.isSelected()) {
						// The selected text is put on the clipboard before cut() runs, while
						// getSelectedText still returns it.
						ClipboardManager clipboard = (ClipboardManager) MenuLClickSelect.this.getSystemService(Service.CLIPBOARD_SERVICE);
						clipboard.setText(selection.getSelectedText());
						WordView07.oliveView.cut();
					}
					MenuLClickSelect.this.finish();
					break;
				case MENU_EDIT_COPY:
					if (selection.isSelected()) {
						ClipboardManager clipboard = (ClipboardManager) MenuLClickSelect.this.getSystemService(Service.CLIPBOARD_SERVICE);
						clipboard.setText(selection.getSelectedText());
						// After copying, the selection is cleared and the text is left in place.
						WordView07.oliveView.select(false);
					}
					MenuLClickSelect.this.finish();
					break;
				case MENU_EDIT_PASTE:
					ClipboardManager clipboard = (ClipboardManager) MenuLClickSelect.this.getSystemService(Service.CLIPBOARD_SERVICE);
					// Pasting is skipped when the clipboard has no text or when its text is an
					// empty string.
					if (clipboard.hasText()) {
						String text = clipboard.getText().toString();
						if (text != null && !text.equals("")) {
							WordView07.oliveView.paste(text);
						}
					}
					MenuLClickSelect.this.finish();
					break;
				default:
					// An unknown position only closes the menu.
					MenuLClickSelect.this.finish();
					break;
				}
			}
		}).show();
	}
}
//End of file.
