/*
 * Next-page action. It calls setRangeFlag with the view's horizontal scroll position, the view's
 * height as the second argument, and false.
 */
package com.lanrobex.office.word.ui.bottomtools.navigation;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * "下一页"按钮。
 *
 */
public class PageDownTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new PageDownTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private PageDownTool() {
        super(DrawableIds.word_bottom_toolbar_tool_page_down, StringIds.word_next_page, "page-down");
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {
        // The positive height is what separates this from the previous-page action. With a height
        // of 800 this passes 800, while that action passes -800.
        int dx = view.getView().getHeight();
        int y = view.getScrollX();
        view.setRangeFlag(y, dx, false);
    }
}
