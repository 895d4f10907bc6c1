/*
 * Singleton toolbar action that, when run, reads the view's current selection start and end and
 * passes that range to the view's highlight method; it keeps no state of its own.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * Toolbar item for copy
 * 
 */
public class CopyTool extends BaseAction {

	/**
	 * Built once when the class loads; the constructor is private, so getInstance is the only way
	 * to reach it.
	 */
	private static final BottomToolbar.ToolItem INSTANCE = new CopyTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private CopyTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_copy,
				WordResourceIds.StringIds.word_menu_copy, "copy");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {

		int start = view.getSelectionStart();
		int end = view.getSelectionEnd();

		view.highlight(start, end);
	}

}
