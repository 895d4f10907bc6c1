/*
 * Toolbar command with one shared instance whose execute only calls the view's zoomIn and ignores
 * the item view. The private constructor passes the keyboard drawable, dimension and label to
 * ToolbarCommand.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class KeyboardAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new KeyboardAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private KeyboardAction() {
		super(DrawableIds.toolbar_keyboard, DimenIds.toolbar_keyboard, "keyboard");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		view.zoomIn();
	}
}
