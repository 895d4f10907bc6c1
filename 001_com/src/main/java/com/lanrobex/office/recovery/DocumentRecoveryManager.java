/*
 * Keeps a SQLite table, temp_dirs, in a private database file that maps each temp directory to the
 * document it holds, the activity class that opened it, a loaded flag and the Android task that
 * owns it. An activity calls registerTempDir when it starts work in a directory, then markLoaded
 * and setOriginalPath as the document progresses. At the end it calls releaseTempDir or
 * removeTempDir. On a later start, getRecoveryData lists rows whose task is not another running
 * task, and claimTempDir moves one of them to the caller's task. Every method goes through one
 * lazily opened database handle held in a static field.
 */
package com.lanrobex.office.recovery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lanrobex.util.FileUtils;
import com.lanrobex.util.Settings2;
import com.lanrobex.util.TaskUtils;
import com.lanrobex.util.UriParser;
import com.lanrobex.office.exceptions.ErrorDialogs;
import com.lanrobex.office.resources.ResourceIds.StringIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentRecoveryManager {
	/**
	 * One recoverable document as shown to the user: the temp directory plus a path and a display
	 * name taken from the stored original URI.
	 */
	public static class RecoveryData implements Serializable {
		private static final long serialVersionUID = 5012878742277125922L;
		public String _tempPath;
		public String _docPath;
		public String _displayName;
		
		/**
		 * Builds one RecoveryData per cursor row. Only file URIs keep a path. Any other URI, or a
		 * missing one, gets a null path and the untitled-document string as its name. The list has
		 * the cursor's row count, so an empty cursor gives an empty list.
		 */
		private static ArrayList fromCursor(Context context, Cursor cursor) {
			int count = cursor.getCount();
			ArrayList result = new ArrayList(count);
			int tempPathIndex = cursor.getColumnIndexOrThrow("temp_path");
			int originalPathIndex = cursor.getColumnIndexOrThrow("original_path");
			cursor.getColumnIndexOrThrow("activity_class");
			for (int i = 0; i < count; ++i) {
				cursor.moveToPosition(i);
				RecoveryData data = new RecoveryData();
				data._tempPath = cursor.getString(tempPathIndex);
				Uri originalUri = UriParser.parseUri(cursor.getString(originalPathIndex));
				if(originalUri != null && FileUtils.isFileUri(originalUri)) {
					final String path = originalUri.getPath();
					data._docPath = path;
					data._displayName = path;
				} else {
					data._docPath = null;
					data._displayName = context.getString(StringIds.untitled_word_doc);
				}
				result.add(data);
			}
			return result;
		}

		@Override
		public String toString() {
			// The display name is either the file path or the untitled-document string, both set
			// in fromCursor.
			return _displayName;
		}

	}

	/**
	 * A snapshot of one temp_dirs row, read by column name from a cursor that the caller has
	 * already positioned.
	 */
	public static class TempDirRecord {
		private TempDirRecord(Cursor cursor) {
			tempPath = cursor.getString(cursor.getColumnIndexOrThrow("temp_path"));
			originalUri = UriParser.parseUri((cursor.getString(cursor.getColumnIndexOrThrow("original_path"))));
			String activityClassName = cursor.getString(cursor.getColumnIndexOrThrow("activity_class"));
			try {
				// If the stored class name cannot be loaded, activityClass stays null and the rest
				// of the record is still filled.
				activityClass = Class.forName(activityClassName);
			} catch (ClassNotFoundException e) {
				// Bad luck.
			}
			// loaded_flag is written as 0 by registerTempDir and as 1 by markLoaded. Any non-zero
			// value reads as loaded.
			loaded = cursor.getInt(cursor.getColumnIndexOrThrow("loaded_flag")) != 0;
			taskId = cursor.getInt(cursor.getColumnIndexOrThrow("task_id"));
		}
		private String tempPath;
		private Uri originalUri;
		private Class activityClass;
		private boolean loaded;
		private int taskId;
		
		public Class getActivityClass() {
			return activityClass;
		}
		public Uri getOriginalUri() {
			return originalUri;
		}
		public String getTempPath() {
			return tempPath;
		}
		public boolean isLoaded() {
			return loaded;
		}
	}
	
	/**
	 * Thrown by registerTempDir when a row for the same temp path already exists.
	 */
	public static class TempDirInUseException extends RuntimeException {
		private static final long serialVersionUID = -4023649599730198395L;		
	}
	
	
	// null selects all columns of the table.
	private static final String[] taskIdColumns = null;
	private static final String[] originalPathColumns = null;
	private static final String[] tempPathColumns = null;

	/**
	 * Opened on first use by getDatabase and then shared by every static method for the life of
	 * the process.
	 */
	private static SQLiteDatabase database;

	private static final String[] recordColumns = null;

	/**
	 * Pairs with commitTransaction and endTransaction: begin, do the updates, mark success, then
	 * end. Ending without the mark rolls back.
	 */
	public static void beginTransaction(Context context) throws SQLiteException {
		getDatabase(context).beginTransaction();
	}

	/**
	 * Marks the current transaction as successful.
	 * 
	 * @throws SQLiteException
	 */
	public static void commitTransaction(Context context) throws SQLiteException {
		// This only marks success. The commit happens at endTransaction. Ending without this call
		// rolls the work back.
		getDatabase(context).setTransactionSuccessful();
	}

	/**
	 * Claims temp dir for current task.
	 * 
	 * @return ID of the old task which owned the dir. If equals current task id, then the dir has been claimed. If not
	 *         equals current task id, then the dir was not claimed because the task is still running. If equals -1
	 *         then the dir row is missing in DB.
	 * @throws SQLiteException
	 */
	public static int claimTempDir(Activity callerActivityContext, String tempPath) throws SQLiteException {
		if (tempPath == null)
			throw new AssertionError();
		final ContentValues values = new ContentValues();
		values.put("task_id", callerActivityContext.getTaskId());
		SQLiteDatabase db = getDatabase(callerActivityContext);
		db.beginTransaction();

		// The check of the current owner and the update run inside one transaction, so they act as
		// a single step. temp_path is the primary key, so the count is 0 or 1.
		Cursor c = db.query("temp_dirs", taskIdColumns,
				"temp_path = " + DatabaseUtils.sqlEscapeString(tempPath), null, null, null, null);
		int tmpTaskId = -1;
		final int cc = c.getCount();
		if (cc == 1) {
			c.moveToFirst();
			tmpTaskId = c.getInt(c.getColumnIndexOrThrow("task_id"));
			boolean flag = false;
			try {
				// If the check throws, the error is reported and flag stays false. The directory
				// is then claimed as if the old task were gone.
				flag = TaskUtils.isTaskRunning(callerActivityContext, tmpTaskId);
			} catch (Exception e) {
				ErrorDialogs.reportError(callerActivityContext, e);
			}
			if (flag) {
				c.close();
				db.endTransaction();
			} else {
				c.close();
				// Hands the row to the caller's task and returns that task's id, which tells the
				// caller the claim succeeded.
				db.update("temp_dirs", values,
						"temp_path = " + DatabaseUtils.sqlEscapeString(tempPath), null);

				db.setTransactionSuccessful();
				db.endTransaction();
				tmpTaskId = callerActivityContext.getTaskId();
			}
		} else {
			c.close();
			db.endTransaction();
			tmpTaskId = -1;
		}
		return tmpTaskId;
	}

	/**
	 * Release the temp dir.
	 * 
	 * @param context
	 * @param tempPath
	 */
	public static void releaseTempDir(Context context, String tempPath) {
		if (tempPath == null)
			throw new AssertionError();
		final ContentValues values = new ContentValues();
		// Task id -1 marks the directory as owned by no task. Such a row matches "NOT IN" for any
		// list of running tasks in getRecoveryData.
		values.put("task_id", -1);
		updateTempDir(context, tempPath, values);
	}

	public static void endTransaction(Context context) throws SQLiteException {
		getDatabase(context).endTransaction();
	}

	private static SQLiteDatabase getDatabase(Context context) throws SQLiteException {
		if (database == null) {
			// The first caller's context opens the file. Later calls reuse the cached handle and
			// ignore their context.
			database = context.openOrCreateDatabase("recovery.db", Context.MODE_PRIVATE, null);
		}
		return database;
	}

	/**
	 * Builds an SQL list of running task ids other than the caller's. For example, with this task
	 * 5 and running tasks 5, 3 and 7, the builder holds ",3,7", the first comma becomes "(", and
	 * the result is "(3,7)". With no other tasks it returns "()".
	 */
	private static String getOtherTaskIds(Activity activity) {
		List<ActivityManager.RunningTaskInfo> list = TaskUtils.getRunningTasks2(activity);
		StringBuilder sb = new StringBuilder();
		final int thisTaskId = activity.getTaskId();
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.id != thisTaskId) {
				sb.append(',');
				sb.append(info.id);
			}
		}
		if (sb.length() <= 0) {
			sb.append('(');
			sb.append(')');
			return sb.toString();
		}

		sb.setCharAt(0, '(');
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Gets recovery information for this package
	 * 
	 * @return
	 */
	public static ArrayList getRecoveryData(Activity activity) {
		final String[] columns = new String[] { 
				"temp_path", 
				"original_path", 
				"activity_class" 
		};
		
		// Selects directories whose owner is not another running task. This includes this task's
		// own rows and released rows with id -1.
		String where = "task_id NOT IN " + getOtherTaskIds(activity);
		SQLiteDatabase db = getDatabase(activity);
		Cursor c = db.query("temp_dirs", columns, where, null, null, null, null);
		ArrayList result = null;
		if (c.getCount() > 0) {
			result = RecoveryData.fromCursor(activity, c);
			c.close();
		} else {
			c.close();
		}
		// Returns null, not an empty list, when no row matches.
		return result;
	}

	public static String findTempPath(Context context, Uri originalPath) {
		try {
			SQLiteDatabase db = getDatabase(context);
			// The case-insensitive SQL match only narrows the candidates. FileUtils.isSameUri then
			// decides, and the first row it accepts wins. Columns 0 and 1 are temp_path and
			// original_path, in the order the CREATE TABLE in registerTempDir defines them.
			Cursor c = db.query("temp_dirs", originalPathColumns, "UPPER(original_path)"
					+ " = UPPER(" + DatabaseUtils.sqlEscapeString(originalPath.toString()) + ")", null, null, null, null);
			try {
				int count = c.getCount();
				for (int i = 0; i < count; ++i) {
					c.moveToPosition(i);
					Uri currentOriginal = UriParser.parseUri(c.getString(1));
					if (FileUtils.isSameUri(originalPath, currentOriginal)) {
						return c.getString(0);
					}
				}
			} finally {
				c.close();
			}
		} catch (SQLiteException ex) {
			if(Settings2.enabled) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	public static TempDirRecord getTempDirRecord(Context context, String tempPath) {
		if (tempPath == null)
			throw new AssertionError();
		SQLiteDatabase db = getDatabase(context);
		TempDirRecord result = null;
		Cursor c = db.query("temp_dirs", recordColumns, "temp_path = "
				+ DatabaseUtils.sqlEscapeString(tempPath), null, null, null, null);
		// temp_path is the primary key, so more than one row cannot match.
		if (c.getCount() > 0) {
            if (c.getCount() != 1) {
                throw new AssertionError();
            }
            c.moveToFirst();
			result = new TempDirRecord(c);
			c.close();
		} else {
			c.close();
		}
		return result;
	}

	/**
	 * Sets the flag that TempDirRecord.isLoaded later reports.
	 */
	public static void markLoaded(Context context, String tempPath) throws SQLiteException {
		final ContentValues values = new ContentValues();
		values.put("loaded_flag", 1);
		updateTempDir(context, tempPath, values);
	}

	/**
	 * Registers a temp dir for the current task.
	 * 
	 * @param originalPath
	 * @param tempPath
	 * @param activityClass
	 * @throws SQLiteException
	 * @throws TempDirInUseException if the temp dir is already registered
	 */
	public static void registerTempDir(Activity activityContext, String tempPath, Uri originalPath, Class<?> activityClass)
			throws SQLiteException, TempDirInUseException {
		if (tempPath == null)
			throw new AssertionError();
		ContentValues values = new ContentValues();
		values.put("temp_path", tempPath);
		// With a null URI the original_path column is left empty. fromCursor later shows such a
		// row as an untitled document.
		if (originalPath != null) {
			values.put("original_path", originalPath.toString());
		}
		values.put("activity_class", activityClass.getName());
		values.put("loaded_flag", 0);
		values.put("task_id", activityContext.getTaskId());
		SQLiteDatabase db = getDatabase(activityContext);
		// The table is created on demand here, so registration is the first write that any other
		// query depends on.
		db.beginTransaction();
		db.execSQL("CREATE TABLE IF NOT EXISTS temp_dirs" + 
		" (temp_path TEXT PRIMARY KEY," + 
			"original_path TEXT," + 
			"activity_class TEXT," + 
			"loaded_flag INTEGER," + "task_id INTEGER)");
		Cursor c = db.query("temp_dirs", tempPathColumns, "temp_path = "
				+ DatabaseUtils.sqlEscapeString(tempPath), null, null, null, null);
		int count = c.getCount();
		c.close();
		// A duplicate path ends the transaction without the success mark, so nothing is written
		// before the exception.
		if (count > 0) {
			db.endTransaction();
			throw new TempDirInUseException();
		}
		db.insert("temp_dirs", null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public static void removeTempDir(Context context, String tempPath) {
		if (tempPath == null)
			throw new AssertionError();
		SQLiteDatabase db = getDatabase(context);
		db.delete("temp_dirs", "temp_path = " + DatabaseUtils.sqlEscapeString(tempPath), null);
	}

	public static void setOriginalPath(Context context, String tempPath, Uri originalPath) throws SQLiteException {
		ContentValues values = new ContentValues();
		// originalPath must not be null, since toString is called on it directly.
		values.put("original_path", originalPath.toString());
		updateTempDir(context, tempPath, values);
	}

	private static void updateTempDir(Context context, String tempPath, ContentValues values) throws SQLiteException {
		if (tempPath == null)
			throw new AssertionError();
		SQLiteDatabase db = getDatabase(context);
		// Rows are matched by the escaped temp path. An unknown path updates no rows and raises no
		// error.
		db.update("temp_dirs", 
				values, 
				"temp_path = " + DatabaseUtils.sqlEscapeString(tempPath), null);
	}

}
