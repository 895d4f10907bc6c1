/*
 * Toggle action for italic. Each run flips the toolbar item's checked state and applies to the
 * current selection a format with only the italic flag set.
 */
package com.lanrobex.office.word.ui.format;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordView;

public class ItalicTool extends BaseAction {
	private static final BottomToolbar.ToolItem INSTANCE = new ItalicTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private ItalicTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_italic,
				WordResourceIds.StringIds.word_menu_italic, "italic");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		// The state is taken from the button: checked becomes false and unchecked becomes true,
		// regardless of how the selected text is formatted.
		boolean checked = !item.isChecked();

		item.setChecked(checked);
		FontFormatSet format = new FontFormatSet();
		format.setFlag(FontFormatSet.FormatName.ITALIC, checked);
		view.setFormat(view.getSelectionStart(), view.getSelectionEnd(), format);
	}

}
