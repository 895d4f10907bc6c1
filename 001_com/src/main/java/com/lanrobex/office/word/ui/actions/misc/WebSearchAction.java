/*
 * Toolbar command that sends the text between the view's page count and cursor position to an
 * external web search. It builds an ACTION_WEB_SEARCH intent with the text in the query extra,
 * starts it from the view's context, and shows a short toast if starting fails.
 */
package com.lanrobex.office.word.ui.actions.misc;

import android.content.Context;
import android.content.Intent;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.util.UiUtils;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class WebSearchAction extends ToolbarCommand {

    private static final ScrollToolbar.ToolbarItem INSTANCE = new WebSearchAction();

    public static ScrollToolbar.ToolbarItem getInstance() {
        return INSTANCE;
    }

    private WebSearchAction() {
        super(AppResources.DrawableIds.ic_web_search, AppResources.DimenIds.web_search, "web-search");
    }

    @Override
    public void execute(WordView view,ToolbarItemView itemView) {
        int pos1 = view.getPageCount();
        int pos2 = view.getCursorPosition();
        // Equal positions mean an empty range, so nothing is launched and no toast appears.
        if (pos1 != pos2) {
            String query = view.getTextRange(pos1, pos2);
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra("query", query);
            Context context = view.getContext();
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                UiUtils.showShortToast(context, AppResources.DimenIds.web_search_failed);
            }
        }
    }
}
