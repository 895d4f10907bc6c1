/*
 * Dialog that lists strings from a caller-supplied List, each row with a delete icon, and reports
 * a row tap or a delete tap to a StringListListener before closing. The list is held by reference
 * and read by the adapter on demand, and this class never changes it, so removing an entry is up
 * to the listener. An EmptyView placeholder shows when the list has no items.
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

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.widget.EmptyView;

import java.util.List;

public class StringListDialog extends Dialog {

	private static final boolean DEBUG = false;

	public interface StringListListener {
		public void onItemSelected(String item);
        public void onItemDeleted(String name);
	}

	private StringListListener listener;
	private FrameLayout container;
	private ListView listView;
	private ListAdapter adapter;
	private List<String> items;

	public StringListDialog(Context context, List<String> input){
		super(context);
		// The title is always the bookmarks string, whatever the list holds.
		items = input;
		setTitle(AppResources.DimenIds.bookmarks);
	}

	public void setListener(StringListListener listener){
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new FrameLayout(getContext());
		container.setBackgroundColor(Color.WHITE);
		setContentView(container);

		// View shown while the list has no items.
		EmptyView empty = new EmptyView(getContext());
		container.addView(empty);

		// List view
		listView = new ListView(getContext());
		// setEmptyView makes the ListView show the EmptyView and hide itself whenever the adapter
		// count is zero; both views sit in the same FrameLayout.
		listView.setEmptyView(empty);
		container.addView(listView);
		adapter = new StringListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // The dialog closes after any row tap, even when no listener is set.
                if (listener != null) {
                    String path = adapter.getItem(position).toString();
                    listener.onItemSelected(path);
                }
                // Close after selection.
                StringListDialog.this.dismiss();
            }
        });
    }

    /**
     * Called from a row's delete icon. It reports the name and then closes the dialog, without
     * taking the name out of the list.
     */
    private void removeItem(int position) {
        if (listener != null) {
            String path = adapter.getItem(position).toString();
            listener.onItemDeleted(path);
        }
        // Close after delete.
        StringListDialog.this.dismiss();
    }

	// Adapter.
	private class StringListAdapter extends BaseAdapter {

		
		private LayoutInflater inflater;
		
		StringListAdapter(){
			inflater = LayoutInflater.from(StringListDialog.this.getContext());
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public String getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click handler above uses the position, not the id.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflate list item layout.
			View itemView = inflater.inflate(AppResources.LayoutIds.string_list_item, null);
			TextView textView = (TextView) itemView.findViewById(AppResources.IdIds.item_text);
			textView.setTextColor(Color.DKGRAY);
			textView.setText(getItemAt(position));

            // Delete button
            ImageView iv = (ImageView) itemView.findViewById(AppResources.IdIds.item_delete);
            // The final position is captured, so each icon deletes the entry of its own row.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(position);
                }
            });

			return itemView;
		}
	}
}
