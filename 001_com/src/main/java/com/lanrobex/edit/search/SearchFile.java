package com.lanrobex.edit.search;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.c.sort.RecentFileManager;
import com.lanrobex.office.explorer.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the documents on the storage card whose names hold the text typed, and opens the one
 * tapped as the explorer opens a file.
 */
public class SearchFile extends ListActivity implements View.OnClickListener {

	private EditText searchText;
	private final List<File> found = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_office_search);
		searchText = (EditText) findViewById(R.id.searchText);
		findViewById(R.id.searchButton).setOnClickListener(this);
		((TextView) getListView().getEmptyView()).setText("");
	}

	@Override
	public void onClick(View v) {
		String name = searchText.getText().toString().trim();
		if (name.length() > 0) {
			new SearchTask().execute(name);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		FileHelper.openFile(this, FileItem.fromFile(found.get(position)),
				new RecentFileManager().createThumbnailPath(this));
	}

	/** Every document below dir whose name holds part, ignoring case. */
	static void search(File dir, String part, List<File> result) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				search(f, part, result);
			} else if (f.getName().toLowerCase(Locale.ENGLISH).contains(part)
					&& FileHelper.getMimeTypeForPath(f.getPath()) != null) {
				result.add(f);
			}
		}
	}

	private class SearchTask extends AsyncTask<String, Void, List<File>> {
		private ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(SearchFile.this, getString(R.string.search_progress_title),
					getString(R.string.search_progress_message), true);
		}

		@Override
		protected List<File> doInBackground(String... params) {
			List<File> result = new ArrayList<File>();
			search(Environment.getExternalStorageDirectory(), params[0].toLowerCase(Locale.ENGLISH), result);
			return result;
		}

		@Override
		protected void onPostExecute(List<File> result) {
			progress.dismiss();
			found.clear();
			found.addAll(result);
			List<String> names = new ArrayList<String>();
			for (File f : result) {
				names.add(f.getName());
			}
			((TextView) getListView().getEmptyView()).setText(R.string.search_not_found);
			setListAdapter(new ArrayAdapter<String>(SearchFile.this,
					android.R.layout.simple_list_item_1, names));
		}
	}
}
