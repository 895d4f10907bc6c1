/*
 * Singleton toolbar action whose execute calls the view's zoomIn and ignores the toolbar item; the
 * private constructor only passes an icon, a label and a name to BaseAction.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class KeyboardTool extends BaseAction {

	private static final BottomToolbar.ToolItem INSTANCE = new KeyboardTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private KeyboardTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_keyboard,
				WordResourceIds.StringIds.word_menu_keyboard, "keyboard");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		view.zoomIn();
	}
}
