/*
 * Shows a dialog-only format menu over the shared WordView07.oliveView. Each item acts on the
 * current selection: it applies bold, italic or underline alone, resets formatting, or opens
 * MenuFontEditor. The activity finishes after any item is chosen, after Cancel, and after the
 * dialog is cancelled.
 */
package com.lanrobex.edit.word07.menu;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.WordView07;
import com.lanrobex.edit.word.rendering.WordSelection;
import com.lanrobex.edit.word07.command.CommandManager;

/**
 * 格式菜单
 */
public class MenuFormat extends Activity {
	/**
	 * These values must equal each item's position in R.array.word_menu_format_array, because the
	 * click handler switches on that position.
	 */
	private static final int MENU_FORMAT_BOLD = 0;
	private static final int MENU_FORMAT_ITALIC = 1;
	private static final int MENU_FORMAT_UNDERLINE = 2;
	private static final int MENU_FORMAT_UNDO = 3;
	private static final int MENU_FORMAT_FONT = 4;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// No content view is set, so the dialog is the whole interface of this activity.
		showAlertDialog(this.getTaskId());

	}

	/**
	 * Finishing here keeps the activity, which shows nothing of its own, from staying open after
	 * the dialog closes.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			MenuFormat.this.finish();
			dialog.dismiss();
		}
	};

	/**
	 * 通过Dialog方式添加子菜单
	 */
	private void showAlertDialog(int id) {
		// Dismissing the dialog without a button, for example with Back, also finishes the
		// activity.
		new Builder(this).setTitle(R.string.word_menu_format).setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				MenuFormat.this.finish();
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.word_menu_format_array, new DialogInterface.OnClickListener() {
			private Intent intent = null;

			public void onClick(DialogInterface dialog, int which) {
				String reLoc = null;
				WordSelection selection = WordView07.oliveView.getSelection();
				// With no selection no branch runs, and that includes opening the font editor.
				if (selection.isSelected()) {
					String start = selection.getStartLocation();
					String end = selection.getEndLocation();

					switch (which) {
					case MENU_FORMAT_BOLD:
						// Only the bold flag is 1. The others are -1, which matches what
						// MenuFontEditor sends for an unchecked box.
						reLoc = CommandManager.format(start, end, 1, -1, -1, -1, -1, "", "");
						WordView07.oliveView.resetCaretLocation(reLoc);// 重定位文字
						break;
					case MENU_FORMAT_ITALIC:
						reLoc = CommandManager.format(start, end, -1, 1, -1, -1, -1, "", "");
						WordView07.oliveView.resetCaretLocation(reLoc);// 重定位文字
						break;
					case MENU_FORMAT_UNDERLINE:
						reLoc = CommandManager.format(start, end, -1, -1, 1, -1, -1, "", "");
						WordView07.oliveView.resetCaretLocation(reLoc);// 重定位文字
						break;
					case MENU_FORMAT_UNDO:
						// Undo is the only item that passes 0 for all five flags.
						reLoc = CommandManager.format(start, end, 0, 0, 0, 0, 0, "", "");
						WordView07.oliveView.resetCaretLocation(reLoc);// 重定位文字
						break;
					case MENU_FORMAT_FONT:
						// MenuFontEditor reads the selection from WordView07.oliveView itself, so
						// nothing is passed in the intent.
						intent = new Intent(MenuFormat.this, MenuFontEditor.class);
						MenuFormat.this.startActivity(intent);
						break;
					default:
						break;
					}
				}
				// Runs after every item, so this menu closes even while MenuFontEditor is
				// starting.
				MenuFormat.this.finish();

			}
		}).show();
	}
}
//End of file.
