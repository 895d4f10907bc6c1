/*
 * Toolbar entry with one shared instance, built from the find/replace drawable, dimension and
 * label that are passed to ToolbarCommand.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class FindReplaceAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new FindReplaceAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private FindReplaceAction() {
		super(DrawableIds.toolbar_find_replace, DimenIds.toolbar_find_replace, "find/replace");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		// Every call to execute ends here, so any code that calls execute on each toolbar item
		// without checking which item it is will crash on this one.
		throw new UnsupportedOperationException("handled somewhere else");
	}
}
