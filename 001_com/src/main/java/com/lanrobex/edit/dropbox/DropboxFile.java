/*
 * Shows a Dropbox account's folders as a list and lets the user open folders, download files, send
 * or inspect one file, and delete entries. The activity builds on BaseActivity: its set* hooks
 * attach handlers to the inherited list and buttons, and the inherited checkbox_is_on flag
 * switches taps between toggling row checkboxes and acting on the row. currentPath holds the
 * folder to list and currentEntry holds the listed folder or the last clicked row; updateListView
 * is where navigation, login and deletion all end, as it re-checks login, fetches metadata for
 * currentPath and installs a new adapter. Logging in goes through a dialog that stores remembered
 * usernames and a password in SharedPreferences before calling the service.
 */
package com.lanrobex.edit.dropbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.client.DropboxAPI;
import com.lanrobex.edit.R;
import com.lanrobex.edit.mainui.BaseActivity;
import com.lanrobex.edit.util.FileHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen state lives in a few fields: currentPath and currentEntry drive listing and actions,
 * while setting, flag, count and autoNameList back the login dialog.
 */
public class DropboxFile extends BaseActivity {

    private static final String TAG = "DropboxSample";
    /**
     * Dialog ids handled by onCreateDialog; any other id is passed on to the superclass.
     */
    private static final int DIALOG_LOGIN = 11;
    private static final int DIALOG_ACCOUNT_INFO = 13;
    private static final int DIALOG_DROPBOX_FILE_INFO = 15;
    /**
     * Ids of the three options-menu items added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int MENU_CHANGEACCOUNT = 1;
    private static final int MENU_ACCOUNTINFO = 2;
    private static final int CLEARALLACCOUNTINFO = 3;
    /**
     * Values of Message.what that pdHandler understands.
     */
    public static final int PD_CREATE = 0;
    public static final int PD_DISMISS = 1;
    /**
     * Progress dialog owned by pdHandler; it is null whenever none is showing, and that null check
     * is how PD_CREATE avoids opening a second one.
     */
    private ProgressDialog pd;

    /**
     * Obtained during field initialisation with this activity, so it exists before onCreate runs.
     */
    private DropboxService service = DropboxService.getDropboxService(this);
	
    /**
     * Folder passed to metadata; both "" and "/" count as the top level in updateListView and
     * onKeyDown.
     */
    String currentPath = "";
    /**
     * After a successful listing this is the listed folder itself; a click or long click replaces
     * it with the chosen row, and the file info dialog's OK button sets it back to null.
     */
    DropboxAPI.Entry currentEntry;
    /**
     * Copy of the stored "flag" preference, read when the login dialog is built; when true the
     * saved name and password are filled in.
     */
    private boolean flag;

    /**
     * Loaded when the login dialog is built, or by the clear-account menu item if that comes
     * first.
     */
    private SharedPreferences setting;

    /**
     * Username suggestions for the login field; entries are appended each time the login dialog is
     * built.
     */
    private ArrayList<String> autoNameList = new ArrayList<String>();
    /**
     * Highest index among the stored "username"+i keys. For example, count 2 means username0,
     * username1 and username2 are read.
     */
    private int count = 0;
    /**
     * The Handler binds to the looper of the thread that builds the activity, so messages posted
     * to it create and dismiss the progress dialog on that thread.
     */
    Handler pdHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PD_CREATE:
                    // A repeated PD_CREATE while a dialog exists does nothing, so one PD_DISMISS
                    // is enough to hide it.
                    if (pd == null) {
                        pd = new ProgressDialog(DropboxFile.this);
                        pd.setMessage(getString(R.string.please_wait));
                        pd.show();
                    }
                    break;
                case PD_DISMISS:
                    if (pd != null && pd.isShowing()) {
                        // An exception from dismiss is only logged; pd is still cleared afterwards
                        // so the next PD_CREATE builds a fresh dialog.
                        try {
                            pd.dismiss();
                        } catch (Exception e) {
                            Log.e("","",e);
                        }
                        pd = null;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this comes before
        // super.onCreate; updateListView drives the progress bar it enables.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Non-null keys mean stored credentials exist. If the API is already authenticated, the
        // logged-in state is left as it is; otherwise it follows the result of authenticate.
        String[] keys = service.getKeys();
        if (keys != null) {
            Log.i(TAG, "Logged in already");

            if (!service.getAPI().isAuthenticated()) {
                if (service.authenticate()) {
                    service.setLoggedIn(true);
                } else {
                    service.setLoggedIn(false);
                }
            }

        } else {
            service.setLoggedIn(false);
            Log.i(TAG, "Not logged in");
        }
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    /**
     * In check mode a tap toggles the row's checkbox, and folder and file rows use different
     * checkbox ids. Outside check mode the row becomes currentEntry before performItemClick, which
     * relies on that for files.
     */
    protected void setOnItemClick() {
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				DropboxAPI.Entry entry = (DropboxAPI.Entry) parent.getItemAtPosition(position);
				CheckBox cb;
		        if(checkbox_is_on){
		        	if (entry.is_dir) {
		        		cb = (CheckBox)view.findViewById(R.id.folder_checkbox);
		        	}else{
		        		cb = (CheckBox)view.findViewById(R.id.file_checkbox);
		        	}
		        	cb.toggle();
		        }else{
		        	currentEntry = entry;
		        	performItemClick(entry);
		        }
			}
		});
    }

    protected void setTitle(){
		((ImageView)headerView.findViewById(R.id.public_office_main_title_img)).setImageResource(R.drawable.main_top_dropbox);
		office_main_title.setText(R.string.main_title_dropbox);
    }

    /**
     * The list shows this view whenever the adapter has no rows, as after a failed listing or
     * while logged out.
     */
    protected void setEmptyView() {
        TextView emptyView = (TextView)findViewById(R.id.office_main_list_empty);
        emptyView.setText(getString(R.string.office_main_list_empty_dropbox));
        listView.setEmptyView(emptyView);
    }

    protected void setUpBtn() {
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpLevel();
            }
        });
    }

    /**
     * Send works on exactly one item, chosen as performActionWithSingleItem describes.
     */
    protected void setSendBtn() {
    	sendButton.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
        		performActionWithSingleItem(ACTION_SEND);
    		}
    	});
    }

    /**
     * Toggles check mode. Only the rows on screen are changed directly; the adapter gets the same
     * mode through setCheckMode, so rows built later follow it.
     */
    protected void setCheckModeBtn(){
    	checkBoxButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if (checkbox_is_on) {
	                    checkbox_is_on = false;
	                    checkBoxButton.setImageResource(R.drawable.main_menu_icon_checkbox);
	                    
	                    DropboxAdapter adapter = (DropboxAdapter) listView.getAdapter();
	                    adapter.setCheckMode(false);
	                    // Leaving check mode drops the selection as well as hiding the boxes.
	                    adapter.resetCheckedFiles();
	                    // count is one less than the number of visible rows. For example, first
	                    // visible 3 and last visible 7 give count 4, so i runs 0..4 over the
	                    // children while j runs 3..7 over adapter positions.
	                    int count = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition();
	                    for (int i = 0, j = listView.getFirstVisiblePosition(); i <= count; i++, j++) {
	                        DropboxAPI.Entry file = (DropboxAPI.Entry) adapter.getItem(j);
	                        CheckBox cb_file;
	                        if (file.is_dir) {
	                                cb_file = (CheckBox) listView.getChildAt(i).findViewById(R.id.folder_checkbox);
	                                cb_file.setVisibility(View.GONE);
	                                cb_file.setChecked(false);
	                        } else {
	                                cb_file = (CheckBox) listView.getChildAt(i).findViewById(R.id.file_checkbox);
	                                cb_file.setVisibility(View.GONE);
	                                cb_file.setChecked(false);
	                        }
	                    }
	                    // The up button is disabled for as long as check mode is on, so the folder
	                    // cannot change while items are selected.
	                    upButton.setClickable(true);
	                } else {
	                    checkbox_is_on = true;
	                    upButton.setClickable(false);
	                    checkBoxButton.setImageResource(R.drawable.main_menu_icon_checkbox_unable);
	                    DropboxAdapter adapter = (DropboxAdapter) listView.getAdapter();
	                    int count = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition();
	                    adapter.setCheckMode(true);
	                    for (int i = 0, j = listView.getFirstVisiblePosition(); i <= count; i++, j++) {
	                        DropboxAPI.Entry file = (DropboxAPI.Entry)adapter.getItem(j);
	                        CheckBox cb_file;
	                        if (file.is_dir) {
	                                cb_file = (CheckBox) listView.getChildAt(i).findViewById(R.id.folder_checkbox);
	                                cb_file.setVisibility(View.VISIBLE);

	                        } else {
	                                cb_file = (CheckBox) listView.getChildAt(i).findViewById(R.id.file_checkbox);
	                                cb_file.setVisibility(View.VISIBLE);
	                        }
	                    }
	                }
				
			}
		});
    }

    /**
     * The new button stays hidden, although updateListView still toggles whether it is enabled.
     */
    protected void setNewBtn() {
    	newButton.setVisibility(View.GONE);
    }

    protected void setInfoBtn() {
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionWithSingleItem(ACTION_INFO);
            }
        });
    }
    
	 
    protected void setDeleteBtn() {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performDelete();
            }
        });
    }

    /**
     * Outside check mode a long press makes the row currentEntry and opens a menu. For folders the
     * choices are 0 open and 1 delete; for files they are 0 open, 1 delete, 2 send and 3 info,
     * matching the order of the string arrays.
     */
    protected void setOnItemLongClick() {
    	listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
    		
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				DropboxAdapter adapter = (DropboxAdapter)listView.getAdapter();
                DropboxAPI.Entry clickedEntry = (DropboxAPI.Entry) adapter.getItem(position);
            	CheckBox cb;
                 if(checkbox_is_on){
                	 if (clickedEntry.is_dir) {
     	        		cb = (CheckBox)view.findViewById(R.id.folder_checkbox);
     	        	}else{
     	        		cb = (CheckBox)view.findViewById(R.id.file_checkbox);
     	        	}
     	        	cb.toggle();
                 }else{
                     currentEntry = clickedEntry;
                     
                     AlertDialog.Builder longclickBuilder = new AlertDialog.Builder(DropboxFile.this);
                     if(currentEntry.is_dir){
                         longclickBuilder.setItems(R.array.array_folder_item_long_click, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 switch (which) {
                                     case 0:
                                         performItemClick(currentEntry);
                                     break;
                                     case 1:
                                         performDelete();
                                     break;
                                     default:break;
                                 }
                             }
                         });
                     }else{
                         longclickBuilder.setItems(R.array.array_file_item_long_click, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 switch (which) {
                                     case 0:
                                         performItemClick(currentEntry);
                                     break;
                                     case 1:
                                         performDelete();
                                     break;
                                     case 2:
                                         performActionWithSingleItem(ACTION_SEND);
                                     break;
                                     case 3:
                                         showDialog(DIALOG_DROPBOX_FILE_INFO);
                                     break;
                                     default:break;
                                 }
                             }
                         });
                     }
                     longclickBuilder.show();
                }
				// Returning true consumes the press, so the ordinary click handler does not also
				// run.
				return true;
			}

		});
    }

    
    /**
     * Picks the item to act on. In check mode exactly one item must be checked: none shows
     * DIALOG_DO_SELECT and two or more show DIALOG_SELECT_SINGLE_FILE. Otherwise currentEntry is
     * used. Both actions refuse folders.
     */
    private void performActionWithSingleItem(int action) {
        DropboxAPI.Entry selectedItem = null;
        if (checkbox_is_on) {
            DropboxAdapter adapter = (DropboxAdapter) listView.getAdapter();
            Object[] checkedFiles = adapter.getCheckedFiles();
            if (checkedFiles == null || checkedFiles.length != 1) {
                if (checkedFiles == null || checkedFiles.length == 0) {
                    showDialog(DIALOG_DO_SELECT);
                } else {
                    showDialog(DIALOG_SELECT_SINGLE_FILE);
                }
                return;
            } else {
                selectedItem = (DropboxAPI.Entry) checkedFiles[0];
            }
        } else {
            if (currentEntry != null) {
                selectedItem = currentEntry;
            }
        }

        if (selectedItem != null) {
            switch (action) {
            case ACTION_INFO:
            	// The info dialog reads currentEntry, so the chosen item has to be stored there
            	// before showDialog.
            	currentEntry = selectedItem;
                if (selectedItem.is_dir) {
                    showDialog(DIALOG_ACTION_NOT_FOR_FOLDER);
                } else {
                	showDialog(DIALOG_DROPBOX_FILE_INFO);
                }
                break;
            case ACTION_SEND:
            	if (selectedItem.is_dir) {
                    showDialog(DIALOG_ACTION_NOT_FOR_FOLDER);
                } else {
                	performSend(selectedItem);
                }
                break;
            }
        } else {
            // With nothing to act on, the user is asked to select and check mode is switched on so
            // they can.
            showDialog(DIALOG_DO_SELECT);
            if (!checkbox_is_on) {
                checkBoxButton.performClick();
            }
        }
    }
    
    /**
     * Folders are listed by changing currentPath. Files are downloaded through downloadFile, which
     * reads currentEntry rather than this argument, so callers set currentEntry first.
     */
    protected void performItemClick(DropboxAPI.Entry file) {
    	if (file.is_dir) {
            currentPath = file.path;
            updateListView();
        } else {
        	downloadFile(false);
        }
    }
    
    private void performSend(DropboxAPI.Entry entry) {
    	// Passes true as the first argument, the flag that downloadFile names isTemp, and gives
    	// the entry explicitly.
    	service.doDownload(true,entry);
    }

    @Override
    protected void performRemoveFromList(Object[] files) {
    }

    protected void performDelete() {
        
        DropboxAdapter adapter = (DropboxAdapter) listView.getAdapter();
        Object[] checkedFiles = adapter.getCheckedFiles();
        // only an entry of the list is a selection: after a listing currentEntry is the folder shown
        DropboxAPI.Entry selected = adapter.contents != null && adapter.contents.contains(currentEntry) ? currentEntry : null;
        // Without a listed row as currentEntry, the only valid selection is at least one checked
        // box in check mode; otherwise the user is prompted and check mode is turned on.
        if (selected == null && (!checkbox_is_on || checkedFiles == null || checkedFiles.length == 0)) {
             showDialog(DIALOG_DO_SELECT);
            if (!checkbox_is_on) {
                 checkBoxButton.performClick();
            }
            return;
        }
        // Outside check mode the single selected row is deleted. In check mode the checked files
        // are used even when a row is also selected.
        if (!checkbox_is_on && selected != null) {
            checkedFiles = new Object[] {
                selected
            };
        }
        deleteFile(checkedFiles);
    }
    
    /**
     * Rebuilds the list for currentPath. It first re-checks login, then lists the folder or falls
     * back to an empty adapter, and finally reapplies check mode to the new adapter.
     */
    public void updateListView() {
    	// Creating new items is only enabled below the top level, where currentPath is neither ""
    	// nor "/".
    	if (!currentPath.equals("") && !currentPath.equals("/")) {
			newButton.setEnabled(true);
    	}else {
			newButton.setEnabled(false);
    	}
    	// Window progress runs from 0 to 10000, so these calls move the bar in three steps, with
    	// 10000 marking the end.
    	setProgress(100);
    	String[] keys = service.getKeys();
        // Unlike onCreate, this marks the user logged in whenever keys exist, before calling
        // authenticate and without checking its result.
        if (keys != null) {
        	service.setLoggedIn(true);
            if (!service.getAPI().isAuthenticated()) {
            	service.authenticate();
            }
        } else {
        	service.setLoggedIn(false);
        }
    	setProgress(4000);
        DropboxAdapter adapter;
        if (service.isLoggedIn()) {
            // Fetches the entry for currentPath; its contents become the rows.
            DropboxAPI.Entry root = service.getAPI().metadata("dropbox", currentPath, 1000, "", true);
            if (root == null) {
				// A duration of 1 is Toast.LENGTH_LONG.
				Toast.makeText(this, getString(R.string.loading_fails), 1).show();
                
				adapter = new DropboxAdapter(this, null);
            }else {
				// The listed folder becomes currentEntry. This is why performDelete only accepts
				// currentEntry if it is one of the rows, and why goUpLevel's folder branch goes to
				// this folder's parent.
				currentEntry = root;
                adapter = new DropboxAdapter(this, root.contents);
            }

        } else {
            adapter = new DropboxAdapter(this,null);
            showLoginDialog();
        }
        setProgress(10000);
        // Each call creates a new adapter, so check mode must be set again here or the boxes would
        // vanish after a relist.
        adapter.setCheckMode(checkbox_is_on);
        listView.setAdapter(adapter);
       
    }
    
    protected void performItemClick(File file) {
	}

    /**
     * Clearing currentEntry makes a later goUpLevel return to the top level "".
     */
    public void clearList(){
        DropboxAdapter adapter = new DropboxAdapter(this, new ArrayList<DropboxAPI.Entry>());
        listView.setAdapter(adapter);
        currentEntry = null;
    }

    /**
     * The target depends on currentEntry: null resets to "", a folder (normally the listed one)
     * goes to its parent path, and a file climbs past its own folder.
     */
    public void goUpLevel(){
    	if (currentEntry == null) {
            currentPath ="";
		}else if (currentEntry.is_dir) {
        	currentPath = currentEntry.parentPath();
		}else {
	    	// For a file, suppose parentPath gives "/a/b/". The trailing slash is trimmed to
	    	// "/a/b", lastIndexOf finds 2, and currentPath becomes "/a", the parent of the folder
	    	// being shown. With no slash left, the trimmed path is kept.
	    	currentPath = currentEntry.parentPath();
            if(currentPath.endsWith("/")){
                currentPath = currentPath.substring(0, currentPath.length()-1);
            }
	    	int end = currentPath.lastIndexOf("/");
	    	if(end >= 0){
	            currentPath = currentPath.substring(0, end);
	        }
		}
        updateListView();
    }

    /**
     * Downloads currentEntry, so that field must already hold the file.
     */
    private void downloadFile(boolean isTemp) {
        service.doDownload(isTemp, currentEntry);
    }

    /**
     * Each element must be a DropboxAPI.Entry. fileDetele is called once per path, and the list is
     * rebuilt once after all of them.
     */
    private void deleteFile(Object[] checkedFiles) {
        for (Object entry : checkedFiles) {
        	String path = ((DropboxAPI.Entry) entry).path;
            service.getAPI().fileDetele("dropbox", path);
        }
        updateListView();
    }

    public DropboxService getService() {
        return service;
    }
    
    public void showLoginDialog() {
        showDialog(DIALOG_LOGIN);
    }

    /**
     * Builds the dialogs for this screen's own ids and passes any other id on to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {

            case DIALOG_LOGIN:
            {
            	LayoutInflater factory = LayoutInflater.from(this); 
            	View loginView = factory.inflate(R.layout.dropbox_login_dialog, null);
                final AutoCompleteTextView userNamEditText = (AutoCompleteTextView) loginView.findViewById(R.id.dropbox_login_username_et);
                final EditText pwdEditText = (EditText) loginView.findViewById(R.id.dropbox_login_pwd_et);
                final CheckBox saved_cb = (CheckBox) loginView.findViewById(R.id.checkbox1);

                // Loads every remembered username, "username0" up to "username"+count, as
                // suggestions.
                setting = getSharedPreferences("DBSP", Context.MODE_PRIVATE);
                flag = setting.getBoolean("flag", false);
                count = setting.getInt("count", 0);
                for (int i = 0; i <= count; i++) {
                    autoNameList.add(setting.getString("username" + i, ""));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                this, android.R.layout.simple_dropdown_item_1line, autoNameList);
                userNamEditText.setAdapter(adapter);
                // When "remember" was saved, the field is filled with the name at index count,
                // which is the last one added, together with the stored password.
                if (flag) {
                                userNamEditText.setText(setting.getString("username"+ count, ""));
                                pwdEditText.setText(setting.getString("psw", ""));
                                saved_cb.setChecked(true);
                } else {

                                userNamEditText.setText("");
                                pwdEditText.setText("");
                                saved_cb.setChecked(false);
                }

                AlertDialog.Builder loginBuilder = new AlertDialog.Builder(this);
                // An error text passed in the launching intent is shown as a toast whenever this
                // dialog is built.
                String login_error = getIntent().getStringExtra("dropbox_login_error");
                if(login_error != null && !login_error.equals("")){
                    Toast.makeText(this, login_error, Toast.LENGTH_LONG).show();
                }
                loginBuilder.setView(loginView)
                        .setTitle(R.string.main_dialog_login_to_dropbox)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String usernameString = userNamEditText.getText().toString();
                                String pwd = pwdEditText.getText().toString();
                                SharedPreferences.Editor editor;
                                boolean flag_same = false;

                                // With "remember" ticked the flag is saved, and the name is
                                // compared against every stored one; setting i past count ends the
                                // search at the first match.
                                if (saved_cb.isChecked()) {
                                    editor = setting.edit();
                                    
                                    editor.putBoolean("flag", true);
                                    for (int i = 0; i <= count; i++) {
                                                String uname = setting.getString("username" + i, "");
                                                if (uname.equals(usernameString)) {
                                                                flag_same = true;
                                                                i = count + 1;
                                                }
                                    }
                                    // A new name is stored at the next index and the password is
                                    // saved with it. For example, count 1 with a new name "x"
                                    // gives count 2 and "username2" set to "x". A name already
                                    // stored only commits the flag, leaving the saved password
                                    // unchanged.
                                    if (!flag_same) {
                                                count++;
                                                editor.putInt("count", count);
                                                editor.putString("username" + count, usernameString);
                                                editor.putString("psw", pwd);
                                                editor.commit();
                                    } else {
                                                editor.commit();
                                    }
                                } else {
                                    // Unticking only clears the flag; remembered names and the
                                    // password stay stored.
                                    editor = setting.edit();
                                    editor.putBoolean("flag", false);
                                    editor.commit();
                                }
                                // Login is attempted on OK whether or not anything was remembered.
                                service.doLogin(usernameString,
                                                pwd);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                dialog = loginBuilder.create();
                break;

            }
            case DIALOG_DROPBOX_FILE_INFO:
            {
            	 AlertDialog.Builder fileInfoBuilder = new AlertDialog.Builder(DropboxFile.this);
                 LayoutInflater factory = getLayoutInflater();
                 View fileInfoView = factory.inflate(R.layout.public_office_dialog_file_info, null);

                 // Without a current entry there is nothing to describe, so the superclass handles
                 // the id.
                 if (currentEntry == null) {
                 	return super.onCreateDialog(id);
				}

                 String fileName = currentEntry.fileName();
                 String fileSize = currentEntry.size;
                 String lastModified = currentEntry.modified;
                 String location = currentEntry.parentPath();
                 
                 String type = FileHelper.getDisplayType(fileName);
                 TextView fileNameView = (TextView)fileInfoView.findViewById(R.id.public_office_dialog_fileinfo_name);
                 TextView typeView = (TextView)fileInfoView.findViewById(R.id.public_office_dialog_fileinfo_type);
                 TextView locationView = (TextView)fileInfoView.findViewById(R.id.public_office_dialog_fileinfo_location);
                 TextView sizeView = (TextView)fileInfoView.findViewById(R.id.public_office_dialog_fileinfo_size);
                 TextView lastModifiedView = (TextView)fileInfoView.findViewById(R.id.public_office_dialog_fileinfo_lastmodified);
                  fileNameView.setText(fileName);
                  typeView.setText(type);
                  locationView.setText(location);
                  sizeView.setText(fileSize);
                  sizeView.setGravity(Gravity.CENTER);
                  lastModifiedView.setText(lastModified);
                  fileInfoBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK drops currentEntry, so after the dialog closes no row or folder
						// counts as selected for delete or single-item actions.
						currentEntry = null;
					}
				});
                 fileInfoBuilder.setCustomTitle(fileInfoView);
                 dialog = fileInfoBuilder.create();
                 break;
            }
            case DIALOG_ACCOUNT_INFO:
            {
				AlertDialog.Builder accountInfoBuilder = new AlertDialog.Builder(
						this);
				View accountView = getLayoutInflater().inflate(
						R.layout.public_office_dialog_dropbox_account_info, null);
				// Account details are fetched only while logged in; when accountInfo returns null
				// the fields stay blank.
				if (service.isLoggedIn()) {
					TextView nameView = (TextView) accountView
							.findViewById(R.id.dropbox_account_name_txt);
					TextView countryView = (TextView) accountView
							.findViewById(R.id.dropbox_account_country_txt);
					TextView emailView = (TextView) accountView
							.findViewById(R.id.dropbox_account_email_txt);

					DropboxAPI.Account account = service.getAPI().accountInfo();

					if (account != null) {
						String email = account.email;
						String country = account.country;
						String name = account.displayName;

						countryView.setText(country);
						nameView.setText(name);
						emailView.setText(email);
					}
				}

				accountInfoBuilder.setCustomTitle(accountView)
						.setPositiveButton(R.string.ok, null);

				dialog = accountInfoBuilder.create();
            	break;
            }
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
    

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_CHANGEACCOUNT, 0, R.string.main_menu_change_an_account);
		menu.add(0, MENU_ACCOUNTINFO, 0, R.string.main_menu_account_info);
		menu.add(0, CLEARALLACCOUNTINFO, 0, R.string.clear_all_account_info);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case MENU_CHANGEACCOUNT:

			// Logs out first, so the login dialog that follows starts a fresh session.
			service.doLogout();
			showDialog(DIALOG_LOGIN);
			break;

		case MENU_ACCOUNTINFO:

			// Account info needs a session; otherwise the user is told so and shown the login
			// dialog.
			if (service.isLoggedIn()) {
				showDialog(DIALOG_ACCOUNT_INFO);
			} else {
				Toast.makeText(this, R.string.dorpbox_account_info,
						Toast.LENGTH_SHORT).show();
				showDialog(DIALOG_LOGIN);
			}
			break;
		case CLEARALLACCOUNTINFO:
            // the preferences are only loaded once the login dialog has been built
            if (setting == null) {
                setting = getSharedPreferences("DBSP", Context.MODE_PRIVATE);
            }
            // clear removes every key in the "DBSP" preferences, including the flag, count, names
            // and password. The in-memory count and suggestion list keep their values.
            SharedPreferences.Editor editor = setting.edit();
            editor.clear().commit();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
    

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back leaves check mode first, through the same toggle listener as the button. At the top
		// level it falls through to default handling; otherwise it goes up one folder.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (checkbox_is_on) {
				checkBoxButton.performClick();
				ret = true;
			}else {
				if (currentPath.equals("/") || currentPath.equals("")) {
					return super.onKeyDown(keyCode, event);
				}else {
					try {
						goUpLevel();
						ret = true;	
					} catch (NullPointerException e) {
						// A NullPointerException while going up falls back to the default back
						// behaviour.
						ret = super.onKeyDown(keyCode, event);	
					}
				}
				
			}
		} else {
			ret =super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
