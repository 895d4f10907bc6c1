/*
 * Keeps the starred files in a static list shared by every instance and mirrors them in the
 * starred_files preferences, where each key is a file path and each value is its name. The first
 * load builds the list from the stored keys, and later loads reuse it and prune entries whose
 * files are gone. star inserts in name order and persists the entry; unstar removes it from both
 * the list and the preferences.
 */
package com.lanrobex.office.explorer.c.sort;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrobex.office.explorer.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StarredFiles {
	
	private static List<FileItem> starredFiles;
	
	public StarredFiles(){
		
	}
	
	public List<FileItem> loadStarredFiles(Context context) {
		// Stored paths that no longer exist are skipped here, but their keys stay in the
		// preferences.
		if (starredFiles == null) {
			List<FileItem> resultFiles = new ArrayList<FileItem>();
			SharedPreferences fileList = context.getSharedPreferences("starred_files", Context.MODE_PRIVATE);
			Map<String, ?> list = fileList.getAll();
			Set<String> paths = list.keySet();
			for (String s : paths) {
				if (s != null && !s.equals("")) {
					File f = new File(s);
					if (f.exists()) {
						FileItem fi = FileItem.fromFile(f);
						fi.setStarred(true);
						resultFiles.add(fi);
					}
				}
			}
			starredFiles = resultFiles;
		} else {
			// Each later call removes vanished files from the cached list and deletes their
			// preference keys.
			Iterator<FileItem> it = starredFiles.iterator();
			FileItem f;
			while (it.hasNext()) {
				f = it.next();
				
				if (!f.exists()) {
					it.remove();
					starredFiles.remove(f);
					SharedPreferences fileList = context.getSharedPreferences("starred_files", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = fileList.edit();
					editor.remove(f.getPath());
					editor.commit();
				}
			}
		}
		return starredFiles;
	}
	
	public void unstar(FileItem fi, Context context) {
		// Before any load or star the cache is null, so nothing is removed, not even the stored
		// key.
		if (starredFiles != null) {
			for (int i = 0; i < starredFiles.size(); i++) {
				if (starredFiles.get(i).getPath().equals(fi.getPath())) {
					starredFiles.remove(i);
				}
			}
			SharedPreferences fileList = context.getSharedPreferences("starred_files", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = fileList.edit();
			editor.remove(fi.getPath());
			editor.commit();
		}
	}
	
	public void star(FileItem file, Context context) {
		if (starredFiles == null) {
			starredFiles = new ArrayList<FileItem>();
		}
		if (!starredFiles.contains(file)) {
			if (starredFiles.size() != 0) {
				boolean added = false;
				// Inserts before the first entry whose name is not less, ignoring case: starring
				// banana into [apple, Cherry] puts it at index 1, and if no entry qualifies it
				// goes last.
				for (int x = 0; x < starredFiles.size(); x++) {
					FileItem y = starredFiles.get(x);
					
					if (file.getName().compareToIgnoreCase(y.getName()) <= 0) {
						starredFiles.add(x, file);
						file.setStarred(true);
						added = true;
						break;
					}
				}
				if (!added) {
					starredFiles.add(file);
					file.setStarred(true);
				}
			} else {
				starredFiles.add(file);
				file.setStarred(true);
			}
			SharedPreferences fileList = context.getSharedPreferences("starred_files", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = fileList.edit();
			editor.putString(file.getPath(), file.getName());
			editor.commit();
		}
	}
	
	public boolean isStarred(FileItem file, Context context) {
		// Goes through loadStarredFiles, so this call may load or prune the cache; files are
		// matched by path.
		List<FileItem> list = loadStarredFiles(context);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getPath().equals(file.getPath())) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
}
