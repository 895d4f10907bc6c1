/*
 * Shared constants for the word editor: temp and data file names, request codes that
 * BaseActivity.onActivityResult tells apart, intent extra keys passed between screens, and
 * preference keys and their values.
 */
package com.lanrobex.office.word;

/**
 * 
 * All constants that other classes might want to use freely should be here.
 * 
 */
public abstract class WordConstants {

	// Temporary file names
	public static final String TEMP_SAVE_FILE = "save.tmp";
	public static final String TEMP_BACKUP_FILE = "backup.tmp";	
	public static final String TEMP_WK_FILE = "wk0c006f.tmp";
	public static final String TEMP_SV_FILE = "sv080003.tmp";

	// Preferences related
	private final static String UPDATE_ALERT_VERSION_KEY = "pref_key_word_update_alert_version_86";

	
	public static final String EDIT_PACKAGE_NAME = "com.lanrobex.edit";

	// The package for Word.
	public static final String PACKAGE_NAME = "com.lanrobex.office.word";

//	REQUEST CODES
	public static final int REQUEST_SAVE_AS = 10;
	/**
	 * The codes must stay distinct for onActivityResult to route results. WordToolbarActions
	 * reuses REQUEST_OPEN_FILE for its image picker, so a picked image also arrives at
	 * handleOpenUri.
	 */
	public static final int REQUEST_OPEN_FILE = 20;
	public static final int REQUEST_PREFERENCES = 30;
	
	// Broadcast actions
    public static final String NOTIFY_RECENT_FILE_ACTION = "notify.recent.file";
    
    // Intent extra data keys
    public static final String EXTRA_FILE_PATH = "filePath";
	public static final String EXTRA_BITMAP_PATH = "bitmapPath";
	public static final String EXTRA_BITMAP_WIDTH = "bitmapWidth";
	public static final String EXTRA_BITMAP_HEIGHT = "bitmapHeigth";
	public static final String EXTRA_THUMBNAIL_PATH = "thumbnailPath";
	public static final String EXTRA_CREATE_BITMAP = "isCreateBitmap";	
	
	/**
	 * BaseActivity reads this flag with a default of false.
	 */
	public static final String EXTRA_ABOUT_TO_EXIT = "com.lanrobex.office.word.AboutToExit";
	
	public static final String EXTRA_SAVE_FILE_FORMAT = "com.lanrobex.office.word.SaveFileFormat";
	/**
	 * Holds the saved path as a string; BaseActivity turns it into a File.
	 */
	public static final String EXTRA_SAVE_PATH_RESULT = "com.lanrobex.office.word.SavePathResult";

    
//  PREFERENCES
	public final static String PREF_KEY_ORIENTATION = "pref_key_word_screen_orientation";
	/**
	 * These three strings are the accepted values stored under PREF_KEY_ORIENTATION.
	 */
	public final static String ORIENTATION_SENSOR = "sensor";
	public final static String ORIENTATION_PORTRAIT = "portrait";
	public final static String ORIENTATION_LANDSCAPE = "landscape";
	

	public final static String PREF_KEY_ENCODING = "pref_key_word_text_file_encoding";
	/**
	 * Exposes the private key constant under a public name.
	 */
	public final static String PREF_KEY_UPDATE_ALERT_VERSION = UPDATE_ALERT_VERSION_KEY;

	public final static String AUTOSAVE_FILE = "autosave.dat";
	/**
	 * Holds the same string as StreamLoadTask's own STREAM_FILE_NAME.
	 */
	public final static String STREAM_FILE = "stream.dat";
	public final static String RCMDS_FILE = "rcmds.dat";
	public final static String CMDS_FILE = "cmds.dat";
	public final static String USER_FILE_NAME = "olive-user.txt";

}
