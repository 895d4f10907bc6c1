/*
 * Shows the edit menu as a list dialog over an otherwise empty activity and applies the chosen
 * item to the shared editor view WordView07.oliveView. Each item position is matched against a
 * MENU_EDIT constant, so their values must follow the order of R.array.word_menu_edit_array. Cut
 * and copy put the view's current selection on the system clipboard, and paste reads it back.
 * Every path, including the cancel button and a dialog cancel, finishes the activity.
 */
package com.lanrobex.edit.word07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.WordView07;
import com.lanrobex.edit.word.rendering.WordSelection;

public class MenuEdit extends Activity {
	private final static int MENU_EDIT_INPUT = 0;
	private final static int MENU_EDIT_SELECT = 1;
	private final static int MENU_EDIT_UNSELECT = 2;
	private final static int MENU_EDIT_CUT = 3;
	private final static int MENU_EDIT_COPY = 4;
	private final static int MENU_EDIT_PASTE = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// The title bar is dropped before anything is shown, as requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(int id) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.word_menu_edit)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						MenuEdit.this.finish();
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.word_menu_edit_array,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The selection is read once per click, before the chosen action
								// can change it.
								WordSelection selection = WordView07.oliveView
										.getSelection();
								switch (which) {
								case MENU_EDIT_INPUT:
									InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									// The soft keyboard is shown for the editor view, and
									// WordView07.setCaretFocus is called before the menu closes.
									imm.showSoftInput(WordView07.oliveView, 0);
									WordView07.setCaretFocus();
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_SELECT:
									WordView07.oliveView.select(true);
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_UNSELECT:
									WordView07.oliveView.select(false);
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_CUT:
									// Cut and copy do nothing when nothing is selected, but the
									// menu still closes.
									if (selection.isSelected()) {
										ClipboardManager cut = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
										// The text goes to the clipboard before the view's cut
										// runs, while the selection still holds it.
										cut.setText(selection.getSelectedText());
										WordView07.oliveView.cut();
									} 
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_COPY: 
									if (selection.isSelected()) {
										ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
										copy.setText(selection.getSelectedText());
										// After copying, the selection is cleared.
										WordView07.oliveView.select(false);
									}
									MenuEdit.this.finish();
									break;
								case MENU_EDIT_PASTE:
									ClipboardManager paste = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
									CharSequence MenuEdit_S = paste.getText();
									String s = null; 
									// A missing or empty clipboard text pastes nothing.
									if (MenuEdit_S != null)
										s = MenuEdit_S.toString();
									if (s != null && !(s.equals(""))) {
										WordView07.oliveView.paste(s);										
									}
									MenuEdit.this.finish();
									break;
								default:
									MenuEdit.this.finish();
									break;
								}
							}
						}).show();
	}

	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			MenuEdit.this.finish();
			dialog.dismiss();
		}
	};


}
