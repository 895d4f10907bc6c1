/*
 * Adds the editor's four option-menu items and routes a selected item id to the file, edit or
 * format screen, or to a save-and-return dialog. initMenu and switchUI share the same constants,
 * since the ids added here are the ones passed back to switchUI.
 */
package com.lanrobex.edit.word07.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.Toast;

import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.edit.R;
import com.lanrobex.edit.word.WordView07;
import com.lanrobex.edit.word07.menu.MenuEdit;
import com.lanrobex.edit.word07.menu.MenuFile;
import com.lanrobex.edit.word07.menu.MenuFormat;

public class MenuUtil {
	
	private static final int MENU_FILE = 0;
	private static final int MENU_EDIT = 1;
	private static final int MENU_FORMAT = 2;
	private static final int MENU_RETURN = 3;

	public static void initMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_FILE, Menu.NONE, R.string.word_menu_file);
		menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.word_menu_edit);
		menu.add(Menu.NONE, MENU_FORMAT, Menu.NONE, R.string.word_menu_format);
		menu.add(Menu.NONE, MENU_RETURN, Menu.NONE, R.string.word_menu_return);
	}
	
	/**
	 * Does nothing on a null context, and any id other than the four constants matches no case.
	 * The file, edit and return branches cast context to Activity, so they need one.
	 */
	public static void switchUI(int id, final Context context) {
		if (context == null) {
			return;
		}

		switch (id) {
		case MENU_FILE: {
			// Started with request code 1, so the calling activity's onActivityResult receives the
			// file screen's result.
			Intent intent = new Intent(context, MenuFile.class);
			((Activity) context).startActivityForResult(intent, 1);
		}
			break;
		case MENU_EDIT: {
			Intent intent = new Intent(context, MenuEdit.class);
			((Activity) context).startActivity(intent);
		}
			break;
		case MENU_FORMAT: {
			Intent intent = new Intent(context, MenuFormat.class);
			context.startActivity(intent);
		}
			break;
		case MENU_RETURN: {
			// Cancel only closes the dialog, No returns to the office panel without saving, and
			// Yes saves first.
			new AlertDialog.Builder(context)
			.setTitle(R.string.confirm_save)
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// Opens the panel and finishes the editor with no save.
					Intent intent = new Intent(context, OfficePanelActivity.class);
					((Activity) context).startActivity(intent);
					((Activity) context).finish();
					dialog.dismiss();
				}
			}).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						// Saves to the file name held by Dom. Any exception shows a failure
						// toast and keeps the editor open.
						DocxOpenSave.modifyDocumentAndSave(Dom.getInstance().getFilename());
						// Refreshes the page through the static view held by WordView07 once the
						// save has returned.
						WordView07.oliveView.updatePage(true);
						Toast toast = Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT);
						toast.show();
						
					} catch (Exception e) {
						Toast toast = Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT);
						toast.show();
						dialog.dismiss();
						return;
					}
					// Runs only after a successful save. finish() takes the editor off the
					// back stack.
					Intent intent = new Intent(context, OfficePanelActivity.class);
                      ((Activity) context).startActivity(intent);
                      ((Activity) context).finish();
					dialog.dismiss();
				}
			}).show();
			
		}
			break;
		}
	}

}
