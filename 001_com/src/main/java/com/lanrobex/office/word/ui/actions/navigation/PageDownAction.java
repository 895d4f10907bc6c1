/*
 * Toolbar command that calls WordView.setFlagRange with the view's horizontal scroll offset, the
 * pixel height of its backing Android view and false; getInstance returns one shared instance.
 */
package com.lanrobex.office.word.ui.actions.navigation;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class PageDownAction extends ToolbarCommand {

	private static final ScrollToolbar.ToolbarItem INSTANCE = new PageDownAction();

	public static ScrollToolbar.ToolbarItem getInstance() {
		return INSTANCE;
	}

	private PageDownAction() {
		super(AppResources.DrawableIds.ic_page_down, AppResources.DimenIds.page_down, "page-down");
	}

	@Override
	public void execute(WordView view,ToolbarItemView itemView) {
		// A view that is 1200 pixels tall passes 1200; before layout, the Android View height is
		// 0.
		int height = view.getView().getHeight();
		view.setFlagRange(view.getScrollX(), height, false);
	}
}
