package com.lanrobex.edit.dropbox;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dropbox.client.DropboxAPI;
import com.lanrobex.edit.R;

public class LoginAsyncTask extends AsyncTask<Void, Void, Integer>
{
    private static final String TAG = "LoginAsyncTask";
    
    DropboxFile mDropboxSample;
    
    String mUser;
    
    String mPassword;
    
    DropboxAPI.Config mConfig;
    
    DropboxAPI.Account mAccount;
    
    String mErrorMessage = "";
    
    public LoginAsyncTask(DropboxFile dbsample, String user, String password, DropboxAPI.Config config)
    {
        mDropboxSample = dbsample;
        
        mUser = user;
        
        mPassword = password;
        
        mConfig = config;
    }
    @Override
    protected Integer doInBackground(Void... params)
    {
        // Send Message, create progress dialog
        mDropboxSample.pdHandler.sendEmptyMessage(DropboxFile.PD_CREATE);
        
        try
        {
            // get the api to login to
            DropboxAPI api = mDropboxSample.getService().getAPI();
            
            /* Authenticate only if the user does not have a
             * valid saved auth token
             */
            if (!api.isAuthenticated())
            {
                mConfig = api.authenticate(mConfig, mUser, mPassword);
                
                // Store configuration
                mDropboxSample.getService().setConfig(mConfig);
                
                // Store authStatus before doing anything else
                int authStatus = mConfig.authStatus;
                
                // If no authentication then failed login (1 means success)
                if (authStatus != 1)
                {
                    mDropboxSample.getService().setLoggedIn(false);
                    
                    return authStatus;
                }
                
            }
            
            // Authenticated so store the users' account information
            mAccount = api.accountInfo();
            
            // If info is valid, inform the caller
            if (!mAccount.isError())
            {
                mDropboxSample.getService().setLoggedIn(true);
                
                return 1;
            }
            else
            {
                // Log the http errors
                Log.e(TAG, "Account info error: " + mAccount.httpCode + " "
                    + mAccount.httpReason);
                
                // Failed Login
                mDropboxSample.getService().setLoggedIn(false);
                
                return 0;
            }
            
        }
        catch (Exception e)
        {
            // Error during login, server error, or network error
            Log.e(TAG, "Error in logging in.", e);
        }
        
        // Failed Login
        mDropboxSample.getService().setLoggedIn(false);
        
        return 2;
    }
    
    @Override
    protected void onPostExecute(Integer result)
    {
        // Send Message, update the UI
        mDropboxSample.pdHandler.sendEmptyMessage(DropboxFile.PD_DISMISS);
        
        // Update UI based upon the login flag
        if (result.intValue() == 1)
        {
        	if(mConfig!= null)
        	{
	            if (mConfig.authStatus == 1)
	            {
                    mDropboxSample.getService().storeKeys(mConfig.accessTokenKey, mConfig.accessTokenSecret);

                    mDropboxSample.getService().setLoggedIn(true);
                    Toast.makeText(mDropboxSample, "Logged into Dropbox", 0).show();
                    mDropboxSample.updateListView();
	            }
        	}
        }
        else if(result.intValue() == 2)
        {
         	Toast.makeText(mDropboxSample, R.string.dropbox_network_error, 0).show();
        	mDropboxSample.showLoginDialog();
        }
        else
        {
        	Toast.makeText(mDropboxSample, R.string.dropbox_unsuccessful_login, 0).show();
        	mDropboxSample.showLoginDialog();
        }
    }
}
