/*
 * Bookmark action. It lists the document's bookmark names in a BookmarkListDialog. Choosing a name
 * calls the view's setFilePath with that name. Deleting a name first opens a confirmation dialog,
 * and the listener attached to that dialog calls the view's setTitle with the name. The anonymous
 * listener captures both the view and the context for these later calls.
 */
package com.lanrobex.office.word.ui.bottomtools.navigation;

import android.content.Context;
import android.content.DialogInterface;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.ui.dialog.BookmarkListDialog;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

import java.util.List;

/**
 * "书签" 显示文档中的书签， 点击跳转.
 */
public class BookmarkTool extends BaseAction{
    private static final BottomToolbar.ToolItem INSTANCE = new BookmarkTool();

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private BookmarkTool() {
        super(DrawableIds.word_bottom_toolbar_tool_bookmark, StringIds.word_bookmarks, "bookmark");
    }

    @Override
    public void execute(final WordView view, ToolbarItemView itemView) {
        final Context context = view.getContext();
        // The name list is fetched once each time execute runs, and the dialog is built from the
        // list fetched at that moment.
        List<String> bookList = view.getWordDoc().getBookmarkNames(); // 书签list
        BookmarkListDialog dialog = new BookmarkListDialog(context, bookList);
        dialog.setListener(new BookmarkListDialog.BookmarkListener() {
            // Handles a selection by passing the bookmark name unchanged to setFilePath.
            private void selectBookmark(String bookmarkName) {
                view.setFilePath(bookmarkName);
            }

            private void deleteBookmark(final String bookmarkName) {
                // The view call runs from the listener given to showConfirmDialog, not straight
                // away. Nothing reaches the view until the confirmation dialog invokes that
                // listener.
                UiUtils.showConfirmDialog(context, StringIds.word_delete_bookmark, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.setTitle(bookmarkName);
                    }
                });
            }

            @Override
            public void onBookmarkSelected(String bookmarkName) {
                selectBookmark(bookmarkName);
            }

            @Override
            public void onBookmarkDeleted(String bookmarkName) {
                deleteBookmark(bookmarkName);
            }
        });
        dialog.show();
    }
}
