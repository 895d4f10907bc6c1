/*
 * Bottom-toolbar indent action, kept as one shared instance. On execute it reads the current
 * selection bounds from the view and passes both to the view's scrollBy2, with no check for an
 * empty selection.
 */
package com.lanrobex.office.word.ui.bottomtools.format;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * "段落缩进"按钮。
 * 
 */
public class IndentTool extends BaseAction {
    /**
     * Built once when the class loads. The constructor is private, so getInstance always returns
     * this same object.
     */
    private static final BottomToolbar.ToolItem INSTANCE = new IndentTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private IndentTool() {
        super(DrawableIds.word_bottom_toolbar_tool_indent, StringIds.word_menu_indents, "indent");
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {
        int start = view.getSelectionStart();
        int end = view.getSelectionEnd();
        view.scrollBy2(start, end);
    }

}
