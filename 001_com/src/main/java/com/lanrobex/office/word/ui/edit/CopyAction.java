/*
 * Toolbar command with one shared instance. Its execute passes the view's page count and cursor
 * position back into the view's moveCursor and ignores the item view. The private constructor
 * gives ToolbarCommand the drawable, the dimension and the label "copy".
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class CopyAction extends ToolbarCommand {

	/**
	 * Built when the class loads, and the private constructor stops any second instance being
	 * made.
	 */
	private static final ToolbarItem INSTANCE = new CopyAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private CopyAction() {
		super(DrawableIds.toolbar_copy, DimenIds.toolbar_copy, "copy");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		view.moveCursor(view.getPageCount(), view.getCursorPosition());
	}
}
