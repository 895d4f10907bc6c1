/*
 * Paragraph properties action. It reads the paragraph state for the current selection and opens a
 * ParagraphPropertiesDialog pre-filled with that state. The dialog reports back through two
 * callbacks: one writes a new ParagraphState over the selection, and the other sets the list flag
 * over it.
 */
package com.lanrobex.office.word.ui.bottomtools.format;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.ui.dialog.ParagraphPropertiesDialog;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.ParagraphState;
import com.lanrobex.office.word.view.WordView;

/**
 * "段落" => "段落属性"按钮。
 * 
 */
public class ParagraphTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new ParagraphTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private ParagraphTool() {
        super(DrawableIds.word_bottom_toolbar_tool_paragraph, StringIds.word_menu_paragraph, "paragraph");
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {
        int start = view.getSelectionStart();
        int end = view.getSelectionEnd();
        // The state read here only seeds the dialog. Nothing in this method writes it back.
        ParagraphState paraProps = view.getContentAt(start, end);
        ParagraphPropertiesDialog dialog = new ParagraphPropertiesDialog(view.getContext(), paraProps,
                new ParagraphPropertiesDialog.ParagraphCallback() {
                    @Override
                    public void onPropertiesChanged(ElementProperties props) {
                    	// The selection is read again when the callback fires, not taken from the
                    	// values captured at open time. The range changed is therefore whatever is
                    	// selected when the dialog reports.
                    	int start = view.getSelectionStart();
                        int end = view.getSelectionEnd();
                        // A fresh ParagraphState is built that carries only the properties the
                        // dialog returned, and is then applied to the range.
                        ParagraphState p = new ParagraphState();
                        p.setProperties(props);
                        view.setContent(start, end, p);
                    }

                    @Override
                    public void onListChosen(boolean numbered) {
                    	int start = view.getSelectionStart();
                        int end = view.getSelectionEnd();
                        // Passes the dialog's numbered choice straight through as the flag, so
                        // both true and false can reach setFlagRange here.
                        view.setFlagRange(start, end, numbered);
                    }
                });
        dialog.show();
    }

}
