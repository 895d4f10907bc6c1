package com.lanrobex.office.word.ui.bottomtools.format;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

/**
 * "清单"按钮。
 * 
 */
public class ListTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new ListTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private ListTool() {
        super(DrawableIds.word_bottom_toolbar_tool_list, StringIds.word_menu_list, "list");
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {

        int start = view.getSelectionStart();
        int end = view.getSelectionEnd();
        // The flag is always true here, so this button never passes false. The paragraph dialog's
        // list choice can pass either value.
        view.setFlagRange(start, end, true);

    }

}
