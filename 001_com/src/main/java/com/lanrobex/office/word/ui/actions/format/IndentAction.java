/*
 * Toolbar command that, when run, passes the view's page count and then its cursor position to
 * WordView.highlight; one shared instance is built when the class loads, and getInstance returns
 * it.
 */
package com.lanrobex.office.word.ui.actions.format;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class IndentAction extends ToolbarCommand {

    private static final ScrollToolbar.ToolbarItem INSTANCE = new IndentAction();

    public static ScrollToolbar.ToolbarItem getInstance() {
        return INSTANCE;
    }

    private IndentAction() {
        super(AppResources.DrawableIds.ic_indent, AppResources.DimenIds.indent, "indent");
    }

    @Override
    public void execute(WordView view,ToolbarItemView itemView) {
        // Both values are read again on every run, so the call always uses the view's state at the
        // moment of the tap.
        int pos1 = view.getPageCount();
        int pos2 = view.getCursorPosition();
        view.highlight(pos1, pos2);
    }
}
