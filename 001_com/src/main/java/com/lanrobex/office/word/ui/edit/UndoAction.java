/*
 * Toolbar command with one shared instance whose execute only calls the view's undo and ignores
 * the item view. The private constructor hands the undo drawable, dimension and label to
 * ToolbarCommand.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class UndoAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new UndoAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private UndoAction() {
		super(DrawableIds.toolbar_undo, DimenIds.toolbar_undo, "undo");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		view.undo();
	}
}
