/*
 * Web search action. It takes the selected text, fills it into a search URL template chosen from
 * the saved search engine preference, and opens the result through an ACTION_VIEW intent. If
 * launching fails, a short message is shown.
 */
package com.lanrobex.office.word.ui.bottomtools.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.helper.WordPreferences;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

import java.util.HashMap;
import java.util.Map;

/**
 * "网上搜索"按钮。
 * 
 */
public class WebSearchTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new WebSearchTool();

    /**
     * Maps engine keys to drawable ids. It is filled once in the static block and holds the two
     * keys "google" and "baidu".
     */
    public static Map<String, Integer> searchEngineIds = new HashMap<String, Integer>();
    static {
        searchEngineIds.put("google", DrawableIds.word_bottom_toolbar_tool_web_search);
        searchEngineIds.put("baidu", DrawableIds.word_bottom_toolbar_tool_web_baidu_search);
    }

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private WebSearchTool() {
        super(DrawableIds.word_bottom_toolbar_tool_web_search, StringIds.word_web_search, "web-search");
    }

    @Override
    public void execute(final WordView view, final ToolbarItemView itemView) {
        int start = view.getSelectionStart();
        int end = view.getSelectionEnd();
        // An empty selection (start equal to end) does nothing: no intent is sent and no message
        // is shown.
        if (start == end){
            return;
        }
        String key = view.getTextBetween(start, end);
        final Context context = view.getContext();
        String engine = WordPreferences.getSearchEngine(context);
        // This template is the default. It is replaced only when the preference equals "google".
        // Because the literal is on the left of equals, a null preference falls back to the
        // default without an exception.
        String searchUrl = "http://m.baidu.com/s?from=YOUR_BAIDU_FROM_ID&word=%s";
        if("google".equals(engine)){
            searchUrl = "http://www.google.com/search?q=%s";
        }
        // Uri.encode percent-encodes the selected text before it replaces %s. For example, "a b"
        // becomes "a%20b", so spaces and reserved characters cannot break the query.
        Uri uri = Uri.parse(String.format(searchUrl, Uri.encode(key)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity can throw, for example when no activity handles the intent. Any exception
        // is caught and turned into the not-supported message.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            UiUtils.showShortMessage(context, StringIds.word_web_search_not_supported);
        }
    }
}
