/*
 * Toolbar command with one shared instance whose execute only calls the view's redo and ignores
 * the item view. The private constructor hands the redo drawable, dimension and label to
 * ToolbarCommand.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class RedoAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new RedoAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private RedoAction() {
		super(DrawableIds.toolbar_redo, DimenIds.toolbar_redo, "redo");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		view.redo();
	}
}
