/*
 * Toolbar command that calls WordView.setFlagRange with the horizontal scroll offset, the negated
 * height of the backing view and false; getInstance returns one shared instance.
 */
package com.lanrobex.office.word.ui.actions.navigation;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class PageUpAction extends ToolbarCommand {

	private static final ScrollToolbar.ToolbarItem INSTANCE = new PageUpAction();

	public static ScrollToolbar.ToolbarItem getInstance() {
		return INSTANCE;
	}

	private PageUpAction() {
		super(AppResources.DrawableIds.ic_page_up, AppResources.DimenIds.page_up, "page-up");
	}

	@Override
	public void execute(WordView view,ToolbarItemView itemView) {
		// Negating flips the sign used by the page-down command: a 1200-pixel view passes -1200.
		int height = -view.getView().getHeight();
		view.setFlagRange(view.getScrollX(), height, false);
	}
}
