/*
 * Toggles bold through one shared toolbar command. Each press flips the item view's selected
 * state, then applies a FontFormatSet holding only the BOLD flag at the view's page count and
 * cursor position.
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

public class BoldAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new BoldAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private BoldAction() {
		super(DrawableIds.toolbar_bold, DimenIds.toolbar_bold, "bold");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		// The item view holds the toggle state. The first press on an unselected item turns false
		// into true and sets bold on, and the next press turns it off again.
		boolean selected = !item.isSelected();
		item.setSelected(selected);
		FontFormatSet set = new FontFormatSet();
		set.setFormatFlag(FormatName.BOLD, selected);
		view.setFontFormat(view.getPageCount(), view.getCursorPosition(), set);
	}
}
