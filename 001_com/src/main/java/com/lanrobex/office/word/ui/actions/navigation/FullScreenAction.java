/*
 * Toolbar entry that carries the full-screen icon, label and key, with one shared instance from
 * getInstance. Its execute throws UnsupportedOperationException on every call, so the toolbar's
 * tap dispatch must not send this item to execute.
 */
package com.lanrobex.office.word.ui.actions.navigation;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class FullScreenAction extends ToolbarCommand {

	private static final ScrollToolbar.ToolbarItem INSTANCE = new FullScreenAction();

	public static ScrollToolbar.ToolbarItem getInstance() {
		return INSTANCE;
	}

	private FullScreenAction() {
		super(AppResources.DrawableIds.ic_full_screen, AppResources.DimenIds.full_screen, "full-screen");
	}

	@Override
	public void execute(WordView view,ToolbarItemView itemView) {
        // Handled elsewhere.
        throw new UnsupportedOperationException("handled somewhere else");
	}
}
