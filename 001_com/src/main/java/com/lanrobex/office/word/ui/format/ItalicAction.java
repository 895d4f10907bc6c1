/*
 * Toggles italic through one shared toolbar command. Each press flips the item view's selected
 * state, then applies a FontFormatSet holding only the ITALIC flag at the view's page count and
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

public class ItalicAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new ItalicAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private ItalicAction() {
		super(DrawableIds.toolbar_italic, DimenIds.toolbar_italic, "italic");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		// The item view holds the toggle state. A selected item becomes unselected, for example
		// true turns into false, and italic is then switched off.
		boolean selected = !item.isSelected();
		item.setSelected(selected);
		FontFormatSet set = new FontFormatSet();
		set.setFormatFlag(FormatName.ITALIC, selected);
		view.setFontFormat(view.getPageCount(), view.getCursorPosition(), set);
	}
}
