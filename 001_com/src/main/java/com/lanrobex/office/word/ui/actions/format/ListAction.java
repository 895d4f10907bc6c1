/*
 * Toolbar command whose execute calls WordView.setFlagAt with the page count, the cursor position
 * and true; the private constructor and static INSTANCE make getInstance return the same object on
 * every call.
 */
package com.lanrobex.office.word.ui.actions.format;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class ListAction extends ToolbarCommand {

	private static final ScrollToolbar.ToolbarItem INSTANCE = new ListAction();

	public static ScrollToolbar.ToolbarItem getInstance() {
		return INSTANCE;
	}

	private ListAction() {
		super(AppResources.DrawableIds.ic_list, AppResources.DimenIds.list, "list");
	}

	@Override
	public void execute(WordView view,ToolbarItemView itemView) {
		view.setFlagAt(view.getPageCount(), view.getCursorPosition(), true);
	}
}
