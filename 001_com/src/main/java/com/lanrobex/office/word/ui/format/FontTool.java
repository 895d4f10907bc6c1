/*
 * Opens a font dialog seeded with the selection's current format and the document's font names,
 * then writes each change the dialog reports back onto the selection. The format, the font list
 * and the listener are all set before show is called, so the dialog opens with them in place.
 */
package com.lanrobex.office.word.ui.format;

import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.dialog.FontDialog;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordView;

public class FontTool extends BaseAction {
	private static final BottomToolbar.ToolItem INSTANCE = new FontTool();

	public static BottomToolbar.ToolItem getInstance() {
		return INSTANCE;
	}

	private FontTool() {
		super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_font,
				WordResourceIds.StringIds.word_menu_font, "font");
	}

	@Override
	public void execute(final WordView view, ToolbarItemView item) {
		int start = view.getSelectionStart();
		int end = view.getSelectionEnd();

		FontFormatSet format = view.getFormatSet(start, end);

		FontDialog fontDialog = new FontDialog(view.getContext());
		fontDialog.setFormat(format);
		PersistentUndoModel padt = view.getWordDoc().getDocument();
		String[] fontNames = padt.getFontNames();
		// A null font list leaves the dialog with no names. Otherwise each name is paired with the
		// id the document finds for it.
		if (fontNames != null) {
			for (String fontName : fontNames) {
				fontDialog
						.addFontName(padt.findFontId(fontName), fontName);
			}
		}
		fontDialog.setListener(new FontDialog.FormatChangeListener() {

			@Override
			public void onFormatChanged(FontFormatSet format) {
				// The selection is read again on every change, so an edit applies wherever the
				// selection is at that moment rather than the range read when the dialog opened.
				int start = view.getSelectionStart();
				int end = view.getSelectionEnd();
				view.setFormat(start, end, format);
			}
		});

		fontDialog.show();
	}

}
