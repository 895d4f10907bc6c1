/*
 * Opens a font dialog preloaded with the formatting at the view's page count and cursor position,
 * and with each font name the document model lists. Whatever FontFormatSet the dialog reports back
 * is applied through setFontFormat.
 */
package com.lanrobex.office.word.ui.format;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.dialog.FontDialog;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordView;

public class FontAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new FontAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private FontAction() {
		super(DrawableIds.toolbar_font, DimenIds.toolbar_font, "font");
	}

	@Override
	public void execute(final WordView view, ToolbarItemView item) {
		FontFormatSet set = view.getFontFormat(view.getPageCount(),
				view.getCursorPosition());
		FontDialog fontDialog = new FontDialog(view.getContext());
		fontDialog.setFontFormat(set);

		LoggedDocumentModel document = view.getDocument().getDocument();
		String[] fonts = document.getFontNames();
		// A null array from getFontNames leaves the dialog without added fonts. Each name is
		// otherwise paired with the object getFont returns for it.
		if (fonts != null) {
			for (String font : fonts) {
				fontDialog.addFont(document.getFont(font), font);
			}
		}
		fontDialog.setCallback(new FontDialog.Callback() {
			@Override
			public void onFontFormatChanged(FontFormatSet set) {
				// Page count and cursor position are read again when the callback fires, so if the
				// cursor moved while the dialog was open, the format lands at the new position.
				int pageNo = view.getPageCount();
				int start = view.getCursorPosition();
				view.setFontFormat(pageNo, start, set);
			}
		});
		fontDialog.show();
	}
}
