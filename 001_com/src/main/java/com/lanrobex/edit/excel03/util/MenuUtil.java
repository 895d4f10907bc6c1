package com.lanrobex.edit.excel03.util;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel03.menu.MenuEdit;
import com.lanrobex.edit.excel03.menu.MenuFile;
import com.lanrobex.edit.excel03.menu.MenuSelect;

/**
 * Adds the .xls screen's options menu (file, edit, select) and starts the chosen menu's screen,
 * whose answer comes back to the screen's onActivityResult.
 */
public class MenuUtil {

	/** The item ids given to menu.add and matched in switchUI. */
	private static final int MENU_FILE = 0;
	private static final int MENU_EDIT = 1;
	private static final int MENU_SELECT = 2;

	public static void initMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_FILE, Menu.NONE, R.string.excel_menu_file);
		menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.excel_menu_edit);
		menu.add(Menu.NONE, MENU_SELECT, Menu.NONE, R.string.excel_menu_select);
	}

	/** An unknown id does nothing. */
	public static void switchUI(int id, Activity activity) {
		Class<?> screen = id == MENU_FILE ? MenuFile.class : id == MENU_EDIT ? MenuEdit.class
				: id == MENU_SELECT ? MenuSelect.class : null;
		if (screen != null) {
			activity.startActivityForResult(new Intent(activity, screen), 0);
		}
	}
}
