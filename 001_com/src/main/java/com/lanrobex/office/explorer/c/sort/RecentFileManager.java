/*
 * Manages the list of recently opened files, which is stored in FileDatabase and mirrored in a
 * static in-memory list used for duplicate checks. The loaders query one age bucket and keep only
 * paths that still exist and can be read; each label comes from the ImageURL column and each date
 * from LastEditTime. Adds move an entry to the front of the list and insert or update its row.
 * Removal deletes the row together with the file that its stored image URL points to. The static
 * list must be set by loadRecentFiles or an add before removeRecentFile or containsFile runs.
 */
package com.lanrobex.office.explorer.c.sort;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.database.FileDatabase;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.model.LocalFile;

public class RecentFileManager {
	/**
	 * Thumbnail size in dp; getThumbWidth and getThumbHeight convert it to pixels.
	 */
	private float thumbWidthDp = 90;
	private float thumbHeightDp = 131;
	private static List<LocalFile> recentFiles;

	public RecentFileManager() {
	}

	/**
	 * Clears values, then fills it from the bucket chosen by type: 1 today, 2 yesterday, 3 last
	 * week, 4 older, and anything else all. If the database fails to open, values stays empty.
	 */
	public void loadFilesByType(Context context, int type,
			List<LocalFile> values) {
		values.clear();
		FileDatabase recentFileDatabase = new FileDatabase(context);
		Cursor cursor;
		if (recentFileDatabase.open()) {
			if (type == 1) {
				cursor = recentFileDatabase.queryTodayRecentFiles();
			} else if (type == 2) {
				cursor = recentFileDatabase.queryYesterdayRecentFiles();
			} else if (type == 3) {
				cursor = recentFileDatabase.queryLastWeekRecentFiles();
			} else if(type == 4){
				cursor = recentFileDatabase.queryOlderRecentFiles();
			} else{
				cursor = recentFileDatabase.queryAllRecentFiles();
			}
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String filePath = cursor.getString(cursor
								.getColumnIndex("URL"));
						if (filePath != null) {

							File file = new File(filePath);
							if (file.exists()) {
								if (file.canRead()) {
									LocalFile localFile = LocalFile
											.createFromFile(file);

									localFile.setLabel(cursor
											.getString(cursor
													.getColumnIndex("ImageURL")));
									localFile
											.setModifiedDate(FileUtils
													.parseDate(cursor
															.getString(cursor
																	.getColumnIndex("LastEditTime"))));

									values.add(localFile);
								}
							}
						}

					} while (cursor.moveToNext());
				}
			}
			cursor.close();
			recentFileDatabase.close();
		}

	}

	/**
	 * The static list receives all entries for containsFile and removeRecentFile, while values
	 * receives only today's.
	 */
	public void loadRecentFiles(Context context, List<LocalFile> values) {
		recentFiles = new ArrayList<LocalFile>();
		loadFilesByType(context, 0, recentFiles);
		loadFilesByType(context, 1, values);
	}

	public void loadYesterdayFiles(Context context, List<LocalFile> values) {
		loadFilesByType(context, 2, values);
	}

	public void loadLastWeekFiles(Context context, List<LocalFile> values) {
		loadFilesByType(context, 3, values);
		
	}

	public void loadOlderFiles(Context context, List<LocalFile> values) {
		loadFilesByType(context, 4, values);
	}

	/**
	 * The for-each removes an element and then breaks at once, so iteration ends before the
	 * modified list is read again. The row's stored image file is deleted before the row itself.
	 */
	public void removeRecentFile(FileItem file, Context context) {
		for (LocalFile localFile : recentFiles) {
			if (!localFile.equals(file)) {
				continue;
			}
			recentFiles.remove(localFile);
			String url = file.getPath();
			FileDatabase recentFileDatabase = new FileDatabase(context);
			recentFileDatabase.open();
			deleteFileAt(recentFileDatabase.getImageUrl(url));
			recentFileDatabase.deleteRecentFile(url);
			recentFileDatabase.close();
			break;
		}
		
	}

	private void deleteFileAt(String filePath) {
		if(filePath == null || filePath.equals(""))
			return;
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
		}
	}

	/**
	 * A new path is prepended and inserted with label as its image URL. A known path moves to the
	 * front, its old image file is deleted and the row's image URL is replaced. A null label is
	 * stored as an empty string.
	 */
	public void addRecentFile(FileItem file, String label, Context context) {
		FileDatabase recentFileDatabase = new FileDatabase(context);
		if (recentFiles == null) {
			recentFiles = new ArrayList<LocalFile>();
		}
		LocalFile localFile = new LocalFile();
		localFile.setPath(file.getPath());
		if (label == null) {
			label = "";
		}
		localFile.setLabel(label);
		if (!containsFile(file)) {

			recentFiles.add(0, localFile);
			if (recentFileDatabase.open()) {
				ContentValues values = new ContentValues();
				values.put("URL", localFile.getPath());
				values.put("imageURL", localFile.getLabel());
				recentFileDatabase.insertRecentFile(values);
				recentFileDatabase.close();
			}
		} else {
			recentFiles.remove(localFile);
			recentFiles.add(0, localFile);
			
			if (recentFileDatabase.open()) {
				deleteFileAt(recentFileDatabase.getImageUrl(localFile.getPath()));
				recentFileDatabase.updateImageUrl(localFile.getPath(), label);
				recentFileDatabase.close();

			}
		}
		
	}

	/**
	 * Adds path only when the list does not already hold it, then rewrites the row for origPath to
	 * path. Returns updateUrl's result, or false when path is already listed.
	 */
	public boolean addRecentByPath(String origPath, String path, Context context) {

		boolean result = false;
		if (recentFiles == null) {
			recentFiles = new ArrayList<LocalFile>();
		}
		LocalFile localFile = new LocalFile();
		localFile.setPath(path);
		if (!containsFile(localFile)) {
			recentFiles.add(0, localFile);
			FileDatabase recentFileDatabase = new FileDatabase(context);
			recentFileDatabase.open();
			result = recentFileDatabase.updateUrl(origPath, path);
			recentFileDatabase.close();
		}

		return result;
	}

	/**
	 * Returns a new random .png path under the hidden thumbnail directory and creates the
	 * directory if needed; no file is created.
	 */
	public String createThumbnailPath(Context context) {
		String sdDir = FileHelper.getExternalStoragePath() + "/Android/data/"
				+ context.getPackageName() + "/.Thumbnail";
		File dir = new File(sdDir);
		if (!dir.exists())
			dir.mkdirs();
		String fileName = UUID.randomUUID().toString() + ".png";
		return sdDir + "/" + fileName;
	}

	public boolean containsFile(FileItem file) {
		boolean contains = false;
		for (FileItem toCompare : recentFiles) {
			if (toCompare.equals(file)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	/**
	 * Rounds dp to the nearest pixel: 90 dp at density 1.5 gives 135 + 0.5, which truncates to
	 * 135. The height at the same density gives 196.5 + 0.5, which is 197.
	 */
	public int getThumbWidth(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (thumbWidthDp * density + 0.5f);
	}

	public int getThumbHeight(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (thumbHeightDp * density + 0.5f);
	}
}
