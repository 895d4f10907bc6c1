/*
 * Toolbar command with one shared instance whose execute only calls the view's copySelection and
 * ignores the item view. The private constructor passes the paste drawable, dimension and label to
 * ToolbarCommand.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class PasteAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new PasteAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private PasteAction() {
		super(DrawableIds.toolbar_paste, DimenIds.toolbar_paste, "paste");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		view.copySelection();
	}
}
