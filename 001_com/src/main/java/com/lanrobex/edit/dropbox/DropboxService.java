/*
 * Wraps one DropboxAPI client for the DropboxFile screen: it keeps the access token pair in shared
 * preferences, builds the API configuration once, checks login input and starts LoginAsyncTask,
 * and starts DownloadAsyncTask with a local target under LOCAL_ROOT. One static instance is
 * shared. getDropboxService must bind a DropboxFile before any method that reads preferences or
 * shows a toast, since those all go through mDropboxMain. The logged-in flag is written here and
 * by LoginAsyncTask.
 */
package com.lanrobex.edit.dropbox;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.dropbox.client.DropboxAPI;
import com.lanrobex.edit.R;

import java.io.File;

public class DropboxService 
{
	private DropboxAPI api = new DropboxAPI();
	
	private DropboxFile mDropboxMain;
	
	/**
	 * Eagerly created single instance; the private constructor keeps it the only one.
	 */
	private static DropboxService service = new DropboxService();
	
    /**
     * Built lazily by getConfig, replaced by setConfig after a password login, and by authenticate
     * with the token result, which may be null.
     */
    private DropboxAPI.Config mConfig;

    private boolean mLoggedIn = false;
	
    final public static int POST_ACTION_SEND = 0;
	
	final public static int POST_ACTION_OPEN = 1;
	
    final public static String LOCAL_ROOT = "/sdcard/My Dropbox";
	
	final public static String DROPBOX_ROOT = "dropbox";

	private DropboxService()
	{
		
	}
	/**
	 * Rebinds the shared instance on every call, so the most recent caller's DropboxFile is the
	 * one used for preferences and toasts.
	 */
	public static DropboxService getDropboxService(DropboxFile dropbox)
	{
		service.mDropboxMain = dropbox;
		return service;
	}
	

	
	/** Consumer key/secret of the application at Dropbox. */
    private final static String CONSUMER_KEY = "YOUR_DROPBOX_CONSUMER_KEY";
    private final static String CONSUMER_SECRET = "YOUR_DROPBOX_CONSUMER_SECRET";   

    /* Manage Dropbox preferences/settings in the shared preferences
     * for the application.
     */
    public static final String ACCOUNT_PREFS_NAME = "dropbox_prefs";
    public static final String ACCESS_KEY_NAME = "dropbox_access_key";
    public static final String ACCESS_SECRET_NAME = "dropbox_access_secret";


    /** Returns the stored access key and secret, or null if either is missing. */
	public String[] getKeys() 
	{
	    // Mode 0 is the private mode; storeKeys and clearKeys use the same preferences file.
	    SharedPreferences prefs = mDropboxMain.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
	    String key = prefs.getString(ACCESS_KEY_NAME, null);
	    String secret = prefs.getString(ACCESS_SECRET_NAME, null);
	    String[] ret= null;
	    // Both halves must be present; a lone key or secret counts as no stored login.
	    if (key != null && secret != null) 
	    {
	    	ret = new String[2];
	    	ret[0] = key;
	    	ret[1] = secret;
	    } 
	    return ret;
	 }

	public void storeKeys(String key, String secret) 
	{
	    SharedPreferences prefs = mDropboxMain.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
	    SharedPreferences.Editor edit = prefs.edit();
	    edit.putString(ACCESS_KEY_NAME, key);
	    edit.putString(ACCESS_SECRET_NAME, secret);
	    // commit writes synchronously, so the tokens are saved before the caller continues.
	    edit.commit();
	}

	public void clearKeys() {
	    SharedPreferences prefs = mDropboxMain.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
	    SharedPreferences.Editor edit = prefs.edit();
	    // Clears every entry in the preferences file, not only the two token entries.
	    edit.clear();
	    edit.commit();
	}	 
    public void doLogout() 
    {
        mDropboxMain.clearList();
        api.deauthenticate();
        setLoggedIn(false);
        clearKeys();
    }

    protected DropboxAPI.Config getConfig() {
        // Cached after the first build; a null left by a failed authenticate makes the next call
        // build a fresh one.
        if (mConfig == null) {
            mConfig = api.getConfig(null, true);
            mConfig.consumerKey = CONSUMER_KEY;
            mConfig.consumerSecret = CONSUMER_SECRET;
            
            mConfig.server = "api.dropbox.com";
            mConfig.contentServer = "api-content.dropbox.com";
            mConfig.port = 443;
        }
        return mConfig;
    }

    public void setConfig(DropboxAPI.Config conf) 
    {
        mConfig = conf;
    }

    protected boolean authenticate() 
    {
        if (mConfig == null)
            mConfig = getConfig();

        String[] stored = getKeys();

        if (stored != null) 
        {
            // authenticateToken gives the updated configuration on success and null on failure;
            // null falls through to the failure path below.
            mConfig = api.authenticateToken(stored[0], stored[1], mConfig);
            if (mConfig != null)
                return true;
        }
        
        // Also reached when no tokens are stored; duration 0 is Toast.LENGTH_SHORT, and the stored
        // keys are then wiped so the same pair is not retried.
        Toast.makeText(mDropboxMain, "Failed user authentication for stored login tokens.", 0).show();
        this.clearKeys();
        setLoggedIn(false);
        
        return false;

    }
    public void doLogin(String login_email, String login_password) 
    {
    	// With a live session LoginAsyncTask skips the password step, so the null credentials only
    	// lead to an account-info fetch.
    	if (api.isAuthenticated())
    	{
            // Already authenticated, so only the account info is fetched
    		LoginAsyncTask task = new LoginAsyncTask(mDropboxMain, null, null, getConfig());
            task.execute();

    	}
    	else
    	{
    		if (login_email.length() < 5 || login_email.indexOf("@") < 0 || login_email.indexOf(".") < 0) 
    		{
                Toast.makeText(mDropboxMain, R.string.dropbox_invalid_mail, 0).show();
                return;
            }

    		// Passwords shorter than six characters are rejected before any network call.
    		if (login_password.length() < 6) 
    		{
    			Toast.makeText(mDropboxMain, R.string.dropbox_pswd_short, 0).show();
                return;	
           	}
    		LoginAsyncTask task = new LoginAsyncTask(mDropboxMain, login_email, login_password, getConfig());
            task.execute();
    	}

    }
    
    public void doDownload(boolean isTemp, DropboxAPI.Entry download) 
    {
    	String dbpath = download.path;
    	File localFile;
    	
        if (!isTemp)
        {
        	String fullfileName = download.fileName();
        	String folderpath = download.parentPath();
        	 
			String fileName,type;	        	
        	// The extension starts at the last dot, so "data.tar.gz" splits into "data.tar" and
        	// ".gz"; with no dot the extension is empty.
        	int split = fullfileName.lastIndexOf(".");
        	if(split >= 0)
        	{
        		fileName = fullfileName.substring(0,split);
        		type = fullfileName.substring(split);
        	}
        	else
        	{
        		fileName = fullfileName;
        		type = "";
	        }
        	final String localpath = LOCAL_ROOT + folderpath; 

            File dirFile = new File(localpath);
            if (!dirFile.exists())
            	dirFile.mkdirs();

            localFile = new File(dirFile, fileName + type);
            
            // Pick a name that does not overwrite an existing local file
            int count = 1;            
	        // Counts up until the name is free: if "sheet.xls" and "sheet(1).xls" exist, the
	        // download goes to "sheet(2).xls".
	        while (localFile.exists())
	        {
	        	String newFileName = fileName + "(" + count + ")";
	        	localFile = new File(dirFile, newFileName + type);
	        	count++;
	        }
	        
        	DownloadAsyncTask task =new DownloadAsyncTask(DropboxService.POST_ACTION_OPEN,mDropboxMain, dbpath, localFile);
        	task.execute();
        }
        else
        {
	        String fullfileName = download.fileName();
        	String folderpath = download.parentPath();
            final String localpath = LOCAL_ROOT + folderpath ;

            File dirFile = new File(localpath);
            if (!dirFile.exists())
            	dirFile.mkdirs();
       
            // Temporary downloads keep the remote name and reuse any local file of that name, and
            // are tagged POST_ACTION_SEND instead of POST_ACTION_OPEN.
            localFile = new File(dirFile, fullfileName);
        	DownloadAsyncTask 	task =new DownloadAsyncTask(DropboxService.POST_ACTION_SEND,mDropboxMain, dbpath, localFile);
        	task.execute();
        }
    }
    public void setLoggedIn(boolean loggedIn) 
    {
        mLoggedIn = loggedIn;
    }
    public boolean isLoggedIn() 
    {
    	return mLoggedIn;
    }
	public DropboxAPI getAPI()
	{
		return this.api;
	}
}
