/*
 * Toolbar command that reads the paragraph format at the view's page count and cursor position,
 * shows it in a ParagraphSettingsDialog and writes the dialog's results back to the view. The
 * dialog reports through two callbacks: applyProperties wraps the chosen ElementProperties in a
 * new ParagraphInfo and passes it to setParagraphFormat, and setConfirmed forwards its flag to
 * setFlagAt.
 */
package com.lanrobex.office.word.ui.actions.format;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.ui.dialog.ParagraphSettingsDialog;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.ParagraphInfo;
import com.lanrobex.office.word.view.WordView;

public class ParagraphAction extends ToolbarCommand {

	private static final ScrollToolbar.ToolbarItem INSTANCE = new ParagraphAction();

	public static ScrollToolbar.ToolbarItem getInstance() {
		return INSTANCE;
	}

	private ParagraphAction() {
		super(AppResources.DrawableIds.ic_paragraph, AppResources.DimenIds.paragraph, "paragraph");
	}

	@Override
	public void execute(final WordView view,ToolbarItemView itemView) {
		ParagraphInfo info = view.getParagraphFormat(view.getPageCount(), view.getCursorPosition());
		ParagraphSettingsDialog dialog = new ParagraphSettingsDialog(view.getContext(), info,
                new ParagraphSettingsDialog.ResultListener() {
                    @Override
                    public void applyProperties(ElementProperties properties) {
						// The positions are read again when the callback fires instead of reusing
						// the ones from when the dialog opened, so the write goes to the view's
						// values at that moment.
						int pos1 = view.getPageCount();
						int pos2 = view.getCursorPosition();
                        ParagraphInfo newInfo = new ParagraphInfo();
                        newInfo.setProperties(properties);
						view.setParagraphFormat(pos1, pos2, newInfo);
                    }

                    @Override
                    public void setConfirmed(boolean confirmed) {
						int pos1 = view.getPageCount();
						int pos2 = view.getCursorPosition();
						view.setFlagAt(pos1, pos2, confirmed);
                    }
                });
		dialog.show();
	}
}
