/*
 * Singleton toolbar entry that only supplies an icon, a label and a short name to BaseAction. Its
 * execute throws UnsupportedOperationException on every call, so whatever dispatches toolbar
 * clicks must handle this item before execute is reached.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * Toolbar item for find and replace, this is handled outside of this action.
 * 
 */
public class FindTool extends BaseAction {

	private static final BottomToolbar.ToolItem INSTANCE = new FindTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private FindTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_find,
				WordResourceIds.StringIds.word_menu_search, "find/replace");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		// Reaching this line means the caller did not intercept this item first.
		throw new UnsupportedOperationException("handled somewhere else");
	}

}
