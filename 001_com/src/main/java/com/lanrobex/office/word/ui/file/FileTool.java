/*
 * Singleton toolbar entry that only supplies an icon, a label and a short name to BaseAction. Its
 * execute throws UnsupportedOperationException on every call, so the code that handles toolbar
 * clicks must deal with this item without calling execute.
 */
package com.lanrobex.office.word.ui.file;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class FileTool extends BaseAction {

	private static final BottomToolbar.ToolItem INSTANCE = new FileTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private FileTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_file,
				WordResourceIds.StringIds.word_file, "file");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		throw new UnsupportedOperationException("handled somewhere else");
	}

}
