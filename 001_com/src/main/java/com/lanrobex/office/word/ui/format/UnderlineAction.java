/*
 * Toggles underline through one shared toolbar command. Each press flips the item view's selected
 * state, then applies a FontFormatSet holding an underline type and an underline color at the
 * view's page count and cursor position.
 */
package com.lanrobex.office.word.ui.format;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.FontFormatSet.FormatName;
import com.lanrobex.office.word.view.WordView;

public class UnderlineAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new UnderlineAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private UnderlineAction() {
		super(DrawableIds.toolbar_underline, DimenIds.toolbar_underline, "underline");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		boolean selected = !item.isSelected();
		item.setSelected(selected);
		FontFormatSet set = new FontFormatSet();
		// The type is 1 when the item becomes selected and 0 when it is cleared. The color is set
		// to the same constant in both cases.
		set.setFormat(FormatName.UNDERLINE_TYPE, selected ? 1 : 0);
		set.setFormat(FormatName.UNDERLINE_COLOR, 0xfeffffff);
		view.setFontFormat(view.getPageCount(), view.getCursorPosition(), set);
	}
}
