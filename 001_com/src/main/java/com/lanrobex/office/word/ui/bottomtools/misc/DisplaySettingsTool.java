/*
 * Display settings toolbar entry. It supplies only the icon, the label and the key
 * "display-settings" to the base action. Its execute always throws, so whatever handles this item
 * must do so without calling execute.
 */
package com.lanrobex.office.word.ui.bottomtools.misc;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * "显示设置"按钮。
 *
 */
public class DisplaySettingsTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new DisplaySettingsTool();

    private DisplaySettingsTool() {
        super(DrawableIds.word_bottom_toolbar_tool_display, StringIds.word_view_modle, "display-settings");
    }

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {
        // Any caller that dispatches this item through execute gets an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("handled somewhere else");
    }

}
