/*
 * Toggle action for underline. Each run flips the toolbar item's checked state and applies to the
 * selection a format whose underline type is 1 when checked and 0 when unchecked.
 */
package com.lanrobex.office.word.ui.format;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordView;

public class UnderlineTool extends BaseAction {
	private static final BottomToolbar.ToolItem INSTANCE = new UnderlineTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private UnderlineTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_underline,
				WordResourceIds.StringIds.word_menu_underline, "underline");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		boolean checked = !item.isChecked();
		item.setChecked(checked);
		FontFormatSet format = new FontFormatSet();
		format.setValue(FontFormatSet.FormatName.UNDERLINE_TYPE, checked ? 1 : 0);
		// The same fixed colour value is sent whether underline is turned on or off, so turning it
		// off also writes the underline colour field.
		format.setValue(FontFormatSet.FormatName.UNDERLINE_COLOR, -16777217);
		view.setFormat(view.getSelectionStart(), view.getSelectionEnd(), format);
	}

}
