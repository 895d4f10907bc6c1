/*
 * Shows bookmark names in a plain dialog and reports the user's choice to a listener. Tapping a
 * row reports that bookmark as selected, and tapping the row's delete image reports it as deleted;
 * either way the dialog closes. The adapter reads straight from the list passed to the
 * constructor, and the dialog neither removes nor reorders entries itself, so the listener decides
 * what a deletion does. When the list is empty, a NoContentsView is shown in place of the
 * ListView.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.widget.NoContentsView;

import java.util.List;

public class BookmarkListDialog extends Dialog {
    private ListView listView;
    private ListAdapter adapter;
    private List<String> bookmarks;
    private BookmarkListener listener;
    private FrameLayout contentFrame;

    public BookmarkListDialog(Context context, List<String> bookmarks) {
        super(context);
        this.bookmarks = bookmarks;
        // Uses Dialog's own setTitle, which applies the title directly to the window.
        setTitle(WordResourceIds.StringIds.word_bookmarks);
    }

    public void setListener(BookmarkListener l) {
        this.listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentFrame = new FrameLayout(this.getContext());
        contentFrame.setBackgroundColor(Color.WHITE);
        setContentView(contentFrame);
        NoContentsView noContentsView = new NoContentsView(this.getContext());
        contentFrame.addView(noContentsView);
        listView = new ListView(this.getContext());
        // Because the NoContentsView is registered as the empty view, ListView switches between
        // the two views based on the adapter's getCount.
        listView.setEmptyView(noContentsView);
        contentFrame.addView(listView);
        adapter = new BookmarkAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without a listener, a tap only closes the dialog.
                if (BookmarkListDialog.this.listener != null) {
                    String bookmark = BookmarkListDialog.this.adapter.getItem(i).toString();
                    BookmarkListDialog.this.listener.onBookmarkSelected(bookmark);
                }
                BookmarkListDialog.this.dismiss();
            }
        });
    }

    /**
     * Reached from a row's delete image; like a row tap, it closes the dialog whether or not a
     * listener is set.
     */
    private void deleteBookmark(int i) {
        if (this.listener != null) {
            String bookmark = BookmarkListDialog.this.adapter.getItem(i).toString();
            this.listener.onBookmarkDeleted(bookmark);
        }
        this.dismiss();
    }

    private class BookmarkAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(BookmarkListDialog.this.getContext());

        @Override
        public int getCount() {
            return bookmarks.size();
        }

        @Override
        public Object getItem(int i) {
            return getBookmark(i);
        }

        public String getBookmark(int i) {
            return bookmarks.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; callers identify rows by position.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the recycled view argument is ignored.
            View item = inflater.inflate(WordResourceIds.LayoutIds.word_bookmark_list_item, null);
            TextView textView = (TextView) item.findViewById(WordResourceIds.ViewIds.titleTextView);
            textView.setTextColor(Color.DKGRAY);
            textView.setText(getBookmark(i));
            ImageView imageView = (ImageView) item.findViewById(WordResourceIds.ViewIds.deleteImageButton);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row captures its own i, so the delete image reports that row's
                    // position.
                    deleteBookmark(i);
                }
            });
            return item;
        }
    }

    public interface BookmarkListener {
        void onBookmarkSelected(String bookmark);

        void onBookmarkDeleted(String bookmark);
    }
}
