/*
 * Toolbar action that opens an insert menu and sends the chosen entry to one of four handlers.
 * Image requests go out through a listener set by the host. Bookmark names become text at the
 * selection. Hyperlinks are edited in a dialog seeded from the document's bookmarks and any field
 * at the cursor. Shapes come from a shape dialog. The single shared instance keeps the listener
 * between calls, so setListener must run before an image choice can have any effect. Each handled
 * choice is logged as a user event before its handler runs.
 */
package com.lanrobex.office.word.ui.edit;

import android.app.Dialog;
import android.content.Context;

import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.ui.dialog.BookmarkNameDialog;
import com.lanrobex.office.word.ui.dialog.HyperlinkDialog;
import com.lanrobex.office.word.ui.dialog.InsertMenuDialog;
import com.lanrobex.office.word.ui.dialog.ShapeDialog;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Toolbar item with insert action
 *
 */
public class InsertTool extends BaseAction {

    /**
     * Callback the host implements to supply an image; this class only signals that one was
     * requested.
     */
    public interface ImageRequestListener {

        void onImageRequested();
    }

    private static final BottomToolbar.ToolItem INSTANCE = new InsertTool();

    /**
     * Held by the shared instance; it stays null until setListener is called, and a later call
     * replaces it.
     */
    private ImageRequestListener listener;

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    private InsertTool() {
        super(WordResourceIds.DrawableIds.word_bottom_toolbar_tool_insert,
                WordResourceIds.StringIds.word_menu_insert, "insert");
    }

    public void setListener(ImageRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(final WordView view, ToolbarItemView item) {
        Context context = view.getContext();
        new InsertMenuDialog(context, new InsertMenuDialog.InsertMenuListener() {

            @Override
            public void onInsertItemSelected(Dialog dialog, int which) {
                // The menu closes before any handler runs, whichever entry was picked, including
                // indices the switch ignores.
                dialog.dismiss();
                // Indices 0, 2, 3 and 4 map to image, bookmark, hyperlink and shape; any other
                // index falls to default and does nothing.
                switch (which) {
                    case 0:
                        WordAnalytics.logUserEvent("toolbar-insert-image");
                        insertImage(view);
                        break;
                    case 2:
                        WordAnalytics.logUserEvent("toolbar-insert-bookmark");
                        insertBookmark(view);
                        break;
                    case 3:
                        WordAnalytics.logUserEvent("toolbar-insert-hyperlink");
                        insertHyperlink(view);
                        break;
                    case 4:
                        WordAnalytics.logUserEvent("toolbar-insert-pregeometry");
                        insertShape(view);
                        break;
                    default:
                        break;
                }

            }
        }).show();
    }

    /**
     * With no listener set, an image choice is dropped without any message.
     */
    private void insertImage(WordView view) {
        if (listener != null) {
            listener.onImageRequested();
        }
    }

    private void insertBookmark(final WordView view) {
        Context context = view.getContext();

        new BookmarkNameDialog(context, new BookmarkNameDialog.NameListener() {

            @Override
            public void onNameEntered(String name) {
                // The selection is read when the name is entered, not when the dialog opened, so a
                // selection change made in between is the one used.
                int start = view.getSelectionStart();
                int end = view.getSelectionEnd();
                view.insertText(start, end, name);

            }
        }).show();
    }

    /**
     * Shows the hyperlink dialog for the current selection.
     *
     * @param view {@link WordView} instance.
     */
    public static void insertHyperlink(final WordView view) {
        Context context = view.getContext();
        LayoutContext doc = view.getWordDoc();

        // Each name is read from the bookmark's properties with an empty-string fallback, then
        // sorted; duplicates are kept, and a document with no bookmarks gives an empty list.
        Collection<RangesTree.Range<BookmarkProperties>> bookmarks = doc.getTextModel().getBookmarks();
        List<String> bookmarkNames = new ArrayList<String>();

        for (RangesTree.Range<BookmarkProperties> range : bookmarks) {
            String name = ((ElementProperties) range.getProperties()).getString(400, "");
            bookmarkNames.add(name);
        }
        Collections.sort(bookmarkNames);

        // Captured once before the dialog opens; the callback uses this offset even if the
        // selection moves while the dialog is shown.
        final int start = view.getSelectionStart();
        String address;
        String displayText;
        if (doc.isVisibleField(start)) {
            // a field at the cursor: pass its code and no address
            address = null;
            displayText = doc.getFieldCode(start);
        } else {
            address = "";
            displayText = "";
        }

        new HyperlinkDialog(context, bookmarkNames, address, displayText, new HyperlinkDialog.HyperlinkListener() {
            @Override
            public void onHyperlinkSet(String selectedFieldCode, String url) {
                // A null field code sends the url to setBookmark at the captured offset; otherwise
                // the returned field code and url are passed to findAndReplace.
                if (selectedFieldCode == null) {
                    view.setBookmark(start, url);
                } else {
                    view.findAndReplace(selectedFieldCode, url);
                }
            }
        }).show();
    }

    private void insertShape(final WordView view) {
        Context context = view.getContext();
        new ShapeDialog(context, new ShapeDialog.ShapeListener() {

            @Override
            public void onShapeCreated(String type, Geometry path) {
                // Type and geometry are passed on exactly as the dialog reports them.
                view.addShape(type, path);
            }
        }).show();
    }

}
