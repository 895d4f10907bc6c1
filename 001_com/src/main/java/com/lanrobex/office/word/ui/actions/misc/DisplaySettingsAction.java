/*
 * Toolbar entry that carries the display-settings icon, label and key, with one shared instance
 * from getInstance. Its execute throws UnsupportedOperationException on every call, so whatever
 * dispatches toolbar taps must not send this item to execute.
 */
package com.lanrobex.office.word.ui.actions.misc;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class DisplaySettingsAction extends ToolbarCommand {

	private static final ScrollToolbar.ToolbarItem INSTANCE = new DisplaySettingsAction();

	public static ScrollToolbar.ToolbarItem getInstance() {
		return INSTANCE;
	}

	private DisplaySettingsAction() {
		super(AppResources.DrawableIds.ic_display_settings, AppResources.DimenIds.display_settings, "display-settings");
	}

	@Override
	public void execute(WordView view,ToolbarItemView itemView) {
        // Handled elsewhere.
        throw new UnsupportedOperationException("handled somewhere else");
	}
}
