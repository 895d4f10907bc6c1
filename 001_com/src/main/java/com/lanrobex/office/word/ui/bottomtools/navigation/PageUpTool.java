/*
 * Previous-page action. It calls setRangeFlag with the view's horizontal scroll position, the
 * negated view height, and false.
 */
package com.lanrobex.office.word.ui.bottomtools.navigation;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * "上一页"按钮。
 * 
 */
public class PageUpTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new PageUpTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private PageUpTool() {
        super(DrawableIds.word_bottom_toolbar_tool_page_up, StringIds.word_previous_page, "page-up");
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {
        int y = view.getScrollX();
        // Negating the height is the only difference from the next-page action. A view 800 high
        // gives -800.
        int dx = -view.getView().getHeight();
        view.setRangeFlag(y, dx, false);
    }
}
