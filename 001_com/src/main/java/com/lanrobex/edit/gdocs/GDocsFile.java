/*
 * Shows the account's documents in the shared list screen and lets the user open, send, trash,
 * delete and inspect them. onCreate opens a login dialog. Its OK button stores the chosen name in
 * preferences and starts a login task through the inner GDocsService, whose handler refreshes the
 * list on success. List taps, long-click choices and toolbar buttons pick their target either from
 * the checked rows in check mode or from currentEntry, then ask the service to download, delete or
 * trash. pdHandler keeps one progress dialog for both the screen and the service.
 */
package com.lanrobex.edit.gdocs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.docs.service.DocsService;
import api.wireless.gdata.model.Feed;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.util.ServiceException;

import com.lanrobex.edit.R;
import com.lanrobex.edit.mainui.BaseActivity;
import com.lanrobex.edit.util.FileHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GDocsFile extends BaseActivity {
	/**
	 * Entry last tapped or long-pressed. Outside check mode it is the target of info, send and
	 * delete, and the single-item and multi-item actions set it back to null when they finish.
	 */
	DocumentEntry currentEntry;
	GDocsService service = new GDocsService();
	private static final int MENU_CHANGEACCOUNT = Menu.FIRST;
	private static final int CLEARALLACCOUNTINFO = MENU_CHANGEACCOUNT + 1;
	/**
	 * setting, flag, count and autoNameList are filled only when the login dialog is built. The
	 * clear-all menu item uses setting, so it depends on that dialog having been created first,
	 * which onCreate does.
	 */
	private SharedPreferences setting;
	private boolean flag;
	private ArrayList<String> autoNameList = new ArrayList<String>();
	private int count = 0;

	/**
	 * Dialog ids start at 20 and go up by one; ids not handled here are passed to the base
	 * onCreateDialog.
	 */
	public static final int DIALOG_GDOCS_LOGIN = 20;
	public static final int DIALOG_GDOCS_FILE_INFO = DIALOG_GDOCS_LOGIN + 1;
	public static final int DIALOG_GDOCS_TRASH_OR_DELETE = DIALOG_GDOCS_FILE_INFO + 1;

	/**
	 * Created and cleared only by pdHandler, which keeps at most one progress dialog. A second
	 * PD_CREATE while one exists does nothing, and PD_DISMISS nulls it so the next create builds a
	 * fresh one.
	 */
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showDialog(DIALOG_GDOCS_LOGIN);
	}

	public static final int PD_CREATE = 0;
	public static final int PD_DISMISS = PD_CREATE + 1;
	Handler pdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PD_CREATE:
				if (pd == null) {
					pd = new ProgressDialog(GDocsFile.this);
					pd.setMessage(getString(R.string.please_wait));
					pd.show();
				}
				break;
			case PD_DISMISS:
				if (pd != null && pd.isShowing()) {
					try {
						pd.dismiss();
					} catch (Exception e) {
						// A failed dismiss is only logged; pd is still set to null below so later
						// creates are not blocked.
						Log.e("", "", e);
					}
					pd = null;
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void setCheckModeBtn() {
		checkBoxButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (checkbox_is_on) {
					checkbox_is_on = false;
					checkBoxButton
							.setImageResource(R.drawable.main_menu_icon_checkbox);
					GDocsAdapter adapter;
					adapter = (GDocsAdapter) listView.getAdapter();
					adapter.setCheckMode(false);
					// Clears the adapter's record of checked entries as well as the boxes, so
					// leaving check mode drops any selection.
					adapter.resetCheckedFiles();

					// Only visible rows exist as child views, so the loop runs over last minus
					// first visible position, inclusive. With rows 3 to 9 on screen, count is 6
					// and children 0 to 6 are hidden and unchecked.
					int count = listView.getLastVisiblePosition()
							- listView.getFirstVisiblePosition();
					for (int i = 0; i <= count; i++) {
						CheckBox cb_file;
						cb_file = (CheckBox) listView.getChildAt(i).findViewById(
								R.id.file_checkbox);
						cb_file.setVisibility(View.GONE);
						cb_file.setChecked(false);
					}
					// The up button is unclickable while check mode is on and becomes clickable
					// again here.
					upButton.setClickable(true);
				} else {
					checkbox_is_on = true;
					upButton.setClickable(false);
					checkBoxButton
							.setImageResource(R.drawable.main_menu_icon_checkbox_unable);
					GDocsAdapter adapter;
					adapter = (GDocsAdapter) listView.getAdapter();
					int count = listView.getLastVisiblePosition()
							- listView.getFirstVisiblePosition();
					adapter.setCheckMode(true);
					for (int i = 0; i <= count; i++) {
						CheckBox cb_file;
						cb_file = (CheckBox) listView.getChildAt(i).findViewById(
								R.id.file_checkbox);
						cb_file.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	protected void setSendBtn() {
		sendButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// send
				performActionWithSingleItem(ACTION_SEND);
			}
		});
	}

	@Override
	protected void setNewBtn() {
		newButton.setVisibility(View.GONE);
	}

	@Override
	protected void setInfoBtn() {
		infoButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// show file info
				performActionWithSingleItem(ACTION_INFO);
			}
		});
	}

	@Override
	protected void setOnItemClick() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DocumentEntry entry;
				// In check mode a tap only toggles the row's box. Otherwise the entry becomes
				// currentEntry and is downloaded to a non-clashing local file.
				entry = (DocumentEntry) parent.getItemAtPosition(position);
				if (checkbox_is_on) {
					CheckBox cb = (CheckBox) view.findViewById(R.id.file_checkbox);
					cb.toggle();
				}
				else {
					currentEntry = entry;
					service.doDownload(false,entry);
				}
					
			}
		});
	}

	@Override
	protected void setDeleteBtn() {
		deleteButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				{
					GDocsAdapter adapter;
					adapter = (GDocsAdapter) listView.getAdapter();
					Object[] checkedFiles = adapter.getCheckedFiles();
					// Nothing to delete when no entry was long-pressed and either check mode is
					// off or no box is checked. The user is asked to select, and check mode is
					// switched on through the button so the boxes appear.
					if (currentEntry == null
							&& (!checkbox_is_on || checkedFiles == null || checkedFiles.length == 0)) {
						// nothing selected
						showDialog(DIALOG_DO_SELECT);
						if (!checkbox_is_on)
							checkBoxButton.performClick();

					} else {
						if (checkbox_is_on) {
							performDelete();
						} else {

							Object[] entries = new Object[1];
							if (currentEntry != null) {
								entries[0] = currentEntry;
							}
						}
						performDelete();

					}
				}
			}
		});
	}

	@Override
	protected void setOnItemLongClick() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, final View view,
					int position, long id) {
				GDocsAdapter adapter = (GDocsAdapter) listView.getAdapter();
				// Stores the pressed row first so every menu choice below acts on it when check
				// mode is off.
				currentEntry = (DocumentEntry) adapter.getItem(position);
				AlertDialog.Builder builder = new AlertDialog.Builder(GDocsFile.this);
				builder.setItems(R.array.array_gdocs_item_long_click,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								// Choices map by index to the items of
								// array_gdocs_item_long_click: 0 open or toggle, 1 delete, 2 send,
								// 3 info.
								switch (which) {
								case 0:
									if (checkbox_is_on) {
										CheckBox cb = (CheckBox) view.findViewById(R.id.file_checkbox);
										cb.toggle();
									} else {
										service.doDownload(false,currentEntry);
									}
									break;
								case 1:
									// delete
									performActionWithMultiItems(ACTION_DELETE);
									break;
								case 2:
									// send
									performActionWithSingleItem(ACTION_SEND);
									break;
								case 3:
									// show file info
									performActionWithSingleItem(ACTION_INFO);
									break;
								default:
									break;
								}
							}
						});
				builder.show();
				return true;
			}
		});
	}

	@Override
	protected void setTitle() {
		ImageView titleImg = (ImageView) headerView
				.findViewById(R.id.public_office_main_title_img);

		titleImg.setImageResource(R.drawable.main_top_google_docs);
		office_main_title.setText(R.string.main_title_gdocs);
	}

	@Override
	protected void setEmptyView() {
		TextView emptyView = (TextView) findViewById(R.id.office_main_list_empty);
		emptyView.setText(getString(R.string.office_main_list_empty_dropbox));
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void setUpBtn() {
		upButton.setVisibility(View.GONE);
	}

	@Override
	protected void performItemClick(File file) {
	}

	@Override
	protected void performRemoveFromList(Object[] files) {
		// Called for the trash choice; doTrash works through every entry before the list is
		// fetched again.
		service.doTrash(files);
		updateListView();
	}

	@Override
	protected void performDelete() {
		// Only opens the choice dialog. Its buttons call performActionWithMultiItems with
		// ACTION_REMOVE or ACTION_DELETE, which decides the targets.
		showDialog(DIALOG_GDOCS_TRASH_OR_DELETE);

	}

	@Override
	public void updateListView() {
		// When not logged in, or when the service returns null, an empty list is shown instead.
		List<DocumentEntry> files = null;
		if (service.isLoggedin())
			files = service.getDocumentList("all");
		if (files == null)
			files = new ArrayList<DocumentEntry>(0);
		GDocsAdapter adapter;
		adapter = new GDocsAdapter(GDocsFile.this, files);
		// A new adapter is built each time, so check mode is copied over from checkbox_is_on.
		adapter.setCheckMode(checkbox_is_on);
		listView.setAdapter(adapter);
	}

	/**
	 * Used on logout to empty the list without contacting the service.
	 */
	public void clearListView() {
		List<DocumentEntry> files = new LinkedList<DocumentEntry>();
		GDocsAdapter adapter;
		adapter = new GDocsAdapter(GDocsFile.this, files);
		adapter.setCheckMode(checkbox_is_on);
		listView.setAdapter(adapter);
	}

	private void performActionWithSingleItem(int action) {
		DocumentEntry selectedItem = null;
		// Check mode needs exactly one checked entry. None shows the select dialog and two or more
		// show the single-file dialog; both return early without clearing currentEntry.
		if (checkbox_is_on) {
			GDocsAdapter adapter;
			adapter = (GDocsAdapter) listView.getAdapter();
			Object[] checkedFiles = adapter.getCheckedFiles();
			if (checkedFiles != null && checkedFiles.length == 1) {
				selectedItem = (DocumentEntry) checkedFiles[0];
			} else if (checkedFiles == null || checkedFiles.length == 0) {
				// nothing selected
				showDialog(DIALOG_DO_SELECT);
				return;
			} else {
				// more than one item selected
				showDialog(DIALOG_SELECT_SINGLE_FILE);
				return;
			}
		} else if (currentEntry != null) {
			// Outside check mode the target is the long-pressed entry, if any.
			selectedItem = currentEntry;
		}
		
		
		if (selectedItem != null) {
			switch (action) {
			case ACTION_INFO: // show file info
				// The info dialog reads its texts from currentEntry while showDialog builds it, so
				// currentEntry is set before that call and cleared only afterwards.
				currentEntry = selectedItem;
				showDialog(DIALOG_GDOCS_FILE_INFO);
				break;
			case ACTION_SEND: // send
				performSend(selectedItem);
			}
		} else {
			// With no target, the user is asked for a selection and check mode is turned on.
			showDialog(DIALOG_DO_SELECT);
			if (!checkbox_is_on)
				checkBoxButton.performClick();
		}
		// Cleared on every path that reaches here, so a later action needs a new long press or a
		// checked row.
		currentEntry = null;
	}

	private void performSend(DocumentEntry selectedItem) {
		// Uses the send path of doDownload, which reuses a file of the same name instead of adding
		// a counter.
		service.doDownload(true,selectedItem);
	}

	private void performActionWithMultiItems(int action) {
		GDocsAdapter adapter;
		adapter = (GDocsAdapter) listView.getAdapter();
		Object[] checkedFiles = adapter.getCheckedFiles();
		// Same empty-selection test as the delete button.
		if (currentEntry == null
				&& (!checkbox_is_on || checkedFiles == null || checkedFiles.length == 0)) {
			// nothing selected
			showDialog(DIALOG_DO_SELECT);
			if (!checkbox_is_on)
				checkBoxButton.performClick();
		} else {
			// Outside check mode the long-pressed entry alone is the target, replacing whatever
			// the adapter reports.
			if (!checkbox_is_on && currentEntry != null) {
				checkedFiles = new Object[] { currentEntry };
			}

			switch (action) {
			case ACTION_DELETE: // delete
				// Entries are handled one by one on the calling thread; a failure is logged and
				// the loop moves on to the next entry.
				service.doDelete(checkedFiles);
				currentEntry = null;
				updateListView();
				break;
			case ACTION_REMOVE: // move to trash
				// performRemoveFromList refreshes the list itself, so only currentEntry is cleared
				// here.
				performRemoveFromList(checkedFiles);
				currentEntry = null;
				break;
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_GDOCS_TRASH_OR_DELETE:
			AlertDialog.Builder deleteORremoveSbuilder = new AlertDialog.Builder(
					this);
			View rdSView = getLayoutInflater().inflate(
					R.layout.public_office_dialog_remove_or_delete, null);
			deleteORremoveSbuilder.setPositiveButton(R.string.trash,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							performActionWithMultiItems(ACTION_REMOVE);
						}
					});
			deleteORremoveSbuilder.setNegativeButton(R.string.delete,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							performActionWithMultiItems(ACTION_DELETE);
						}
					});
			deleteORremoveSbuilder.setCustomTitle(rdSView);
			dialog = deleteORremoveSbuilder.create();
			break;
		case DIALOG_GDOCS_FILE_INFO:
			AlertDialog.Builder fileInfoBuilder = new AlertDialog.Builder(this);
			View fileInfoView = getLayoutInflater().inflate(
					R.layout.public_office_dialog_gdocs_file_info, null);
			TextView titleView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_gdocs_fileinfo_title);
			TextView contentView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_gdocs_fileinfo_type);
			TextView authorView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_gdocs_fileinfo_author);
			TextView emailView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_gdocs_fileinfo_email);
			TextView updateDateView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_gdocs_fileinfo_update_date);
			// Filled from currentEntry when the dialog is built; the fields stay empty if no entry
			// is set.
			if (currentEntry != null) {
				titleView.setText(currentEntry.getTitle());
				contentView.setText(currentEntry.getContentType());
				authorView.setText(currentEntry.getAuthor());
				emailView.setText(currentEntry.getEmail());
				updateDateView.setText(currentEntry.getUpdateDate());
			}
			fileInfoBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					});
			fileInfoBuilder.setCustomTitle(fileInfoView);
			dialog = fileInfoBuilder.create();
			break;
		case DIALOG_GDOCS_LOGIN:
			LayoutInflater factory = LayoutInflater.from(this);

			final View loginView = factory.inflate(R.layout.dropbox_login_dialog, null);
			final AutoCompleteTextView userNamEditText = (AutoCompleteTextView) loginView
					.findViewById(R.id.dropbox_login_username_et);
			final EditText pwdEditText = (EditText) loginView
					.findViewById(R.id.dropbox_login_pwd_et);
			final CheckBox saved_cb = (CheckBox) loginView
					.findViewById(R.id.checkbox1);
			// Saved names live in the GDSP preferences as numbered username keys, with the highest
			// index in count. The loop reads indices 0 through count and adds an entry for each
			// index, whether or not a name was stored there.
			setting = getSharedPreferences("GDSP", MODE_PRIVATE);
			flag = setting.getBoolean("flag", false);
			count = setting.getInt("count", 0);
			for (int i = 0; i <= count; i++) {
				autoNameList.add(setting.getString("username" + i, ""));
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(GDocsFile.this,
					android.R.layout.simple_dropdown_item_1line, autoNameList);
			userNamEditText.setAdapter(adapter);
			// With remembering on, the name at index count (the last one added) and the single
			// stored password are filled in.
			if (flag) {
				userNamEditText.setText(setting.getString("username" + count, ""));
				pwdEditText.setText(setting.getString("psw", ""));
				saved_cb.setChecked(true);
			} else {
				userNamEditText.setText("");
				pwdEditText.setText("");
				saved_cb.setChecked(false);
			}

			AlertDialog.Builder loginBuilder = new AlertDialog.Builder(this);
			// An error passed in the starting intent is shown as a toast when the dialog is first
			// built.
			String login_error = getIntent().getStringExtra("dropbox_login_error");
			if (login_error != null && !login_error.equals("")) {
				Toast.makeText(this, login_error, Toast.LENGTH_LONG).show();
			}

			loginBuilder
					.setView(loginView)
					.setTitle(R.string.main_dialog_login_to_gdocs)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							String usernameString;
							String pwd;
							usernameString = userNamEditText.getText().toString();
							pwd = pwdEditText.getText().toString();

							boolean flag_same = false;
							// Remembering adds the typed name only if no stored name matches. For
							// example, with count 2 and a new name, count becomes 3 and the name
							// goes to username3 together with the password. A known name only
							// saves the flag, so the stored password is left as it was.
							if (saved_cb.isChecked()) {
								SharedPreferences.Editor editor = setting.edit();
								editor.putBoolean("flag", true);

								for (int i = 0; i <= count; i++) {
									if (setting.getString("username" + i, "").equals(
											usernameString)) {
										flag_same = true;
										// Setting i past count ends the search at the first match.
										i = count + 1;
									}
								}
								if (flag_same == false) {
									count++;
									editor.putInt("count", count);
									editor.putString("username" + count, usernameString);
									editor.putString("psw", pwd);
									editor.commit();

								} else {
									// how to del old one??
									editor.commit();
								}

							} else {
								SharedPreferences.Editor editor = setting.edit();
								editor.putBoolean("flag", false);
								editor.commit();
							}

							// Login runs whether or not the details were saved; its result comes
							// back to taskHandler.
							service.doLogin(usernameString, pwd);
						}
					})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							});
			dialog = loginBuilder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	public GDocsService getService() {
		return service;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_CHANGEACCOUNT, 0, R.string.main_menu_change_an_account);
		menu.add(0, CLEARALLACCOUNTINFO, 0, R.string.clear_all_account_info);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_CHANGEACCOUNT:
			// Logging out clears the stored keys, marks the service logged out and empties the
			// list before asking for new details.
			service.doLogout();
			showDialog(DIALOG_GDOCS_LOGIN);
			break;
		case CLEARALLACCOUNTINFO:
			// Wipes every saved name, the password and the remember flag from GDSP. The
			// autoNameList already built for the dialog keeps its entries.
			SharedPreferences.Editor editor = setting.edit();
			editor.clear().commit();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Wraps the document client for this screen: login, list fetch, download, trash and delete,
	 * plus the logged-in flag that updateListView checks.
	 */
	class GDocsService {
		// the documents service of the explorer's Google Docs account (its server is a setting)
		DocsService client = GDocsManager.getInstance(GDocsFile.this).docsService;
		/**
		 * File most recently given to a download task; taskHandler opens or sends it when that
		 * task reports. A second download started before the first one reports changes which file
		 * is used.
		 */
		private File downloaded;
		// What the log-in (1 or -1) and download tasks (21 opened, 32 to send, 22 and 33 failed)
		// report.
		private final Handler taskHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Codes 0, 20 and 30 show the progress dialog, and 31 leaves it as it is. Every
				// other code dismisses it before being handled.
				if (msg.what != 0 && msg.what != 20 && msg.what != 30 && msg.what != 31) {
					pdHandler.sendEmptyMessage(PD_DISMISS);
				}
				switch (msg.what) {
				case 0:
				case 20:
				case 30:
					pdHandler.sendEmptyMessage(PD_CREATE);
					break;
				case 1:
					setLogin(true);
					updateListView();
					break;
				// A failed login shows an error and reopens the login dialog so the user can
				// retry.
				case -1:
					Toast.makeText(GDocsFile.this, R.string.gdocs_service_error, Toast.LENGTH_SHORT).show();
					showDialog(GDocsFile.DIALOG_GDOCS_LOGIN);
					break;
				case 21:
					FileHelper.openFile(GDocsFile.this, downloaded);
					break;
				case 32:
					FileHelper.sendFile(GDocsFile.this, downloaded);
					break;
				case 22:
				case 33:
					Toast.makeText(GDocsFile.this, R.string.download_fail, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		private boolean isLoggedin = false;
		public static final int POST_ACTION_SEND = 0;
		public static final int POST_ACTION_OPEN = 1;
		private static final String GDOCS_ROOT = "/sdcard/My GDocs";

		/**
		 * Key and secret are kept in gdocs_prefs, apart from the GDSP login data; logout clears
		 * only this file.
		 */
		private static final String ACCESS_KEY_NAME = "gdocs_access_key";
		private static final String ACCESS_SECRET_NAME = "gdocs_access_secret";
		private static final String ACCOUNT_PREFS_NAME = "gdocs_prefs";

		/**
		 * Returns key then secret, or null unless both are stored.
		 */
		public String[] getKeys() {
			SharedPreferences prefs = GDocsFile.this.getSharedPreferences(
					ACCOUNT_PREFS_NAME, 0);
			String key = prefs.getString(ACCESS_KEY_NAME, null);
			String secret = prefs.getString(ACCESS_SECRET_NAME, null);
			if (key != null && secret != null) {
				String[] ret = new String[2];
				ret[0] = key;
				ret[1] = secret;
				return ret;
			} else {
				return null;
			}
		}

		public void clearKeys() {
			SharedPreferences prefs = GDocsFile.this.getSharedPreferences(
					ACCOUNT_PREFS_NAME, 0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.clear();
			edit.commit();
		}

		public void doLogout() {
			clearKeys();
			setLogin(false);
			clearListView();
		}

		public void storeKeys(String key, String secret) {
			SharedPreferences prefs = GDocsFile.this.getSharedPreferences(
					ACCOUNT_PREFS_NAME, 0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(ACCESS_KEY_NAME, key);
			edit.putString(ACCESS_SECRET_NAME, secret);
			edit.commit();
		}

		public void setLogin(boolean b) {
			isLoggedin = b;
		}

		public List<DocumentEntry> getDocumentList(final String type) {

			// Shown here and dismissed by the thread once the fetch ends, whether it succeeded or
			// failed.
			pdHandler.sendEmptyMessage(PD_CREATE);
			final List<DocumentEntry> files = new ArrayList<DocumentEntry>();
			// The feed is read on a thread of its own. The list, which updateListView has given to
			// the adapter by then, is filled on the UI thread, where the messages are shown too.
			new Thread(new Runnable() {

				public void run() {

					try {
						final Feed<DocumentEntry> feeds = client.getFeedOf(type);
						runOnUiThread(new Runnable() {
							public void run() {
								files.addAll(feeds.getEntries());
								GDocsAdapter adapter = (GDocsAdapter) listView.getAdapter();
								// The adapter's entries have just changed, so stale checked
								// entries are dropped before redrawing.
								adapter.resetCheckedFiles();
								adapter.notifyDataSetChanged();
							}
						});
					} catch (ParseException e) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(GDocsFile.this,
										getString(R.string.gdocs_parsing_error),
										Toast.LENGTH_SHORT).show();
							}
						});
						Log.e("", "", e);
					} catch (IOException e) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(GDocsFile.this,
										R.string.gdocs_loading_error, Toast.LENGTH_SHORT)
										.show();
							}
						});
						Log.e("", "", e);
					} catch (ServiceException e) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(GDocsFile.this, R.string.gdocs_service_error,
										Toast.LENGTH_SHORT).show();
								// A service error is handled like a lost login and brings back the
								// login dialog.
								showDialog(GDocsFile.DIALOG_GDOCS_LOGIN);
							}
						});
						Log.e("", "", e);
					}
					pdHandler.sendEmptyMessage(PD_DISMISS);
				}
			}).start();

			return files;
		}

		public void doLogin(String email, String pwd) {
			new LoginTask(GDocsFile.this, GDocsManager.getInstance(GDocsFile.this), email, pwd,
					taskHandler).execute();
		}

		public boolean isLoggedin() {
			return isLoggedin;
		}

		private void doDownload(boolean isTemp, DocumentEntry entry) {
			if (!isTemp) {
				// Open path: the file goes in GDOCS_ROOT under the entry's title, with a counter
				// added if that name is taken.
				File dirFile = new File(GDOCS_ROOT);
				if (!dirFile.exists())
					dirFile.mkdirs();

				File localFile = new File(dirFile, entry.getTitle());
				// A title whose canonical path leaves GDOCS_ROOT, such as one starting with ../,
				// is refused and nothing is downloaded.
				if (!isInside(dirFile, localFile)) {
					Log.w("", "invalid file name: " + entry.getTitle());
					return;
				}
				String fileName = localFile.getName();
				// The extension starts at the last dot. report.v2.pdf splits into report.v2 and
				// .pdf, a name without a dot gets an empty extension, and .notes gives an empty
				// base with extension .notes.
				int split = fileName.lastIndexOf(".");
				String type;
				String baseName;
				if (split >= 0) {
					type = fileName.substring(split);
					baseName = fileName.substring(0, split);
				} else {
					type = "";
					baseName = fileName;
				}

				// append a counter before the extension until the name is free
				int count = 1;
				// If report.pdf and report(1).pdf exist, the loop tries report(1).pdf, then
				// report(2).pdf, and stops there; the counter grows from 1 on each try.
				while (localFile.exists()) {
					String newFileName = baseName + "(" + count + ")";
					localFile = new File(dirFile, newFileName + type);
					count++;
				}

				// Creating the empty file reserves the name. A failure is only logged, and the
				// download still starts.
				if (!localFile.exists()) {
					try {
						localFile.createNewFile();
					} catch (IOException e) {
						Log.e("", "", e);
					}
				}

				downloaded = localFile;
				// The mode argument is 0 on this path and 1 on the send path below.
				new DownloadTask(GDocsManager.getInstance(GDocsFile.this), 0,
						com.lanrobex.office.explorer.model.GDocsFile.fromDocsEntry(entry), localFile,
						taskHandler).execute();
			} else {
				File dirFile = new File(GDOCS_ROOT);
				if (!dirFile.exists())
					dirFile.mkdirs();

				// Send path: the title is used as the name, so an existing file of that name is
				// reused rather than given a counter.
				File localFile = new File(dirFile, entry.getTitle());
				if (!isInside(dirFile, localFile)) {
					Log.w("", "invalid file name: " + entry.getTitle());
					return;
				}
				if (!localFile.exists()) {
					try {
						localFile.createNewFile();
					} catch (IOException e) {
						Log.e("", "", e);
					}
				}

				downloaded = localFile;
				new DownloadTask(GDocsManager.getInstance(GDocsFile.this), 1,
						com.lanrobex.office.explorer.model.GDocsFile.fromDocsEntry(entry), localFile,
						taskHandler).execute();
			}
		}

		private boolean isInside(File dirFile, File file) {
			try {
				// Compares canonical paths so that .. parts and links are resolved. The separator
				// after base keeps /sdcard/My GDocs2 from counting as inside, and the directory
				// itself also counts as outside.
				String base = dirFile.getCanonicalPath();
				String path = file.getCanonicalPath();
				return path.startsWith(base + File.separator);
			} catch (IOException e) {
				Log.e("", "", e);
				// If a path cannot be resolved, the file is treated as outside.
				return false;
			}
		}

		private void doTrash(Object[] entries) {
			// Each entry is passed to client.delete on the caller's thread; errors are logged per
			// entry and the loop continues.
			for (Object e : entries) {
				DocumentEntry entry = (DocumentEntry) e;
				try {
					client.delete(entry);
				} catch (ParseException e1) {
					Log.e("", "", e1);
				} catch (IOException e1) {
					Log.e("", "", e1);
				} catch (ServiceException e1) {
					Log.e("", "", e1);
				}
			}
		}

		private void doDelete(Object[] entries) {
			// Same per-entry loop as doTrash, with each entry passed to client.delete.
			for (Object e : entries) {
				DocumentEntry entry = (DocumentEntry) e;
				try {
					client.delete(entry);
				} catch (ParseException e1) {
					Log.e("", "", e1);
				} catch (IOException e1) {
					Log.e("", "", e1);
				} catch (ServiceException e1) {
					Log.e("", "", e1);
				}
			}
		}

	}
}
