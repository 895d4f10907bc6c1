/*
 * Provides the shared Android screen for browsing a list of files: it inflates one layout, wires
 * the toolbar buttons and list clicks in onStart, and leaves the title, empty view, list refresh,
 * up navigation, opening, deleting and list removal to subclasses. Two fields drive every action:
 * checkbox_is_on, toggled by the check-mode button and the back key, and selectedFile, set by a
 * long press. Single-file actions (info, send) use either the one checked entry or selectedFile,
 * while delete and remove use the adapter's checked files. A missing selection leads to a notice
 * dialog and switches check mode on. Most notices and confirmations are managed dialogs built in
 * onCreateDialog, and recent and starred files are saved in onStop.
 */
package com.lanrobex.edit.mainui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.GlobalParameters;

import java.io.File;

/**
 * Subclasses supply the abstract hooks below; onStart calls setTitle, setEmptyView, updateListView
 * and setUpBtn on every start, so they must work with the views looked up in onCreate.
 */
public abstract class BaseActivity extends Activity {


	/**
	 * Toolbar buttons are looked up in onCreate; the listener setters called from onStart rely on
	 * that lookup having already run.
	 */
	protected ImageButton checkBoxButton;
	protected ImageButton upButton;
	protected ImageButton newButton;
	protected ImageButton sendButton;
	protected ImageButton infoButton;
	protected ImageButton deleteButton;

	protected ImageButton uploadButton;
	/**
	 * Labels for the sorting dialog; each label's position is the index that onCreateDialog maps
	 * to a menuId value.
	 */
	protected String[] sortedarray;

	/**
	 * True while the list is in multi-select check mode; it changes what taps, long presses and
	 * the back key do, and which files the actions pick.
	 */
	protected boolean checkbox_is_on = false;

	// sort mode chosen in the sorting dialog
	public int menuId;

	protected TextView office_main_title;
	protected TextView office_main_detail;

	protected RelativeLayout headerView;

	protected ListView listView;

	/**
	 * Ids for showDialog; the Activity builds each one once through onCreateDialog and reuses it
	 * until removeDialog is called for that id.
	 */
	protected static final int DIALOG_DO_SELECT = 0;

	protected static final int DIALOG_DELETE_FROM_SD = 1;

	protected static final int DIALOG_DELETE_OR_REMOVE_RECENT = 2;

	protected static final int DIALOG_DELETE_OR_REMOVE_STARRED = 3;

	protected static final int DIALOG_ACTION_NOT_FOR_FOLDER = 4;

	protected static final int DIALOG_SELECT_SINGLE_FILE = 5;

	protected static final int DIALOG_SHOW_FILE_INFO = 6;

	public static final int DIALOG_UNSUPPORTED_FILE_TYPE = 7;

	protected static final int DIALOG_RENAME_FILE = 8;

	protected static final int DIALOG_NOT_FOUND_EMAIL_CLIENT = 9;
	
	protected static final int SORTING = 10;

	/**
	 * Action codes for performActionWithSingleItem and performActionWithMultiItems; they are a
	 * separate set from the dialog ids even though the numbers overlap.
	 */
	protected static final int ACTION_INFO = 1;

	protected static final int ACTION_SEND = 2;

	protected static final int ACTION_DELETE = 3;

	protected static final int ACTION_REMOVE = 4;

	/**
	 * File picked by the last long press or info request; performActionWithSingleItem clears it at
	 * the end, and a delete or remove through performActionWithMultiItems clears it too.
	 */
	protected File selectedFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fix the screen orientation
		setRequestedOrientation(GlobalParameters.screenOrientation);
		sortedarray = new String[] { getString(R.string.sort1),
				getString(R.string.sort2), getString(R.string.sort3),
				getString(R.string.sort4), getString(R.string.sort5),
				getString(R.string.sort6) };
		// The layout must be set before the findViewById calls below, or each lookup returns null.
		setContentView(R.layout.public_office_main);

		// reference the views
		headerView = (RelativeLayout) findViewById(R.id.offics_main_header);
		office_main_title = (TextView) findViewById(R.id.office_main_title);
		office_main_detail = (TextView) findViewById(R.id.office_main_detail);
		upButton = (ImageButton) findViewById(R.id.main_menu_icon_up_btn);
		checkBoxButton = (ImageButton) findViewById(R.id.main_menu_icon_checkbox_btn);
		deleteButton = (ImageButton) findViewById(R.id.main_menu_icon_delete_btn);
		newButton = (ImageButton) findViewById(R.id.main_menu_icon_new_btn);
		infoButton = (ImageButton) findViewById(R.id.main_menu_icon_info_btn);
		sendButton = (ImageButton) findViewById(R.id.main_menu_icon_send_btn);
		uploadButton = (ImageButton) findViewById(R.id.main_menu_icon_upload_btn);
		listView = (ListView) findViewById(R.id.office_main_list);
		// Allows focusable views inside rows, such as the checkboxes, to receive focus.
		listView.setItemsCanFocus(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Load up an animation
		new Handler().post(new Runnable() {
			
			public void run() {
				// Runs from the message queue after onStart returns, so the menu panel animates
				// once the listeners below are already attached.
				load();
			}
		});
		// set title
		setTitle();
		// set the empty view
		setEmptyView();

		// The list is filled before the click listeners are attached; the listeners are set again
		// on every onStart, replacing the earlier ones.
		updateListView();
		// set Up button
		setUpBtn();
		// set check mode button
		setCheckModeBtn();
		// set new button
		setNewBtn();
		// set info button
		setInfoBtn();
		// delete btn
		setDeleteBtn();
		// send btn
		setSendBtn();
		// set on onLongClick
		setOnItemLongClick();
		// set on onItemClick
		setOnItemClick();
	}

	/**
	 * Slides the menu panel in from the left over 3000 ms with a bounce at the end, played once
	 * with no start delay.
	 */
	private void load() {
		// slide the menu panel in with a bounce
		View mainPanelParent = findViewById(R.id.office_main_panel_menu);
		final Animation animSlideInLeft = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        
		animSlideInLeft.setDuration(3000);
		animSlideInLeft.setStartOffset(0);
		animSlideInLeft.setRepeatCount(0);
		animSlideInLeft.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.anim.bounce_interpolator));
		mainPanelParent.startAnimation(animSlideInLeft);
	}

	/**
	 * Installs the check-mode toggle. Leaving check mode resets the adapter's checked set and
	 * hides and unchecks the checkboxes of the rows on screen; entering it shows them and keeps
	 * their current checked state. The up button is not clickable while check mode is on.
	 */
	protected void setCheckModeBtn() {
		checkBoxButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if (checkbox_is_on) {
					checkbox_is_on = false;
					checkBoxButton
							.setImageResource(R.drawable.main_menu_icon_checkbox_eff);
					BaseFileListAdapter adapter = (BaseFileListAdapter) listView
							.getAdapter();
					adapter.setCheckMode(false);
					// Checked files are reset here, before the visible checkboxes are cleared
					// below.
					adapter.resetCheckedFiles();
					int last = listView.getLastVisiblePosition();
					int first = listView.getFirstVisiblePosition();
					Log.i("", "first: " + first + " last: " + last);
					// Only on-screen rows are touched: with first visible position 3 and last 7,
					// count is 4 and i runs 0 to 4, reading adapter items 3 to 7 and list children
					// 0 to 4, since getChildAt counts from the first visible row.
					int count = listView.getLastVisiblePosition()
							- listView.getFirstVisiblePosition();
					int offset = listView.getFirstVisiblePosition();
					for (int i = 0; i <= count; i++) {
						File tmp_itx = (File) adapter.getItem(offset + i);
						Log.i("", tmp_itx.getName());
						// Folders and files use different row layouts, so the checkbox is found by
						// a different id for each.
						if (tmp_itx.isDirectory()) {
							CheckBox checkBox;
							checkBox = (CheckBox) listView.getChildAt(i)
									.findViewById(R.id.folder_checkbox);
							setCBVisibleAndChecked(checkBox, View.GONE, true);
						} else {
							CheckBox checkBox;
							checkBox = (CheckBox) listView.getChildAt(i)
									.findViewById(R.id.file_checkbox);
							setCBVisibleAndChecked(checkBox, View.GONE, true);
						}
					}
					// Up navigation becomes clickable again only when check mode ends.
					upButton.setClickable(true);
				} else {
					checkbox_is_on = true;
					upButton.setClickable(false);
					checkBoxButton
							.setImageResource(R.drawable.main_menu_icon_checkbox_clicked);
					BaseFileListAdapter adapter = (BaseFileListAdapter) listView
							.getAdapter();
					int last = listView.getLastVisiblePosition();
					int first = listView.getFirstVisiblePosition();
					Log.i("", "first: " + first + " last: " + last);
					// iterate through the checkbox and make them visible
					int count = listView.getLastVisiblePosition()
							- listView.getFirstVisiblePosition();
					int offset = listView.getFirstVisiblePosition();
					adapter.setCheckMode(true);
					for (int i = 0; i <= count; i++) {
						File tmp_itx = (File) adapter.getItem(offset + i);
						Log.i("", tmp_itx.getName());
						if (tmp_itx.isDirectory()) {
							CheckBox checkBox;
							checkBox = (CheckBox) listView.getChildAt(i)
									.findViewById(R.id.folder_checkbox);
							checkBox.setVisibility(View.VISIBLE);
							setCBVisibleAndChecked(checkBox, View.VISIBLE,
									false);
						} else {
							CheckBox checkBox;
							checkBox = (CheckBox) listView.getChildAt(i)
									.findViewById(R.id.file_checkbox);
							checkBox.setVisibility(View.VISIBLE);
							setCBVisibleAndChecked(checkBox, View.VISIBLE,
									false);
						}
					}

				}
			}

			// Applies a visibility to a row checkbox and, when clear is true, also unchecks it; a
			// row whose lookup returned null is skipped.
			private void setCBVisibleAndChecked(CheckBox checkBox, int vis,
					boolean clear) {
				if (null != checkBox) {
					checkBox.setVisibility(vis);
					if (clear)
						checkBox.setChecked(false);
				}
			}
		});
	}

	/**
	 * Send works on one file only; performActionWithSingleItem picks it from the checked set or
	 * from selectedFile.
	 */
	protected void setSendBtn() {
		sendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				performActionWithSingleItem(ACTION_SEND);
			}
		});
	}

	protected void setNewBtn() {
		newButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new document can be created only while external storage is mounted; otherwise
				// the insert_sd message is shown as a short toast.
				String status = Environment.getExternalStorageState();
				if (status.equals(Environment.MEDIA_MOUNTED)) {
					// create new document
					new NewDocDialog(BaseActivity.this).show();
				} else {
					Toast.makeText(BaseActivity.this, R.string.insert_sd,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Info, like send, needs exactly one file and is refused for folders.
	 */
	protected void setInfoBtn() {
		infoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				performActionWithSingleItem(ACTION_INFO);
			}
		});
	}

	protected void setOnItemClick() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In check mode a tap toggles the row's checkbox rather than opening the item;
				// otherwise the subclass decides what opening means.
				File item = (File) parent.getItemAtPosition(position);
				if (checkbox_is_on) {
					CheckBox checkBox;
					if (item.isDirectory()) {
						checkBox = (CheckBox) view
								.findViewById(R.id.folder_checkbox);
					} else {
						checkBox = (CheckBox) view
								.findViewById(R.id.file_checkbox);
					}
					checkBox.toggle();
				} else {

					performItemClick(item);
				}
			}
		});
	}

	/**
	 * Delete goes ahead only with a long-pressed file or, in check mode, at least one checked
	 * file, and then hands over to the subclass performDelete. With no selection it shows the
	 * select notice and turns check mode on so files can be picked.
	 */
	protected void setDeleteBtn() {
		deleteButton.setOnClickListener(new View.OnClickListener() { 
			
			public void onClick(View v) {
				BaseFileListAdapter adapter = (BaseFileListAdapter) listView
						.getAdapter();
				Object[] selectedFiles = adapter.getCheckedFiles();
				if (selectedFile != null
						|| (checkbox_is_on && selectedFiles != null && selectedFiles.length != 0)) {
					if (!checkbox_is_on) {
						if (null != selectedFile) {
							selectedFiles = new Object[] { selectedFile };
						}
					}
					performDelete();
				} else {
					showDialog(DIALOG_DO_SELECT);
					if (!checkbox_is_on) {
						checkBoxButton.performClick();
					}
				}
			}
		});
	}

	/**
	 * A long press records the file in selectedFile even in check mode, where it only toggles the
	 * checkbox; outside check mode it opens a folder or file option menu.
	 */
	protected void setOnItemLongClick() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							final View view, int position, long id) {
						
						final File file = (File) parent
								.getItemAtPosition(position);
						// Stored before the menu shows, so the Delete, Send, Info and Rename
						// options can read it after the menu closes.
						selectedFile = file;
						if (checkbox_is_on) {
							CheckBox checkBox;
							if (file.isDirectory()) {
								checkBox = (CheckBox) view
										.findViewById(R.id.folder_checkbox);
							} else {
								checkBox = (CheckBox) view
										.findViewById(R.id.file_checkbox);
							}
							checkBox.toggle();
						} else {
							// show long click dialog to show options
							if (file.isDirectory()) {
								// Folder menu: the which index follows the entry order of
								// array_folder_item_long_click, with 0 opening and 1 deleting.
								new AlertDialog.Builder(BaseActivity.this)
										.setItems(
												R.array.array_folder_item_long_click,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														switch (which) {
														case 0:
															// Open
															performItemClick(file);
															break;
														case 1:
															// DELETE
															performDelete();
															break;
														}
													}
												}).show();
							} else {
								// File menu indexes 0 to 4 map to open, delete, send, info and
								// rename; Info and Rename call showDialog directly because
								// selectedFile is already set above.
								new AlertDialog.Builder(BaseActivity.this)
										.setItems(
												R.array.array_file_item_long_click,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														switch (which) {
														case 0:
															// open
															performItemClick(file);
															break;
														case 1:
															// delete
															performDelete();
															break;
														case 2:
															// send
															performActionWithSingleItem(ACTION_SEND);
															break;
														case 3:
															// info
															showDialog(DIALOG_SHOW_FILE_INFO);
															break;
														case 4:
															// rename
															showDialog(DIALOG_RENAME_FILE);
															break;
														}
													}
												}).show();
							}
						}
						// Returning true consumes the press, so no item click fires after it.
						return true;
					}
				});
	}

	/**
	 * Builds each managed dialog the first time its id is shown. The file-info and rename dialogs
	 * depend on selectedFile, so they call removeDialog when dismissed and the next showDialog
	 * rebuilds them for the file selected then, instead of reusing the cached instance.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_DO_SELECT:
			// build a general notice dialog, with a text view inside.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			LayoutInflater inflater1 = getLayoutInflater();
			View dialogView1 = inflater1.inflate(
					R.layout.public_office_dialog_notice_msg, null);
			TextView textView1 = (TextView) dialogView1
					.findViewById(R.id.public_office_dialog_notice_msg_txt);
			textView1.setText(getString(R.string.main_dialog_do_select));
			builder1.setCustomTitle(dialogView1);
			builder1.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// do nothing
						}
					});
			dialog = builder1.create();
			break;
		// Confirmation for deleting from storage: OK deletes the selected files through
		// performActionWithMultiItems, and Cancel does nothing.
		case DIALOG_DELETE_FROM_SD:
			// build the dialog to ask the sure or not on the deletion.
			AlertDialog.Builder delBuilder = new AlertDialog.Builder(this);
			LayoutInflater deleteInflater = getLayoutInflater();
			View deleteView = deleteInflater.inflate(
					R.layout.public_office_dialog_delete_sd, null);
			delBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							performActionWithMultiItems(ACTION_DELETE);
						}
					});
			delBuilder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// do nothing
						}
					});
			delBuilder.setCustomTitle(deleteView);
			dialog = delBuilder.create();
			break;
		// Recent-list choice: the positive button only removes the entries from the list, while
		// the negative one deletes the files.
		case DIALOG_DELETE_OR_REMOVE_RECENT:
			AlertDialog.Builder deleteORremoveRbuilder = new AlertDialog.Builder(
					this);
			LayoutInflater rdInflater = getLayoutInflater();
			View rdView = rdInflater.inflate(
					R.layout.public_office_dialog_remove_or_delete, null);
			deleteORremoveRbuilder.setPositiveButton(
					R.string.main_dialog_remove_from_list,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// remove from list
							performActionWithMultiItems(ACTION_REMOVE);
						}
					});
			deleteORremoveRbuilder.setNegativeButton(
					R.string.main_dialog_delete,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							performActionWithMultiItems(ACTION_DELETE);
						}
					});
			deleteORremoveRbuilder.setCustomTitle(rdView);
			dialog = deleteORremoveRbuilder.create();
			break;
		// Starred-list version of the same choice, with the positive button labelled for removing
		// the star.
		case DIALOG_DELETE_OR_REMOVE_STARRED:
			AlertDialog.Builder deleteORremoveSbuilder = new AlertDialog.Builder(
					this);
			LayoutInflater rdSInflater = getLayoutInflater();
			View rdSView = rdSInflater.inflate(
					R.layout.public_office_dialog_remove_or_delete, null);
			deleteORremoveSbuilder.setPositiveButton(
					R.string.main_dialog_remove_star,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// remove from list
							performActionWithMultiItems(ACTION_REMOVE);
						}
					});
			deleteORremoveSbuilder.setNegativeButton(
					R.string.main_dialog_delete,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							performActionWithMultiItems(ACTION_DELETE);
						}
					});
			deleteORremoveSbuilder.setCustomTitle(rdSView);
			dialog = deleteORremoveSbuilder.create();
			break;
		case DIALOG_ACTION_NOT_FOR_FOLDER:
			// actions are not for folders
			AlertDialog.Builder not4FolderBuilder = new AlertDialog.Builder(
					this);
			LayoutInflater not4FolderInflater = getLayoutInflater();
			View not4FolderView = not4FolderInflater.inflate(
					R.layout.public_office_dialog_notice_msg, null);
			TextView not4FolderTextView = (TextView) not4FolderView
					.findViewById(R.id.public_office_dialog_notice_msg_txt);
			not4FolderTextView.setText(R.string.main_dialog_not_for_folder);
			not4FolderBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// do nothing
						}
					});
			not4FolderBuilder.setCustomTitle(not4FolderView);
			dialog = not4FolderBuilder.create();
			break;
		case DIALOG_SELECT_SINGLE_FILE:
			// the action need to perform on a single file.
			AlertDialog.Builder singleBuilder = new AlertDialog.Builder(this);
			LayoutInflater singleInflater = getLayoutInflater();
			View singleView = singleInflater.inflate(
					R.layout.public_office_dialog_notice_msg, null);
			TextView singleTextView = (TextView) singleView
					.findViewById(R.id.public_office_dialog_notice_msg_txt);
			singleTextView.setText(R.string.main_dialog_single_file);
			singleBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// do nothing
						}
					});
			singleBuilder.setCustomTitle(singleView);
			dialog = singleBuilder.create();
			break;
		case DIALOG_SHOW_FILE_INFO:
			AlertDialog.Builder fileInfoBuilder = new AlertDialog.Builder(this);
			LayoutInflater fileInfoInflater = getLayoutInflater();
			View fileInfoView = fileInfoInflater.inflate(
					R.layout.public_office_dialog_file_info, null);
			TextView fileInfoNameTextView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_name);
			TextView fileInfoTypeTextView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_type);
			TextView fileInfoLocationTextView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_location);
			TextView fileInfoSizeTextView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_size);
			TextView fileInfoModifiedTextView = (TextView) fileInfoView
					.findViewById(R.id.public_office_dialog_fileinfo_lastmodified);
			// With no selectedFile the fields keep their inflated contents; the values are read
			// only once, at build time, which is why this dialog is removed on dismiss.
			if (selectedFile != null) {
				String fileName = selectedFile.getName();
				String fileSize = FileHelper.getFileSize(selectedFile);
				String fileLastModified = FileHelper
						.getLastModified(selectedFile);
				String fileLocation = selectedFile.getParent();
				String fileType = FileHelper.getDisplayType(selectedFile);
				fileInfoNameTextView.setText(fileName);
				fileInfoTypeTextView.setText(fileType);
				fileInfoLocationTextView.setText(fileLocation);
				fileInfoSizeTextView.setText(fileSize);
				fileInfoSizeTextView.setGravity(Gravity.CENTER);
				fileInfoModifiedTextView.setText(fileLastModified);
			}
			fileInfoBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Both the OK button and the dismiss listener call removeDialog, so
							// whichever path closes it, the cached instance is dropped.
							removeDialog(DIALOG_SHOW_FILE_INFO);
						}
					});
			fileInfoBuilder.setCustomTitle(fileInfoView);
			dialog = fileInfoBuilder.create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				public void onDismiss(DialogInterface dialog) {
					removeDialog(DIALOG_SHOW_FILE_INFO);
				}

			});
			break;
		case DIALOG_UNSUPPORTED_FILE_TYPE:
			// build dialog to show kind unsupported file
			AlertDialog.Builder unsupportedBuilder = new AlertDialog.Builder(
					this);
			LayoutInflater unsupportedInflater = getLayoutInflater();
			View unsupportedView = unsupportedInflater.inflate(
					R.layout.public_office_dialog_notice_msg, null);
			TextView unsupportedTextView = (TextView) unsupportedView
					.findViewById(R.id.public_office_dialog_notice_msg_txt);
			unsupportedTextView
					.setText(R.string.main_dialog_unsupported_file);
			unsupportedBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			unsupportedBuilder.setCustomTitle(unsupportedView);
			dialog = unsupportedBuilder.create();
			break;
		case DIALOG_RENAME_FILE:
			// Rename receives the current selectedFile and the list adapter at build time;
			// removing it on dismiss makes the next rename use the file selected then.
			dialog = new RenameFileDialog(this, selectedFile,
					(BaseFileListAdapter) listView.getAdapter());
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				public void onDismiss(DialogInterface dialog) {
					removeDialog(DIALOG_RENAME_FILE);
				}

			});
			break;
		case DIALOG_NOT_FOUND_EMAIL_CLIENT:
			AlertDialog.Builder noEmailClientBuilder = new AlertDialog.Builder(this);
			LayoutInflater noEmailClientInflater = getLayoutInflater();
			View noEmailClientView = noEmailClientInflater.inflate(
					R.layout.public_office_dialog_notice_msg, null);
			TextView noEmailClientTextView = (TextView) noEmailClientView
					.findViewById(R.id.public_office_dialog_notice_msg_txt);
			noEmailClientTextView
					.setText(getString(R.string.main_dialog_not_found_email_client));
			noEmailClientBuilder.setCustomTitle(noEmailClientView);
			noEmailClientBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// do nothing
						}
					});
			dialog = noEmailClientBuilder.create();
			break;
		// Sort choices 0 to 5 set menuId to 1, 2, 3, 4, 5 and 7 in turn and then refresh the list;
		// for example, choosing the sixth label (which 5) sets menuId to 7. Any other index sets
		// it to 0.
		case SORTING:
			AlertDialog dlg = new AlertDialog.Builder(BaseActivity.this).setTitle(getString(R.string.sortstyle))
						.setItems(sortedarray, new DialogInterface.OnClickListener(){

							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
					               case 0:
					            	   menuId=1; 
					            	   updateListView();
					                   break;
					               case 1:
					            	   menuId=2; 
					            	   updateListView();
					                   break;
					               case 2:
					            	   menuId=3; 
					            	   updateListView();
					                   break;
					               case 3:
					            	   menuId=4; 
					            	   updateListView();
					                   break;
					               case 4:
					            	   menuId=5; 
					            	   updateListView();
					                   break;
					               case 5:
					            	   menuId=7;  
					            	   updateListView();
					                   break;
					               default:
					            	   menuId=0;
					            	   updateListView();
					                   break;
					           }
							}
						}).create();
			dialog = dlg;
			break;
		default:
			// Unknown ids fall back to the Activity's default handling.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Subclass hook for opening an entry, reached from a tap outside check mode or from the
	 * long-press Open option.
	 */
	protected abstract void performItemClick(File file);

	/**
	 * Resolves exactly one file and runs info or send on it. In check mode the checked set must
	 * hold one file, otherwise the single-file notice is shown and it returns; outside check mode
	 * selectedFile is used. With no file at all it shows the select notice and enters check mode.
	 * Every path that does not return early clears selectedFile at the end.
	 */
	private void performActionWithSingleItem(int action) {
		final int selectedSize;
		File file = null;
		if (checkbox_is_on) {
			BaseFileListAdapter adapter = (BaseFileListAdapter) listView
					.getAdapter();
			Object[] selected = adapter.getCheckedFiles();
			selectedSize = selected.length;
			if (selected == null || selected.length != 1) {
				if (selectedSize != 1) {
					showDialog(DIALOG_SELECT_SINGLE_FILE);
				} else {
					showDialog(DIALOG_DO_SELECT);
				}
				return;
			} else {
				file = (File) selected[0];
			}
		} else {
			if (null != selectedFile) {
				file = selectedFile;
			}
		}
		if (null != file) {
			switch (action) {

			case ACTION_INFO:
				// Set before showDialog because onCreateDialog reads selectedFile while building
				// the info dialog; it is cleared again at the end of this method.
				selectedFile = file;
				if (file.isDirectory()) {
					showDialog(DIALOG_ACTION_NOT_FOR_FOLDER);
				} else {
					showDialog(DIALOG_SHOW_FILE_INFO);
				}
				break;
			case ACTION_SEND:
				if (file.isDirectory()) {
					showDialog(DIALOG_ACTION_NOT_FOR_FOLDER);
				} else {
					performSend(file);
				}
				break;
			// Delete and remove do nothing on this path; they go through
			// performActionWithMultiItems.
			case ACTION_DELETE:
				break;
			case ACTION_REMOVE:
				break;
			}
		} else {
			showDialog(DIALOG_DO_SELECT);
			if (!checkbox_is_on) {
				checkBoxButton.performClick();
			}
		}
		selectedFile = null;

	}

	/**
	 * Shares one file through an ACTION_SEND intent, putting its name in a subject extra and
	 * attaching it as EXTRA_STREAM. The MIME type follows the name: report.gz gives
	 * application/x-gzip, notes.txt gives text/plain, and anything else gives
	 * application/octet-stream.
	 */
	protected void performSend(File file) {
		Intent sendingIntent = new Intent(Intent.ACTION_SEND);
		sendingIntent.putExtra("subject",
				file.getName());
		sendingIntent.putExtra("body",
				"android123 - email sender");
		sendingIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(file));

		if (file.getName().endsWith(".gz")) {
			sendingIntent.setType("application/x-gzip");
		} else if (file.getName().endsWith(".txt")) {
			sendingIntent.setType("text/plain");
		} else {
			sendingIntent.setType("application/octet-stream");
		}
		// startActivity throws ActivityNotFoundException when no app can receive the intent;
		// catching it shows the no-email-client notice instead of a crash.
		try {
			startActivity(sendingIntent);
		} catch (ActivityNotFoundException e) {
			showDialog(DIALOG_NOT_FOUND_EMAIL_CLIENT);
		}
	}

	/**
	 * Applies delete or remove to several files: the checked set in check mode, or just
	 * selectedFile outside it. ACTION_SEND and unknown codes do nothing. Without a selection it
	 * shows the select notice and enters check mode.
	 */
	private void performActionWithMultiItems(int action) {
		BaseFileListAdapter adapter = (BaseFileListAdapter) listView
				.getAdapter();
		Object[] selectedFiles = adapter.getCheckedFiles();
		if (selectedFile != null
				|| (checkbox_is_on && selectedFiles != null && selectedFiles.length != 0)) {
			// Outside check mode any checked set from the adapter is ignored and only the
			// long-pressed file is used.
			if (!checkbox_is_on && null != selectedFile) {
				selectedFiles = new Object[] { selectedFile };
			}
			switch (action) {
			default:
			case ACTION_SEND:
				break;
			case ACTION_DELETE:
				// After deleting, the list is refreshed so the deleted files disappear; the remove
				// branch leaves refreshing to performRemoveFromList.
				FileHelper.deleteFiles(selectedFiles);
				selectedFile = null;
				updateListView();
				break;
			case ACTION_REMOVE:
				performRemoveFromList(selectedFiles);
				selectedFile = null;
				break;
			}
		} else {
			showDialog(DIALOG_DO_SELECT);
			if (!checkbox_is_on) {
				checkBoxButton.performClick();
			}
		}

	}

	/**
	 * Subclass hook for the remove-from-list choice of the recent and starred dialogs; no list
	 * refresh follows it here.
	 */
	protected abstract void performRemoveFromList(Object[] selectedFiles);

	/**
	 * Subclass hook run by the delete button and by the long-press Delete option.
	 */
	protected abstract void performDelete();

	/**
	 * Refills the list; it is called on start, after a sort choice sets menuId, and after a
	 * delete.
	 */
	public abstract void updateListView();

	protected abstract void setUpBtn();

	protected abstract void setEmptyView();

	protected abstract void setTitle();

	/**
	 * Back leaves check mode instead of closing the screen; when check mode is off, the case falls
	 * through to default and the Activity handles the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (checkbox_is_on) {
				checkBoxButton.performClick();
				handled = true;
				break;
			}
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * The recent and starred lists are written before super.onStop, every time the screen stops.
	 */
	@Override
	protected void onStop() {
		// save recent files
		FileHelper.saveRecentFiles();
		FileHelper.saveStarredFiles();
		super.onStop();
	}


}
