/*
 * Wraps one SQLite database holding a Recent_File table of file URLs, image URLs and last edit
 * times. open must succeed before any other call, since it creates the helper and database that
 * every method uses; each later call reopens the database if it was closed. The recent-file
 * methods build SQL text themselves and double the single quotes in the URLs they embed.
 */
package com.lanrobex.office.explorer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class FileDatabase
{
	private final Context context;
	private SQLiteDatabase database;
	private DatabaseHelper helper;

	public FileDatabase(Context context)
	{
		this.context = context;
	}

	/**
	 * Returns false when SQLite fails to open. Before that, it prints the trace and calls getDir
	 * for the databases and shared_prefs folders, which creates them if they are absent.
	 */
	public boolean open()
	{
		boolean dbSuccess = false;
		try
		{
			helper = new DatabaseHelper(context);
			database = helper.getWritableDatabase();
			dbSuccess = true;
		}
		catch (SQLiteException e)
		{
			e.printStackTrace();
			context.getDir("databases", 0);
			context.getDir("shared_prefs", 0);
		}
		return dbSuccess;
	}

	public void close()
	{
		helper.close();
	}

	public long insertRow(String table, ContentValues cv)
	{
		if (!database.isOpen())
		{
			database = helper.getWritableDatabase();
		}
		return database.insert(table, null, cv);
	}

	/**
	 * value is placed inside quotes without escaping, so callers must double its single quotes, as
	 * deleteRecentFile does. Any completed delete returns true, including one that matched no
	 * rows.
	 */
	public boolean deleteWhere(String table, String key, String value)
	{
		if (!database.isOpen())
		{
			database = helper.getWritableDatabase();
		}
		int i = database.delete(table, key + "=" + "'" + value + "'", null);
		if (i >= 0)
			return true;
		return false;
	}

	/**
	 * A non-empty cursor comes back positioned on its first row; the caller must close it.
	 */
	public Cursor query(String sql)
	{
		if (!database.isOpen())
		{
			database = helper.getWritableDatabase();
		}
		Cursor c = database.rawQuery(sql, null);
		if (c.getCount() > 0)
			c.moveToFirst();
		return c;
	}

	/**
	 * Any exception from the statement is caught and reported as false.
	 */
	public boolean execute(String sql)
	{
		if (!database.isOpen())
		{
			database = helper.getWritableDatabase();
		}
		boolean result;
		try
		{
			database.execSQL(sql);
			result = true;
		}
		catch (Exception e)
		{
			result = false;
		}
		return result;
	}

	public long insertRecentFile(ContentValues cv)
	{
		return insertRow("Recent_File", cv);
	}

	public boolean deleteRecentFile(String fileUrl)
	{
		return deleteWhere("Recent_File", "URL", fileUrl.replace("'", "''"));
	}

	public Cursor queryAllRecentFiles()
	{
		return this.query("select * from Recent_File order by LastEditTime desc");
	}

	/**
	 * Buckets use local calendar days: today runs from midnight on, and yesterday runs from the
	 * previous midnight up to today's. Last week runs from seven days back up to yesterday's
	 * start, and older is everything before that. For example, a row edited two days ago falls in
	 * last week, and one edited eight days ago falls in older.
	 */
	public Cursor queryTodayRecentFiles()
	{
		return this.query("select * from Recent_File where LastEditTime >= date('now','localtime') order by LastEditTime desc");
	}

	public Cursor queryYesterdayRecentFiles()
	{
		return this.query("select * from Recent_File where LastEditTime < date('now','localtime') and LastEditTime >= date('now','localtime','start of day','-1 day') order by LastEditTime desc");
	}

	public Cursor queryLastWeekRecentFiles()
	{
		return this.query("select * from Recent_File where LastEditTime < date('now','localtime','start of day','-1 day') and LastEditTime >= date('now','localtime','start of day','-7 day') order by LastEditTime desc");
	}

	public Cursor queryOlderRecentFiles()
	{
		return this.query("select * from Recent_File where LastEditTime < date('now','localtime','start of day','-7 day') order by LastEditTime desc");
	}

	/**
	 * Returns null when no row matches; the cursor is closed on both paths.
	 */
	public String getImageUrl(String fileUrl)
	{
		Cursor c = this.query("select ImageURL from Recent_File where URL ='" + fileUrl.replace("'", "''") + "'");
		if (c.getCount() > 0)
		{
			if (c.moveToFirst())
			{
				String result = c.getString(c.getColumnIndex("ImageURL"));
				c.close();
				return result;
			}
		}
		c.close();
		return null;
	}

	/**
	 * Also stamps LastEditTime with the current local time. A null imageUrl is concatenated as the
	 * text null inside quotes, not as SQL NULL.
	 */
	public boolean updateImageUrl(String fileUrl, String imageUrl)
	{
		return this.execute("update Recent_File set LastEditTime = datetime('now','localtime')," +
				"ImageURL = '" + (imageUrl == null ? null : imageUrl.replace("'", "''")) + "'" +
				" where URL ='" + fileUrl.replace("'", "''") + "'");
	}

	/**
	 * If newUrl already belongs to another row, the primary-key constraint makes execSQL throw,
	 * and this returns false.
	 */
	public boolean updateUrl(String oldUrl, String newUrl)
	{
		String oldUrlModified = oldUrl.replace("'", "''");
		return this.execute("update Recent_File set URL = '" + newUrl.replace("'", "''") + "' where URL = '" + oldUrlModified + "'");
	}

	private class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			// Database file name and schema version 1; onCreate builds the table only when the
			// database is first created.
			super(context, "lanrobex.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL("create table Recent_File(" +
					"URL varchar(200) primary key," +
					"ImageURL varchar(200)," +
					"LastEditTime timestamp default (datetime('now','localtime'))" +
					");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

		}
	}
}
