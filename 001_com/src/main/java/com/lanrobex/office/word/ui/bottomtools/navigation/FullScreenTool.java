/*
 * Full-screen toolbar entry. It carries only the icon, the label and the key "full-screen". Its
 * execute always throws, so this item must be handled without going through execute.
 */
package com.lanrobex.office.word.ui.bottomtools.navigation;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * "全屏"按钮。
 *
 */
public class FullScreenTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new FullScreenTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private FullScreenTool() {
        super(DrawableIds.word_bottom_toolbar_tool_full_screen, StringIds.word_fullscreen_menu, "full-screen");
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {
        // Dispatching through execute raises UnsupportedOperationException every time.
        throw new UnsupportedOperationException("handled somewhere else");
    }
}
