/*
 * Singleton toolbar action that calls the view's undo each time it runs; with a private
 * constructor and one static instance, every toolbar reference shares the same object.
 */
package com.lanrobex.office.word.ui.edit;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class UndoTool extends BaseAction {

	private static final BottomToolbar.ToolItem INSTANCE = new UndoTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private UndoTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_undo,
				WordResourceIds.StringIds.word_menu_undo, "undo");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		view.undo();
	}
}
