/*
 * Runs a file browser over a remote folder tree, reached only through OliveboxService. It lists
 * folders, walks into and out of them, creates and renames folders, uploads, downloads and opens
 * or sends files, deletes entries, and handles login and registration. Taps and menu choices call
 * the perform* methods, each makes a service call and then calls updateListView, which fetches the
 * current folder on a background thread. Shared state is currentdir, the dirstore stack of folder
 * ids, the currentEntry selection and the base class's checkbox_is_on check mode, which decides
 * whether actions use checked rows or currentEntry.
 */
package com.lanrobex.edit.olivebox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.mainui.BaseActivity;
import com.lanrobex.edit.util.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * OLIVE BOX FILE LOGIC IMP.
 */

public class OliveboxFile extends BaseActivity {

	/**
	 * Message codes for pdHandler: PD_CREATE shows a single progress dialog and PD_DISMISS closes
	 * it; they are public so any sender can use the same codes.
	 */
	public static final int PD_CREATE = 0;
	public static final int PD_DISMISS = 1;
	/**
	 * Dialog ids for showDialog. They share one switch in onCreateDialog with the base class's
	 * ids, which reach super through its default branch, so a new id must not collide with any of
	 * them.
	 */
	private static final int DIALOG_LOGIN = 11;
	private static final int DIALOG_REGISTER = 21;
	private static final int DIALOG_ACCOUNT_INFO = 13;
	/**
	 * Menu.FIRST and the next value identify the two items added in onCreateOptionsMenu and
	 * matched in onOptionsItemSelected.
	 */
	private static final int MENU_CHANGEACCOUNT = Menu.FIRST;
	private static final int MENU_ACCOUNTINFO = Menu.FIRST + 1;
	private static final int DIALOG_NEW_FOLDER = 23;
	private static final int DIALOG_OLIVEBOX_FILE_RENAME = 19;
	private static final int DIALOG_OLIVEBOX_FILE_INFO = 15;
	private static final int DIALOG_OLIVEBOX_FOLDER_RENAME = 17;
	/**
	 * Local folder where a downloaded entry is looked up by name when it is opened or sent.
	 */
	private String dirname = "/sdcard/OliveBox/";
	OliveBoxAdapter adapter = null;
	List<OliveBoxEntry> list;
	/**
	 * Entry that single-item actions use outside check mode. A click or long press sets it;
	 * opening a folder, confirming the info dialog and clearList clear it.
	 */
	OliveBoxEntry currentEntry;
	/**
	 * Id of the folder being listed, with "0" as the root. It is static, so it outlives this
	 * activity instance, which is why onCreate resets it.
	 */
	static String currentdir = "0";
	/**
	 * Stack of folder ids from the root down to currentdir. After a folder is opened or goUpLevel
	 * runs, its top equals currentdir, and the root "0" is never popped.
	 */
	List<String> dirstore;
	/**
	 * Built during field initialisation with this activity as its argument; every remote operation
	 * goes through it.
	 */
	private OliveboxService service = OliveboxService.getOliveboxService(this);
	private ProgressDialog pd;

	Handler pdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PD_CREATE:
				// Creating the dialog only when pd is null keeps repeated PD_CREATE messages from
				// stacking dialogs.
				if (OliveboxFile.this.pd == null) {
					OliveboxFile.this.pd = new ProgressDialog(
							OliveboxFile.this);
					OliveboxFile.this.pd.setMessage(getString(R.string.please_wait));
					OliveboxFile.this.pd.show();
				}
				break;
			case PD_DISMISS:
				if (OliveboxFile.this.pd != null && OliveboxFile.this.pd.isShowing()) {
					// Dismissing can throw if the window is already gone. The error is logged, and
					// pd is cleared either way so the next PD_CREATE builds a fresh dialog.
					try {
						OliveboxFile.this.pd.dismiss();
					} catch (Exception e) {
						Log.e("", "", e);
					}
					OliveboxFile.this.pd = null;
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is set, so this call comes ahead
		// of super.onCreate. It enables the title-bar progress that updateListView drives.
		this.requestWindowFeature(Window.FEATURE_PROGRESS);

		super.onCreate(savedInstanceState);

		newButton.setImageResource(R.drawable.main_olivebox_icon_newfolder_eff);
		uploadButton
				.setImageResource(R.drawable.main_olivebox_icon_uploadfile_eff);
		uploadButton.setVisibility(View.VISIBLE);
		uploadButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uploading needs a session; without one, only a toast is shown.
				if (service.isLoggedIn()) { 
					Dialog dj = new OliveBoxseDialog(OliveboxFile.this);
					dj.show();
					// Whenever the upload dialog closes, the current folder is reloaded.
					dj.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							OliveboxFile.this.updateListView();
						}
					});
				} else {
					Toast.makeText(
							OliveboxFile.this,
							R.string.main_dialog_loginfirst_to_olivebox,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		dirstore = new ArrayList<String>();
		dirstore.add("0");
		// the static folder id may be left from an earlier screen: start at the root, as the stack does
		currentdir = "0";

		// Stored credentials, if present, are used for a login by name and password. Its result is
		// not checked here. Without keys the service is marked logged out, so the first
		// updateListView opens the login dialog.
		String[] keys = service.getKeys();
		if (keys != null) {
			service.doLogin(keys[0], keys[1]);
		} else {
			service.setLogin(false);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	protected void setSendBtn() {
		sendButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				performActionWithSingleItem(ACTION_SEND);
			}
		});
	}

	/**
	 * In check mode a tap only toggles the row's checkbox, whose view id depends on whether the
	 * row is a folder. Otherwise the entry becomes currentEntry and is opened.
	 */
	protected void setOnItemClick() {
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				OliveBoxEntry entry = (OliveBoxEntry) parent
						.getItemAtPosition(position);
				if (checkbox_is_on) {
					CheckBox cb;
					if (entry.getType().equals("Folder")) {
						cb = (CheckBox) view.findViewById(R.id.folder_checkbox);
					} else {
						cb = (CheckBox) view.findViewById(R.id.file_checkbox);
					}
					cb.toggle();
				} else {
					currentEntry = entry;
					performItemClick(entry);
				}
			}
		});
	}

	/**
	 * Toggles check mode. On entry it shows the checkboxes of the rows on screen and locks the up
	 * button. On exit it hides and unchecks them, clears the adapter's checked set and unlocks the
	 * up button.
	 */
	protected void setCheckModeBtn() {
		checkBoxButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkbox_is_on) {
					checkbox_is_on = false;
					checkBoxButton
							.setImageResource(R.drawable.main_menu_icon_checkbox);
					OliveBoxAdapter adapter = (OliveBoxAdapter) listView
							.getAdapter();
					adapter.setCheckMode(false);
					adapter.resetCheckedFiles();

					// Only rows on screen have child views: getChildAt(i) counts from the first
					// visible row, while the adapter index is offset + i. With rows 3 to 8
					// visible, count is 5 and the loop visits six rows, adapter items 3 to 8 and
					// children 0 to 5.
					int count = listView
							.getLastVisiblePosition()
							- listView.getFirstVisiblePosition();
					OliveBoxEntry file;
					int offset = listView.getFirstVisiblePosition();
					int i = 0;
					while (i <= count) {
						file = (OliveBoxEntry) adapter.getItem(offset + i);
						CheckBox cb_file;
						if (file.getType().equals("Folder")) {
							cb_file = (CheckBox) listView.getChildAt(i++)
									.findViewById(R.id.folder_checkbox);
						} else {
							cb_file = (CheckBox) listView.getChildAt(i++)
									.findViewById(R.id.file_checkbox);
						}
						cb_file.setVisibility(View.GONE);
						cb_file.setChecked(false);
					}
					upButton.setClickable(true);
				} else {
					checkbox_is_on = true;
					// The up button stays unclickable while selecting, so the folder cannot be
					// left through it mid-selection.
					upButton.setClickable(false);
					checkBoxButton
							.setImageResource(R.drawable.main_menu_icon_checkbox_unable);
					OliveBoxAdapter adapter = (OliveBoxAdapter) listView
							.getAdapter();
					int count = listView.getLastVisiblePosition()
							- listView.getFirstVisiblePosition();
					OliveBoxEntry file;
					adapter.setCheckMode(true);
					int offset = listView.getFirstVisiblePosition();
					int i = 0;
					while (i <= count) {
						file = (OliveBoxEntry) adapter.getItem(offset + i);
						CheckBox cb_file;
						if (file.getType().equals("Folder")) {
							cb_file = (CheckBox) listView.getChildAt(i++)
									.findViewById(R.id.folder_checkbox);
						} else {
							cb_file = (CheckBox) listView.getChildAt(i++)
									.findViewById(R.id.file_checkbox);
						}
						cb_file.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	protected void setNewBtn() {
		newButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (service.isLoggedIn()) {
					showDialog(DIALOG_NEW_FOLDER);
				} else {
					Toast.makeText(
							OliveboxFile.this,
							R.string.main_dialog_loginfirst_to_olivebox,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void setInfoBtn() {
		infoButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				performActionWithSingleItem(ACTION_INFO);
			}
		});
	}

	protected void setDeleteBtn() {
		deleteButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				performDelete();
			}
		});
	}

	/**
	 * Pops the top folder id and lists the one below it. For the stack ["0", "7", "12"], "12" is
	 * removed and currentdir becomes "7". At the root alone, nothing happens.
	 */
	public void goUpLevel() {

		if (dirstore.size() > 1) {
			dirstore.remove(dirstore.get(dirstore.size() - 1));
			currentdir = (dirstore.get(dirstore.size() - 1));

			updateListView();
		}
	}

	/**
	 * The file id, folder id and name go straight to the service's download call.
	 */
	private void downloadFile(final String file, final String dir,
			final String name) {
		service.doDownload(file, dir, name);
	}

	@Override
	protected void performRemoveFromList(Object[] files) {

	}

	/**
	 * Check mode deletes every checked entry; otherwise it deletes currentEntry alone. Both paths
	 * reload the listing afterwards.
	 */
	protected void performDelete() {
		OliveBoxAdapter adapter = (OliveBoxAdapter) listView.getAdapter();
		Object[] selectedItems = adapter.getCheckedFiles();
		if (currentEntry != null
				|| (checkbox_is_on && selectedItems != null && selectedItems.length != 0)) {
			if (checkbox_is_on) {
				service.doDeleteEntry(selectedItems);
				updateListView();
			} else if (currentEntry != null) {
				Object[] selectedEntry = { currentEntry };
				service.doDeleteEntry(selectedEntry);
				updateListView();
			}
		} else {
			// With nothing to delete, the user is asked to select. Check mode is switched on by
			// simulating a tap on its button, which runs the handler set in setCheckModeBtn.
			showDialog(DIALOG_DO_SELECT);
			if (!checkbox_is_on) {
				checkBoxButton.performClick();
			}
		}

	}

	/**
	 * The folder is created inside the folder id passed in, then the current listing reloads.
	 */
	protected void performNewFolder(final String name, final String cudir) {
		service.doCreateFolder(name, cudir);
		updateListView();

	}

	protected void performItemClick(final OliveBoxEntry entry) {

		// The folder id is the text after the first "=" in the entry's dir string, so "x=42"
		// yields "42". It is assigned before the type test, so files set it as well.
		currentdir = (entry.getDir().split("="))[1];

		if (entry.getType().equals("Folder")) {
			// the opened folder is no selection in its own list: delete must not take it
			currentEntry = null;
			dirstore.add(currentdir);
			updateListView();
		} else {
			// The download is requested first. The copy under dirname with the entry's name is
			// then opened through FileHelper.openFile, and a false result shows the
			// unsupported-type dialog.
			downloadFile(entry.getFile(), currentdir, entry.getName());
			File file = new File(dirname + entry.getName());
			// Prompt the user to open the file by
			// sending an intent to view it
			if (!FileHelper.openFile(this, file))
				this.showDialog(DIALOG_UNSUPPORTED_FILE_TYPE);
		}

	}

	protected void performItemClick(File file) {

	}

	/**
	 * Points the list at the empty-state text view, which the list shows whenever its adapter has
	 * no rows.
	 */
	protected void setEmptyView() {
		TextView emptyView = (TextView) findViewById(R.id.office_main_list_empty);
		emptyView.setText(getString(R.string.office_main_list_empty_dropbox));
		listView.setEmptyView(emptyView);
	}

	protected void setTitle() {
		ImageView office_main_title_img = (ImageView) headerView
				.findViewById(R.id.public_office_main_title_img);
		office_main_title_img.setImageResource(R.drawable.main_top_olivebox);
		office_main_title.setText(R.string.main_title_olivebox);
	}

	protected void setUpBtn() {
		upButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				goUpLevel();
			}
		});

	}

	/**
	 * Reloads the listing of currentdir. When logged in, it fetches off the UI thread. When logged
	 * out, it installs an adapter over a null list and opens the login dialog.
	 */
	public void updateListView() {

		if (service.isLoggedIn()) {
			// Window progress runs from 0 to 10000. 4000 shows partial progress while the fetch
			// runs, and 10000 marks it complete, which hides the bar.
			setProgress(4000);
			// The list is read on a thread of its own and shown on the UI thread, unless the user
			// has left its folder meanwhile.
			final String dir = currentdir;
			new Thread() {
				@Override
				public void run() {
					final List<OliveBoxEntry> entries = service.getOliveEntryList(dir);
					runOnUiThread(new Runnable() {
						public void run() {
							if (!dir.equals(currentdir)) {
								return;
							}
							// The list and adapter fields are replaced together, so later lookups
							// through listView.getAdapter read the new listing.
							list = entries;
							adapter = new OliveBoxAdapter(OliveboxFile.this, list);
							listView.setAdapter(adapter);
							setProgress(10000);
						}
					});
				}
			}.start();

		} else {
			adapter = new OliveBoxAdapter(this, null);
			listView.setAdapter(adapter);
			showLoginDialog();
		}

	}

	/**
	 * Dropping currentEntry keeps delete, info and send from acting on an entry of the cleared
	 * listing.
	 */
	public void clearList() {
		setEmptyView();
		currentEntry = null;
	}

	protected void setOnItemLongClick() {

		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is read from the list view at press time, since every reload
				// installs a new one.
				OliveBoxAdapter adapter = (OliveBoxAdapter) listView.getAdapter();
				OliveBoxEntry clickedEntry = (OliveBoxEntry) adapter
						.getItem(position);
				if (checkbox_is_on) {
					CheckBox cb;
					if (clickedEntry.getType().equals("Folder")) {
						cb = (CheckBox) view.findViewById(R.id.folder_checkbox);
					} else {
						cb = (CheckBox) view.findViewById(R.id.file_checkbox);
					}
					cb.toggle();
				} else {
					// Stored before the menu appears, because each menu choice reads currentEntry
					// rather than the pressed row.
					currentEntry = clickedEntry;

					AlertDialog.Builder longclickBuilder = new AlertDialog.Builder(
							OliveboxFile.this);

					if (clickedEntry.getType().equals("Folder")) {
						longclickBuilder
								.setItems(
										R.array.array_oliveboxfolder_item_long_click,
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												// Folder menu: index 0 opens the folder and 1
												// renames it; any other index does nothing.
												switch (which) {
												case 0:
													performItemClick(currentEntry);
													break;
												case 1:
													showDialog(DIALOG_OLIVEBOX_FOLDER_RENAME);
													break;
												default:
													break;
												}
											}
										});
					} else {
						longclickBuilder.setItems(
								R.array.array_olivebox_item_long_click,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										// File menu: 0 opens, 1 deletes currentEntry (check mode
										// is off here), 2 sends and 3 renames.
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
											showDialog(DIALOG_OLIVEBOX_FILE_RENAME);
											break;
										default:
											break;
										}
									}
								});
					}
					longclickBuilder.show();
				}

				// Returning true consumes the press, so the plain click listener does not also
				// open the entry.
				return true;
			}

		});
	}

	private void performFolderRename(String newname) {
		// The folder is renamed by its whole dir string, not the id that performItemClick splits
		// out of it.
		service.doRenameFolder(newname, currentEntry.getDir());
		updateListView();
	}

	private void performFileRename(String newname) {
		// The file is renamed by its file id, then the listing reloads.
		service.doRenameFile(newname, currentEntry.getFile());
		updateListView();
	}

	/**
	 * action 1 opens the info dialog and action 2 sends the file. In check mode exactly one
	 * checked item is needed: none shows dialog 0 and more than one shows dialog 5. Outside check
	 * mode the last clicked or long-pressed entry is used, a folder only until it is opened.
	 */
	private void performActionWithSingleItem(int action) {
		OliveBoxEntry selectedItem = null;
		if (checkbox_is_on) {
			OliveBoxAdapter adapter = (OliveBoxAdapter) listView.getAdapter();
			Object[] selectedItems = adapter.getCheckedFiles();
			// Exactly one checked item is used. Zero items or a null result ask for a selection,
			// more than one asks for a single item, and both return without acting.
			if (selectedItems != null && selectedItems.length == 1) {
				selectedItem = (OliveBoxEntry) selectedItems[0];
			} else if (selectedItems == null || selectedItems.length == 0) {
				showDialog(DIALOG_DO_SELECT);
				return;
			} else {
				showDialog(DIALOG_SELECT_SINGLE_FILE);
				return;
			}
		} else if (currentEntry != null) {
			selectedItem = currentEntry;
		}

		if (selectedItem != null) {
			switch (action) {
			case ACTION_INFO:
				// The info dialog reads currentEntry, so the chosen item is copied there first,
				// including one taken from the checked set.
				currentEntry = selectedItem;
				if (selectedItem.getType().equals("Folder")) {

					showDialog(DIALOG_ACTION_NOT_FOR_FOLDER);
				} else {
					showDialog(DIALOG_OLIVEBOX_FILE_INFO);
				}
				break;

			case ACTION_SEND:
				if (selectedItem.getType().equals("Folder")) {
					showDialog(DIALOG_ACTION_NOT_FOR_FOLDER);
				} else {
					performSend(selectedItem.getFile(), selectedItem.getDir(),
							selectedItem.getName());
				}
			}
		} else {
			// Nothing is selected outside check mode, so the user is prompted and check mode is
			// switched on to pick an item.
			showDialog(DIALOG_DO_SELECT);
			if (!checkbox_is_on)
				checkBoxButton.performClick();
		}
	}

	private void performSend(String file, String dir, String name) {
		// The file is requested from the service first. The intent then attaches the local copy at
		// dirname plus the name.
		service.doDownload(file, dir, name);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra("subject", name);
		intent.putExtra("body", "android123 - email sender");
		intent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(dirname + name)));
		// The MIME type comes from the suffix: "notes.txt" gives text/plain, "logs.gz" gives
		// application/x-gzip and anything else gives application/octet-stream.
		if (name.endsWith(".gz")) {
			intent.setType("application/x-gzip");
		} else if (name.endsWith(".txt")) {
			intent.setType("text/plain");
		} else {
			intent.setType("application/octet-stream");
		}
		startActivity(intent);
	}

	public void showLoginDialog() {
		showDialog(DIALOG_LOGIN);
	}

	public void showRegisterDialog() {
		showDialog(DIALOG_REGISTER);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {

		case DIALOG_LOGIN:
			LayoutInflater factory = LayoutInflater.from(this);
			final View textEntryView = factory.inflate(
					R.layout.olivebox_login_dialog, null);
			final EditText userNamEditText = (EditText) textEntryView
					.findViewById(R.id.olivebox_login_username_et);
			final EditText pwdEditText = (EditText) textEntryView
					.findViewById(R.id.olivebox_login_pwd_et);
			AlertDialog.Builder loginBuilder = new AlertDialog.Builder(this);

			// An error string passed in the launching intent is shown as a toast when the login
			// dialog is built.
			String login_error = this.getIntent().getStringExtra(
					"olivebox_login_error");
			if (login_error != null && !login_error.equals("")) {
				Toast.makeText(this, login_error, Toast.LENGTH_LONG).show();
			}
			loginBuilder
					.setView(textEntryView)
					.setTitle(R.string.main_dialog_login_to_olivebox)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Any current session is ended before the typed credentials
									// are tried. On success they are stored for the automatic
									// login in onCreate and the folder reloads; on failure only
									// the empty-list text is set.
									service.doLogout();
									String usernameString = userNamEditText
											.getText().toString();
									String pwd = pwdEditText.getText()
											.toString();
									if (service
											.doLogin(usernameString, pwd)) {
										service.storeKeys(
												usernameString, pwd);
										updateListView();
									} else {
										setEmptyView();
									}
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							})
					.setNeutralButton(R.string.create_new_account,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Switches from login to registration without logging in.
									showRegisterDialog();
								}
							});
			dialog = loginBuilder.create();
			break;

		case DIALOG_ACCOUNT_INFO:
			// Built only while logged in; otherwise the base class handles this id.
			if (service.isLoggedIn()) {
				AlertDialog.Builder accountInfoBuilder = new AlertDialog.Builder(
						this);
				final View layout = getLayoutInflater().inflate(
						R.layout.public_office_dialog_olivebox_account_info,
						null);
				if (service.isLoggedIn()) {
					TextView nameView = (TextView) layout
							.findViewById(R.id.olivebox_account_name_txt);
					TextView timeView = (TextView) layout
							.findViewById(R.id.olivebox_account_time_txt);
					TextView emailView = (TextView) layout
							.findViewById(R.id.olivebox_account_email_txt);
					OliveBoxAccount account = service.doGetAccountInfo();
					// A null account leaves the three fields blank.
					if (account != null) {
						String email = account.getEmail();
						String lasttime = account.getLasttime();
						String name = account.getName();
						timeView.setText(lasttime);
						nameView.setText(name);
						emailView.setText(email);
					}
				}

				accountInfoBuilder.setCustomTitle(layout).setPositiveButton(
						R.string.ok, null);
				dialog = accountInfoBuilder.create();
			} else {
				dialog = super.onCreateDialog(id);
			}
			break;
			
		case DIALOG_OLIVEBOX_FILE_INFO:
			AlertDialog.Builder fileInfoBuilder = new AlertDialog.Builder(this);
			final View fileInfoView = getLayoutInflater().inflate(
					R.layout.public_office_dialog_file_info, null);

			// Reads currentEntry at build time; performActionWithSingleItem sets it just before
			// showing this dialog.
			String fileName = currentEntry.getName();
			String fileSize = currentEntry.getSize();
			String lastModified = currentEntry.getData();
			String type = FileHelper.getDisplayType(fileName);

			TextView fileNameView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_name);
			TextView typeView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_type);
			TextView sizeView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_size);
			TextView lastModifiedView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_lastmodified);

			fileNameView.setText(fileName);
			typeView.setText(type);
			sizeView.setText(fileSize);
			sizeView.setGravity(Gravity.CENTER);
			lastModifiedView.setText(lastModified);

			fileInfoBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Confirming clears the selection, so a following info or send outside
							// check mode asks for a new one.
							currentEntry = null;
						}
					});

			fileInfoBuilder.setCustomTitle(fileInfoView);

			dialog = fileInfoBuilder.create();
			break;
			
		case DIALOG_OLIVEBOX_FILE_RENAME:
			
			final EditText fett = new EditText(this);
			AlertDialog.Builder adtf = new AlertDialog.Builder(this);
			adtf.setTitle(R.string.create_new_file);
			adtf.setIcon(android.R.drawable.arrow_down_float);
			adtf.setView(fett);
			adtf.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					// The new name is the typed text plus a dot and the entry's type, so "report"
					// on an entry of type "doc" gives "report.doc". The local entry is renamed
					// before the service call.
					String newfiname = fett.getText()
							.toString() + "."+currentEntry.getType();
					currentEntry.setName(newfiname);
					performFileRename(newfiname);
				}
			});

			adtf.setNegativeButton(R.string.cancel, null);
			dialog = adtf.create();
			
			break;
		
		case DIALOG_OLIVEBOX_FOLDER_RENAME:
			
			final EditText et = new EditText(this);
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(R.string.create_new_folder);
			ad.setIcon(android.R.drawable.arrow_down_float);
			ad.setView(et);
			ad.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					// The typed text is used unchanged as the folder's new name.
					String newfdename = et.getText().toString();
					currentEntry.setName(newfdename);
					performFolderRename(newfdename);
				}
			});

			ad.setNegativeButton(R.string.cancel, null);
			dialog = ad.create();
			
			break;
			
		case DIALOG_REGISTER:

			LayoutInflater refactory = LayoutInflater.from(this);
			final View reView = refactory.inflate(
					R.layout.olivebox_register_dialog, null);
			final EditText userEditText = (EditText) reView
					.findViewById(R.id.olivebox_register_username_et);
			final EditText pwdrEditText = (EditText) reView
					.findViewById(R.id.olivebox_register_pwd_et);
			final EditText emlEditText = (EditText) reView
					.findViewById(R.id.olivebox_register_eml_et);
			AlertDialog.Builder registerBuilder = new AlertDialog.Builder(this);

			String regsiter_error = this.getIntent().getStringExtra(
					"olivebox_register_error");
			if (regsiter_error != null && !regsiter_error.equals("")) {
				Toast.makeText(this, regsiter_error, Toast.LENGTH_LONG).show();
			}
			registerBuilder
					.setView(reView)
					.setTitle(R.string.main_dialog_register_to_olivebox)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									String userString = userEditText
											.getText().toString();
									String rpwd = pwdrEditText.getText()
											.toString();
									String eml = emlEditText.getText()
											.toString();
									// On a successful registration the credentials are stored for
									// the automatic login and the listing reloads; a failure
									// leaves only the empty-list text.
									if (service.doRegister(userString,
											rpwd, eml)) {
										service.storeKeys(
												userString, rpwd);
										updateListView();
									} else {
										setEmptyView();
									}
								}
							})
					.setNegativeButton(R.string.cancel, null);
			dialog = registerBuilder.create();
			break;
			
		case DIALOG_NEW_FOLDER:
			
			final EditText newet = new EditText(this);
			AlertDialog.Builder adfl = new AlertDialog.Builder(this);
			adfl.setTitle(R.string.create_new_folder);
			adfl.setIcon(android.R.drawable.arrow_down_float);
			adfl.setView(newet);
			adfl.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					// The folder goes into currentdir as it stands when OK is pressed.
					String newnamed = newet.getText()
							.toString();
					performNewFolder(newnamed,
							currentdir);
				}
			});

			adfl.setNegativeButton(R.string.cancel, null);
			dialog = adfl.create();
			
			break;
			
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_CHANGEACCOUNT, 0,
				R.string.main_menu_change_an_account);
		menu.add(0, MENU_ACCOUNTINFO, 0, R.string.main_menu_account_info);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ACCOUNTINFO:
			// Account info requires a session; otherwise a toast asks the user to log in.
			if (service.isLoggedIn()) {
				showDialog(DIALOG_ACCOUNT_INFO);
			} else {
				Toast.makeText(this, R.string.main_dialog_loginfirst_to_olivebox,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case MENU_CHANGEACCOUNT:
			// Change account opens the login dialog whether or not a session exists, and its OK
			// button logs out first.
			showDialog(DIALOG_LOGIN);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back leaves check mode first, then climbs one folder. Only at the root does it fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (checkbox_is_on) {
				checkBoxButton.performClick();
				return true;
			} else {
				if (currentdir.equals("0"))
					return super.onKeyDown(keyCode, event);
				else {
					goUpLevel();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
