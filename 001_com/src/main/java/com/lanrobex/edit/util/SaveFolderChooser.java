/*
 * An activity for browsing directories and returning one. It starts from the intent's "Folder"
 * extra and answers with result code 100 and the chosen path under the same key. Each move
 * re-lists the current folder's subdirectories, drops hidden ones and sorts them. It then installs
 * a fresh FileListAdapter, which adds an "up" row at index 0 unless the folder is exactly
 * "/sdcard". Click handling relies on that row so that list positions match indexes in files.
 */
package com.lanrobex.edit.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lanrobex.office.resources.ResourceIds.LayoutIds;
import com.lanrobex.office.resources.ResourceIds.ViewIds;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SaveFolderChooser extends Activity {

	private ListView listView;
	private Button folderButton;
	private ArrayList<File> files;
	private File currentFolder;
	private String initialFolder;
	private final String rootPath = "/sdcard";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.public_folder_chooser);
		listView = (ListView) findViewById(ViewIds.folder_listview);
		folderButton = (Button) findViewById(ViewIds.folder_btn);

		// The caller must supply this extra; new File rejects a null path.
		initialFolder = this.getIntent().getStringExtra("Folder");
		currentFolder = new File(initialFolder);
		File[] currentFiles = currentFolder
				.listFiles(new DirectoryFilter());
		// listFiles returns null when the path is not a readable directory, so an empty array
		// stands in for it.
		if (currentFiles == null) {
			currentFiles = new File[0];
		}
		files = new ArrayList<File>();
		loadFiles(currentFiles, files);

		// The adapter may insert the up placeholder into files, which is why clicks below can
		// index files by position.
		listView.setAdapter(new FileListAdapter(this, files, currentFolder,this.isAtRootPath()));
		listView.setBackgroundColor(Color.WHITE);

		folderButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("Folder", currentFolder.getAbsolutePath());
				// The current folder's absolute path goes back to the caller.
				setResult(100, intent);
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				Log.i("f_files.size()", files.size() + "");
				// Position 0 means "go up" only when not at root; at root position 0 is a real
				// folder.
				if (position == 0 && !isAtRootPath()) {
					currentFolder = currentFolder.getParentFile();
					File[] currentFiles = currentFolder
							.listFiles(new DirectoryFilter());
					if (currentFiles == null) {
						currentFiles = new File[0];
					}
					files = new ArrayList<File>();
					loadFiles(currentFiles, files);
					listView.setAdapter(new FileListAdapter(SaveFolderChooser.this,
							files, currentFolder,isAtRootPath()));
					setTitle(currentFolder.getAbsolutePath() + "/");
					listView.invalidate();
				} else {
					// Because of the placeholder, files.get(position) is the folder on the clicked
					// row.
					File clickedFile = files.get(position);
					currentFolder = clickedFile;
					File[] nextFiles = clickedFile
							.listFiles(new DirectoryFilter());
					if (nextFiles == null) {
						nextFiles = new File[0];
					}
					for (int i = 0; i < nextFiles.length; i++) {
						Log.i("nextFiles.get(i)", nextFiles[i].getAbsolutePath());
					}
					// loadFiles clears and refills the same list, and the new adapter adds the up
					// row again when needed.
					loadFiles(nextFiles, files);
					listView.setAdapter(new FileListAdapter(SaveFolderChooser.this,
							files, currentFolder,isAtRootPath()));
					setTitle(currentFolder.getAbsolutePath() + "/");
					listView.invalidate();
				}
			}

		});

		this.setTitle(currentFolder.getAbsolutePath() + "/");
	}

	/**
	 * Fills outPuts with the non-hidden entries, sorted with directories first by case-insensitive
	 * name. Files follow, ordered by last dot-separated part in descending case-insensitive order,
	 * with ties broken by full name. For example "a.txt" and "b.doc" compare "txt" to "doc", which
	 * is positive, and negation puts a.txt first.
	 */
	private void loadFiles(File[] nextFiles, ArrayList<File> outPuts) {
		outPuts.clear();
		for (int i = 0; i < nextFiles.length; i++) {
			if (!nextFiles[i].isHidden()) {
				outPuts.add(nextFiles[i]);
			}
		}

		// The raw Comparator only receives Objects, so the first compare casts and forwards to the
		// File overload.
		Collections.sort(outPuts, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compare((File) o1, (File) o2);
			}

			public int compare(File o1, File o2) {
				int result = 0;

				if (o1.isDirectory()) {
					if (o2.isDirectory()) {
						result = o1.getName().compareToIgnoreCase(o2.getName());
					} else {
						result = -1;
					}
				} else {
					if (o2.isDirectory()) {
						if (o1.isDirectory()) {
							result = o1.getName().compareToIgnoreCase(o2.getName());
						} else {
							result = 1;
						}
					} else {
						String[] first = o1.getName().split("\\.");
						String[] second = o2.getName().split("\\.");

						result = first[first.length - 1].compareToIgnoreCase(second[second.length - 1]);

						if (result == 0) {
							result = o1.getName().compareToIgnoreCase(o2.getName());
						} else {
							result = 0 - result;
						}

					}
				}

				return result;
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			// Back returns the starting folder minus its last character, e.g. "/sdcard/docs/"
			// becomes "/sdcard/docs", using the same result code as the button.
			intent.putExtra("Folder", initialFolder.substring(0, initialFolder.length()-1));
			setResult(100, intent);
			finish();
			return true;
		}
	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * An exact string match on the absolute path, so only "/sdcard" itself counts as root.
	 */
	private boolean isAtRootPath() {
		return currentFolder.getAbsolutePath().equals(rootPath);
	}

	private class DirectoryFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			return pathname.isDirectory();
		}
	}

}
