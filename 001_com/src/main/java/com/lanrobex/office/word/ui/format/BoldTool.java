/*
 * Toggle action for bold. Each run flips the toolbar item's checked state and applies to the
 * current selection a new format that carries only the bold flag.
 */
package com.lanrobex.office.word.ui.format;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordView;

/**
 * Toggle button for bold text
 *
 */
public class BoldTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new BoldTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private BoldTool() {
        super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_bold,
                WordResourceIds.StringIds.word_menu_bold, "bold");
    }

    @Override
    public void execute(WordView view, ToolbarItemView item) {
        // The new state comes from the button, not the text. An unchecked button turns bold on for
        // the whole selection, and a checked one turns it off, whatever the selected text looks
        // like.
        boolean checked = !item.isChecked();

        item.setChecked(checked);
        FontFormatSet format = new FontFormatSet();
        format.setFlag(FontFormatSet.FormatName.BOLD, checked);
        view.setFormat(view.getSelectionStart(), view.getSelectionEnd(), format);
    }
}
