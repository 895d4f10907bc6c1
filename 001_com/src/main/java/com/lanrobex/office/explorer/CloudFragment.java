/*
 * Shows the user's linked cloud storage accounts and, once one is opened, the files of a Gdocs or
 * Dropbox account, all in one fragment that switches layouts by navigation depth. Account keys
 * come from the "account_prefs" preferences. Listing, opening, downloading and deleting are handed
 * to a FileSyncManager that is given this fragment's Handler, and the Handler's message codes then
 * update progress dialogs, the cached entry lists and the views. The gdocsMode and dropboxMode
 * flags decide which service later calls go to, and level decides whether the menu, selection and
 * delete actions apply to accounts or to files. Adding an account goes through a selection dialog
 * that starts a Gdocs login, Dropbox authentication or the Box app.
 */
package com.lanrobex.office.explorer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.lanrobex.edit.dropbox.DropboxManager;
import com.lanrobex.edit.gdocs.GDocsLoginActivity;
import com.lanrobex.edit.gdocs.GDocsManager;
import com.lanrobex.office.explorer.adapter.LocalGridAdapter;
import com.lanrobex.office.explorer.adapter.LocalListAdapter;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.model.DropboxFile;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.model.GDocsFile;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.c.sort.FileSyncManager;
import com.lanrobex.office.explorer.security.KeyCipher;
import com.lanrobex.office.explorer.view.OfficeDialog;
import com.lanrobex.office.explorer.view.OfficeDialog.OfficeDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends FileListFragment and reuses its items list, list and grid adapters and file selection
 * logic. Selection, delete, refresh and back behaviour are overridden so that at level 0 they act
 * on the account list instead of on files.
 */
public class CloudFragment extends FileListFragment implements View.OnClickListener {
	/**
	 * Used as the action bar title whenever level is above 0, whichever service is open, and as
	 * the info text only in Dropbox mode.
	 */
	private final String cloudName = "Dropbox";
	/**
	 * Selection mode of the account list at level 0; file selection inside an account is kept by
	 * the base class instead.
	 */
	private boolean selectMode;

	private GDocsManager gdocsManager;
	private DropboxManager dropboxManager;
	private FileSyncManager cloudManager;

	/**
	 * Credentials of the open account, sent again with every refresh and every Dropbox folder
	 * listing.
	 */
	private String userName;
	private String password;
	/**
	 * Preference keys of the stored accounts, in the order the key set of getAll returns them; the
	 * text after "&" names the service.
	 */
	private ArrayList<String> accountNames = new ArrayList<String>();
	/**
	 * Last Gdocs listing received through the handler; refreshView turns it into items.
	 */
	private ArrayList<api.wireless.gdata.docs.data.DocumentEntry> gdocsFiles;
	/**
	 * Last Dropbox folder contents received through the handler, turned into items by refreshView.
	 */
	private List<DropboxAPI.Entry> dropboxFiles;
	private SharedPreferences accountPrefs;

	/**
	 * The two flags are always set as a pair, so at most one of them is true. They stay set after
	 * going back to the account list, so refreshFiles and openItem still use the last chosen
	 * service.
	 */
	private boolean gdocsMode;
	private boolean dropboxMode;
	/**
	 * Navigation depth: 0 is the account list, openAccount and each Dropbox folder opened add one,
	 * and goBack takes one away. Only Dropbox folders raise it past 1, because Gdocs items
	 * never add a level.
	 */
	private int level;
	/**
	 * Empty for the Gdocs root, the marker "dropbox" for the Dropbox root, and otherwise the path
	 * of the open Dropbox folder.
	 */
	private String currentPath = "";

	// Views
	private View rootView;
	private LinearLayout noAccountLayout;
	private RelativeLayout accountLayout;
	private RelativeLayout fileLayout;

	private ListView accountList;
	private TextView noDataText;
	private ImageView addAccountButton;
	private AccountAdapter accountAdapter;

	private OfficeDialog progressDialog;

	/**
	 * Shares its indexes with cloudNames and with the positions handled in showCloudSelectDialog:
	 * 0 Gdocs, 1 Dropbox, 2 Box.
	 */
	private int[] cloudIcons = { ExplorerResources.DrawableRes.explorer_cloud_icon_gdocs,
			ExplorerResources.DrawableRes.explorer_cloud_icon_dropbox,
			ExplorerResources.DrawableRes.explorer_cloud_icon_box };

	private int[] cloudNames = { ExplorerResources.StringRes.explorer_cloud_gdocs,
			ExplorerResources.StringRes.explorer_cloud_dropbox,
			ExplorerResources.StringRes.explorer_cloud_box };

	/**
	 * The item being opened or downloaded. Handler messages read its name and size, and cancelling
	 * the download dialog calls its deleteFile.
	 */
	private FileItem currentFile;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(ExplorerResources.LayoutRes.explorer_cloud_service, container, false);

		// initViews fills the inherited bar, title and action button fields before the base class
		// runs. The manager is built afterwards and gets the handler whose message codes are
		// handled below.
		initViews();
		super.onCreateView(inflater, container, savedInstanceState);
		cloudManager = new FileSyncManager(this, activity, handler);
		gdocsManager = cloudManager.getGdocsManager();
		dropboxManager = cloudManager.getDropboxManager();

		// Runs last: it looks up the remaining views, attaches the adapters and then draws the
		// account list from the preferences.
		initListeners();

		return rootView;
	}

	private void initViews() {
		// The top_bar view is stored in the inherited bottomBar field, and the add-account button,
		// title and menu button are all shown from the start.
		bottomBar = (RelativeLayout) rootView.findViewById(ExplorerResources.IdRes.top_bar);
		infoView = (TextView) rootView.findViewById(ExplorerResources.IdRes.title);
		actionButton = (ImageView) rootView.findViewById(ExplorerResources.IdRes.menu);
		addAccountButton = (ImageView) rootView.findViewById(ExplorerResources.IdRes.add_account);
		addAccountButton.setVisibility(View.VISIBLE);
		setInfoVisibility(View.VISIBLE);
		setActionVisibility(View.VISIBLE);
		bindActionButton();
		setInfoText(getString(ExplorerResources.StringRes.explorer_cloud_service));
	}

	@Override
	public void updateActionBar() {
		activity.setActionBarPathVisibility(View.GONE);
		activity.setActionBarTitleVisibility(View.VISIBLE);
		// At the account list the logo and the generic cloud title are shown; inside any account
		// the logo is hidden and cloudName becomes the title.
		if (level == 0) {
			activity.setActionBarLogoVisibility(View.VISIBLE);
			activity.setActionBarTitle(activity
					.getString(ExplorerResources.StringRes.explorer_cloud));
		} else if (level > 0) {
			activity.setActionBarLogoVisibility(View.GONE);
			activity.setActionBarTitle(cloudName);
		}
	}

	@Override
	public void updateMenuItems() {
		super.updateMenuItems();
		// Renaming is never offered. Download, delete and refresh only apply to files, so they are
		// hidden at level 0.
		activity.setRenameVisibility(View.GONE);
		if (level == 0) {
			activity.setDownloadVisibility(View.GONE);
			activity.setDeleteVisibility(View.GONE);
			activity.setRefreshVisibility(View.GONE);
		} else {
			activity.setDownloadVisibility(View.VISIBLE);
			activity.setDeleteVisibility(View.VISIBLE);
			activity.setRefreshVisibility(View.VISIBLE);
		}
	}

	private void initListeners() {
		// Must be read before refreshAndSort below, because at level 0 refreshView loads the
		// account keys from these preferences.
		accountPrefs = activity.getSharedPreferences("account_prefs",
				Context.MODE_PRIVATE);

		addAccountButton.setOnClickListener(this);
		// Both the fragment's own add button and the activity's one open the cloud selection
		// dialog through onClick.
		activity.getAddAccountButton().setOnClickListener(this);

		noAccountLayout = (LinearLayout) rootView
				.findViewById(ExplorerResources.IdRes.no_account_layout);
		accountLayout = (RelativeLayout) rootView
				.findViewById(ExplorerResources.IdRes.account_layout);
		fileLayout = (RelativeLayout) rootView.findViewById(ExplorerResources.IdRes.file_layout);

		accountList = (ListView) rootView.findViewById(ExplorerResources.IdRes.account_list);

		listView = (ListView) rootView.findViewById(ExplorerResources.IdRes.file_list);
		gridView = (GridView) rootView.findViewById(ExplorerResources.IdRes.file_gird);
		noDataText = (TextView) rootView.findViewById(ExplorerResources.IdRes.no_data);

		listView.setOnItemClickListener(this);
		gridView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		gridView.setOnItemLongClickListener(this);

		// Both adapters wrap the same inherited items list, so after refreshView refills items,
		// notifyDataSetChanged updates whichever view is shown.
		listAdapter = new LocalListAdapter(activity, items);
		gridAdapter = new LocalGridAdapter(activity, items);
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);

		refreshAndSort();

		accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// In selection mode a tap flips the row's checkbox and copies the new state into
				// the adapter's selections instead of opening the account.
				if (selectMode) {
					CheckBox selector = (CheckBox) view
							.findViewById(ExplorerResources.IdRes.account_selected);
					selector.setChecked(!selector.isChecked());
					accountAdapter.setSelected(pos, selector.isChecked());
				} else {
					// Opening needs the network; without it only a message is shown and level
					// stays unchanged.
					if (!FileUtils.isNetworkAvailable(activity)) {
						activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_no_network));
						return;
					}
					String[] accounts = null;
					String account = accountNames.get(pos);
					// The service type is the text after the last "&" of the key, so a key ending
					// in "&dropbox" selects Dropbox.
					String type = account
							.substring(account.lastIndexOf("&") + 1);
					if ("gdocs".equals(type)) {
						gdocsMode = true;
						dropboxMode = false;
						// Gdocs looks up credentials from the tapped key, while Dropbox uses the
						// manager's saved account whichever Dropbox row was tapped.
						accounts = gdocsManager.getCredentials(account);

					} else if ("dropbox".equals(type)) {
						gdocsMode = false;
						dropboxMode = true;
						// 存取Dropbox
						accounts = dropboxManager.getSavedAccount();
					}

					// If no credentials come back, or the type matches neither service, nothing
					// opens and level stays 0, though the mode flags may already have changed.
					if (accounts != null) {
						userName = accounts[0];
						password = accounts[1];
						openAccount(userName, password);
					}
				}
			}
		});

		accountList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// Outside selection mode the pressed row is selected first and selection mode is
				// then turned on, so that row shows as checked. In selection mode the event is
				// reported as not handled.
				activity.showMenu();
				boolean consumed = true;
				if (!selectMode) {
					accountAdapter.setSelected(pos, true);
					toggleSelectionMode();
				} else {
					consumed = false;
				}

				return consumed;
			}
		});

	}

	/**
	 * Raises level before the root listing is requested, so when the handler's listing message
	 * calls refreshView the file layout is shown. For Dropbox the root is requested with an empty
	 * path while currentPath keeps the "dropbox" marker.
	 */
	private void openAccount(String username, String password) {
		level++;
		if (gdocsMode) {
			currentPath = "";
			cloudManager.listGDocs(username, password, currentPath);
		} else if (dropboxMode) {
			currentPath = "dropbox";
			cloudManager.listDropboxFolder(username, password, "");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from the GDocsLoginActivity started in showCloudSelectDialog; no other
		// request code is handled here.
		switch (requestCode) {
		case 1:
			if (data != null) {
				// The extra defaults to true. A stored account only needs the account list
				// redrawn, while an unstored one is opened straight away with the returned user
				// and password.
				boolean isStoreAccount = data.getBooleanExtra("isStoreAccount",
						true);
				userName = data.getStringExtra("user");
				password = data.getStringExtra("password");
				if (isStoreAccount) {
					refreshView();
				} else {
					openAccount(userName, password);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void openItem(FileItem item) {
		// Kept so the handler's open and download messages can name, size and open this item.
		currentFile = item;
		// Gdocs items always go to openFromGDocs and never change level. Only Dropbox directories
		// go one level deeper, and their path becomes currentPath.
		if (gdocsMode) {
			cloudManager.openFromGDocs(item);
		} else if (dropboxMode) {
			if (item.isDirectory()) {
				level++;
				currentPath = item.getPath();
				cloudManager.listDropboxFolder(userName, password, item.getPath());
			} else {
				cloudManager.openFromDropbox(item);
			}
		}
	}

	/**
	 * refreshView rebuilds items from the last listing before FileHelper sorts them, so the sort
	 * and both notifications act on the newly built list.
	 */
	private void refreshAndSort() {
		refreshView();
		FileHelper.sortFiles(items, -1);
		listAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	private void loadGdocsItems() {
		// Replaces the whole list: entries that fromDocsEntry turns into null are left out, and a
		// null listing leaves items empty.
		items.clear();
		if (gdocsFiles != null) {
			for (int i = 0; i < gdocsFiles.size(); i++) {
				GDocsFile file = GDocsFile.fromDocsEntry(gdocsFiles.get(i));
				if (file != null) {
					items.add(file);
				}
			}
		}
	}

	private void loadDropboxItems() {
		// Same rules as for Gdocs: the list is cleared first, null conversions are skipped, and a
		// null listing gives an empty list.
		items.clear();
		if (dropboxFiles != null) {
			for (int i = 0; i < dropboxFiles.size(); i++) {
				DropboxFile file = DropboxFile.fromDropbox(dropboxFiles.get(i));
				if (file != null) {
					items.add(file);
				}
			}
		}
	}

	private void refreshView() {
		// Menu items are set for the current level before either layout is chosen.
		updateMenuItems();
		if (level > 0) {
			noAccountLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
			addAccountButton.setVisibility(View.GONE);
			fileLayout.setVisibility(View.VISIBLE);
			if (gdocsMode) {
				loadGdocsItems();
				setInfoText(userName);
			} else if (dropboxMode) {
				loadDropboxItems();
				setInfoText(cloudName);
			}

			// An empty listing shows only the no-data text. Otherwise exactly one of the grid and
			// the list is shown, chosen by the inherited gridMode.
			if (items.size() == 0) {
				noDataText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
			} else {
				noDataText.setVisibility(View.GONE);
				if (gridMode) {
					gridView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}
			}
		} else {
			addAccountButton.setVisibility(View.VISIBLE);
			setInfoText(activity.getString(ExplorerResources.StringRes.explorer_cloud));
			loadAccounts();
			fileLayout.setVisibility(View.GONE);
			// With no stored keys the hint layout takes the place of the account list.
			if (accountNames.size() == 0) {
				noAccountLayout.setVisibility(View.VISIBLE);
				accountLayout.setVisibility(View.GONE);
			} else {
				noAccountLayout.setVisibility(View.GONE);
				accountLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadAccounts() {
		accountNames.clear();
		// Every preference key counts as an account, whatever its value. A new adapter is built
		// each time, so its selections array matches the new number of names and all rows start
		// unselected.
		HashMap<String, ?> accountMap = (HashMap<String, ?>) accountPrefs
				.getAll();
		for (String account : accountMap.keySet()) {
			accountNames.add(account);
		}

		accountAdapter = new AccountAdapter();
		accountList.setAdapter(accountAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// completeLink is checked on every resume; when it returns true the view is redrawn, which
		// at level 0 reloads the account keys.
		if (dropboxManager.completeLink()) {
			refreshView();
		}
	}

	/**
	 * Draws the accountNames rows and keeps one selection flag per row in an array indexed by
	 * position.
	 */
	private class AccountAdapter extends BaseAdapter {
		private final String cloudType = "dropbox";
		private boolean[] selections;

		public AccountAdapter() {
			// The array length must match accountNames; loadAccounts and clearSelections rebuild
			// it when the names change.
			selections = new boolean[accountNames.size()];
		}

		public int getCount() {
			return accountNames.size();
		}

		public Object getItem(int pos) {
			return accountNames.get(pos);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			AccountViewHolder holder;
			String account = accountNames.get(pos);
			if (convertView == null) {
				holder = new AccountViewHolder();
				convertView = activity.getLayoutInflater().inflate(
						ExplorerResources.LayoutRes.explorer_cloud_account_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(ExplorerResources.IdRes.account_icon);
				holder.userLabel = (TextView) convertView
						.findViewById(ExplorerResources.IdRes.account_user);
				holder.checkBox = (CheckBox) convertView
						.findViewById(ExplorerResources.IdRes.account_selected);
				convertView.setTag(holder);
			} else {
				holder = (AccountViewHolder) convertView.getTag();
			}

			// Rows alternate between two backgrounds, with even positions using the first.
			if (pos % 2 == 0) {
				convertView
						.setBackgroundResource(ExplorerResources.DrawableRes.explorer_list_item_bg1);
			} else {
				convertView
						.setBackgroundResource(ExplorerResources.DrawableRes.explorer_list_item_bg2);
			}

			// Checkboxes appear only in selection mode and are always set from selections, because
			// recycled row views keep their old checkbox state.
			if (selectMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(selections[pos]);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}

			// Keys of any other type keep resource 0 and an empty label.
			int iconRes = 0;
			String user = "";
			// Here the type is the text after the first "&". For Gdocs the text before it is
			// decrypted with KeyCipher to show the user, and Dropbox rows show cloudType.
			String type = account.substring(account.indexOf("&") + 1);
			if ("gdocs".equals(type)) {
				iconRes = ExplorerResources.DrawableRes.explorer_cloud_icon_gdocs;
				String userCipher = account.substring(0, account.indexOf("&"));
				KeyCipher cipher = new KeyCipher(activity);
				user = cipher.decrypt(userCipher);
			} else if ("dropbox".equals(type)) {
				iconRes = ExplorerResources.DrawableRes.explorer_cloud_icon_dropbox;
				user = cloudType;
			}
			holder.icon.setImageResource(iconRes);
			holder.userLabel.setText(user);

			return convertView;
		}

		class AccountViewHolder {
			ImageView icon;
			TextView userLabel;
			CheckBox checkBox;
		}

		/**
		 * Returns keys in row order; for example, flags {true, false, true} over three names give
		 * the first and third keys.
		 */
		public ArrayList<String> getSelectedAccounts() {
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < selections.length; i++) {
				if (selections[i]) {
					list.add(accountNames.get(i));
				}
			}
			return list;
		}

		public void setSelected(int pos, boolean select) {
			selections[pos] = select;
		}

		public void clearSelections() {
			// Reallocated at the current size of accountNames so it stays aligned after accounts
			// are removed; the loop writes false, which a new boolean array already holds.
			selections = new boolean[accountNames.size()];
			for (int i = 0; i < selections.length; i++) {
				selections[i] = false;
			}
		}
	}

	/**
	 * Lists the services in a grid dialog that closes on an outside touch. Whatever is picked, the
	 * dialog is dismissed after the choice is handled.
	 */
	private void showCloudSelectDialog() {
		View contentView = activity.getLayoutInflater()
				.inflate(ExplorerResources.LayoutRes.explorer_cloud_select_dialog, null);

		GridView cloudGrid = (GridView) contentView.findViewById(ExplorerResources.IdRes.cloud_grid);
		cloudGrid.setAdapter(new CloudAdapter());
		OfficeDialogBuilder builder = new OfficeDialogBuilder(activity);
		builder.setContentView(contentView);
		final OfficeDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		cloudGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				switch (pos) {
				// The mode flags are set before leaving the fragment, so an account that
				// onActivityResult opens goes to Gdocs.
				case 0:// GDocs
					gdocsMode = true;
					dropboxMode = false;
					Intent intent = new Intent(activity,
							GDocsLoginActivity.class);
					startActivityForResult(intent, 1);
					break;
				case 1:// Dropbox
					gdocsMode = false;
					dropboxMode = true;
					// 开启Web授权
					dropboxManager.startAuthentication();
					break;
				// Box is only offered through its installed app. getPackageInfo throws when the
				// package is missing, which leaves pkg null and shows the download prompt instead.
				case 2: {
					PackageInfo pkg = null;

					try {
						pkg = activity.getPackageManager().getPackageInfo(
								"com.box.android", 0);
					} catch (PackageManager.NameNotFoundException e) {
					}

					if (pkg == null) {
						showBoxDownloadDialog();
						break;
					}

					Intent boxIntent = new Intent();

					// Open the installed Box app with the API key, falling back
					// to its authentication activity
					try {
						boxIntent.putExtra("API_KEY",
								"YOUR_BOX_API_KEY");

						boxIntent
								.setComponent(new ComponentName(
										"com.box.android",
										"com.box.android.activities.SplashScreenActivity"));
						startActivityForResult(boxIntent, 2);
					} catch (ActivityNotFoundException anf) {
						anf.printStackTrace();
						boxIntent.setComponent(new ComponentName(
								"com.box.android",
								"com.box.android.activities.Authentication"));
						startActivityForResult(boxIntent, 2);
					}
				}
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});

	}

	/**
	 * Offers a store search for the Box app. If no activity can handle the intent, a toast reports
	 * the failure; other exceptions are ignored.
	 */
	private void showBoxDownloadDialog() {
		OfficeDialogBuilder builder = new OfficeDialogBuilder(activity);
		builder.setTitle(ExplorerResources.StringRes.explorer_download_box);
		builder.setMessage(ExplorerResources.StringRes.explorer_no_box);
		builder.setPositiveButton(ExplorerResources.StringRes.explorer_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://search?q=pname:com.box.android"));
							startActivity(intent);
							dialog.dismiss();
						} catch (ActivityNotFoundException e) {
							Toast.makeText(activity,
									ExplorerResources.StringRes.explorer_fail_download_box,
									Toast.LENGTH_LONG).show();
						} catch (Exception e) {
						}
					}
				});

		builder.setNegativeButton(ExplorerResources.StringRes.explorer_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		builder.create().show();
	}

	/**
	 * Builds one grid cell per entry of cloudNames with the icon at the same index, and reuses
	 * cell views through a tagged holder.
	 */
	private class CloudAdapter extends BaseAdapter {
		public int getCount() {
			return cloudNames.length;
		}

		public Object getItem(int pos) {
			return cloudNames[pos];
		}

		public long getItemId(int pos) {
			return pos;
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			CloudViewHolder holder;
			int iconRes = cloudIcons[pos];
			int nameRes = cloudNames[pos];
			if (convertView == null) {
				holder = new CloudViewHolder();
				convertView = activity.getLayoutInflater().inflate(
						ExplorerResources.LayoutRes.explorer_cloud_select_dialog_item, null);
				holder.icon = (ImageView) convertView.findViewById(ExplorerResources.IdRes.cloud_icon);
				holder.nameLabel = (TextView) convertView
						.findViewById(ExplorerResources.IdRes.cloud_name);
				convertView.setTag(holder);
			} else {
				holder = (CloudViewHolder) convertView.getTag();
			}

			holder.icon.setImageResource(iconRes);
			holder.nameLabel.setText(activity.getString(nameRes));

			return convertView;
		}

		class CloudViewHolder {
			ImageView icon;
			TextView nameLabel;
		}
	}

	/**
	 * Views of the Dropbox download dialog, created again by each showDownloadDialog call. Message
	 * 30 creates them, and messages 31 and 32 use them in Dropbox mode.
	 */
	private OfficeDialog downloadDialog;
	private TextView fileNameText;
	private ProgressBar progressBar;
	private TextView sizeText;
	private TextView percentText;

	private void showDownloadDialog() {
		OfficeDialogBuilder builder = new OfficeDialogBuilder(activity);
		builder.setTitle(ExplorerResources.StringRes.explorer_download_title);

		View contentView = activity.getLayoutInflater()
				.inflate(
						ExplorerResources.LayoutRes.explorer_dialog_download,
						null);
		fileNameText = (TextView) contentView.findViewById(ExplorerResources.IdRes.file);
		progressBar = (ProgressBar) contentView.findViewById(ExplorerResources.IdRes.progress);
		sizeText = (TextView) contentView.findViewById(ExplorerResources.IdRes.size);
		percentText = (TextView) contentView.findViewById(ExplorerResources.IdRes.percent);
		builder.setContentView(contentView);
		downloadDialog = builder.create();
		// Cancelling removes pending progress messages (code 31), so none reach a closed dialog,
		// and calls deleteFile on the item being downloaded.
		downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				dialog.cancel();
				handler.removeMessages(31);
				currentFile.deleteFile();
			}
		});
		downloadDialog.show();
	}

	/**
	 * Message codes come in groups: 0, 1, 2 and -1 for listings, 10 to 12 for deletes, 20 to 22
	 * for opening a file and 30 to 33 for downloads. The first code of each group (0, 10, 20, 30)
	 * opens a progress dialog, and the success or failure codes close it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				progressDialog = activity.showProgressDialog(activity
						.getString(ExplorerResources.StringRes.explorer_get_files));
				break;
			case 1:
				progressDialog.cancel();
				// The message object is the Gdocs entry list; refreshAndSort below turns it into
				// items.
				gdocsFiles = (ArrayList<api.wireless.gdata.docs.data.DocumentEntry>) msg.obj;
				updateActionBar();
				refreshAndSort();
				break;
			// On failure the previous cached listing of the current mode is redrawn unchanged
			// before the toast is shown.
			case -1:
				refreshAndSort();
				progressDialog.cancel();
				Toast.makeText(activity,
						activity.getString(ExplorerResources.StringRes.gdocs_get_data_failed),
						Toast.LENGTH_LONG).show();
				break;
			case 10:
				progressDialog = activity
						.showProgressDialog(activity.getString(ExplorerResources.StringRes.explorer_delete_cloud_file));
				break;
			case 11:
				refreshAdapters();
				progressDialog.cancel();
				break;
			case 12:
				progressDialog.cancel();
				Toast.makeText(activity,
						activity.getString(ExplorerResources.StringRes.explorer_delete_cloud_file_failed),
						Toast.LENGTH_LONG).show();
				break;
			case 20:
				progressDialog = activity.showProgressDialog(activity
						.getString(ExplorerResources.StringRes.explorer_open_cloud_file)
						+ currentFile.getName());
				break;
			case 21:
				progressDialog.cancel();
				// On success the manager is asked to open currentFile locally.
				cloudManager.openLocalFile(currentFile);
				break;
			case 22:
				progressDialog.cancel();
				Toast.makeText(activity,
						activity.getString(ExplorerResources.StringRes.explorer_open_cloud_file_failed),
						Toast.LENGTH_LONG).show();
				break;
			case 30:
				// Gdocs downloads show a plain progress dialog. Dropbox ones build the download
				// dialog, which must exist before its size and name views are written.
				if (gdocsMode) {
					progressDialog = activity.showProgressDialog(activity.getString(
							ExplorerResources.StringRes.explorer_download_message, currentFile.getName()));
				} else if (dropboxMode) {
					showDownloadDialog();
					sizeText.setText("0/" + FileUtils.formatSize(currentFile.getSize()));
					fileNameText.setText(activity.getString(ExplorerResources.StringRes.explorer_download_message,
							currentFile.getName()));
				}
				break;
			case 31:
				if (!gdocsMode) {
					if (dropboxMode) {
						// The object is the number of bytes received so far, and the percent is
						// its share of the file size: 512 of 2048 bytes gives 25. The float
						// division keeps the fraction until it is scaled and cast.
						long lenNow = (Long) msg.obj;
						int progress = (int) ((float)lenNow
								/ currentFile.getSize() * 100);
						sizeText.setText(lenNow + "/"
								+ FileUtils.formatSize(currentFile.getSize()));
						progressBar.setProgress(progress);
						percentText.setText(progress + "%");
					}
				}
				break;
			case 32:
				// The toast names the local folder of the download: GDocsManager.documentsDir for
				// Gdocs and DropboxManager.LOCAL_ROOT for Dropbox.
				if (gdocsMode) {
					progressDialog.dismiss();
					Toast.makeText(
							activity,
							activity.getString(ExplorerResources.StringRes.explorer_downloaded_cloud_file)
									+ GDocsManager.documentsDir,
							Toast.LENGTH_LONG).show();
				} else if (dropboxMode) {
					downloadDialog.dismiss();
					Toast.makeText(
							activity,
							activity.getString(ExplorerResources.StringRes.explorer_downloaded_cloud_file)
									+ DropboxManager.LOCAL_ROOT,
							Toast.LENGTH_LONG).show();
				}
				break;
			case 33:
				// Every mode except Gdocs dismisses downloadDialog here.
				if (gdocsMode) {
					progressDialog.dismiss();
				} else {
					downloadDialog.dismiss();
				}
				Toast.makeText(activity,
						activity.getString(ExplorerResources.StringRes.explorer_download_cloud_file_failed),
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				progressDialog.cancel();
				// A null entry keeps the previous dropboxFiles, so the last folder listing is
				// drawn again.
				DropboxAPI.Entry files = (DropboxAPI.Entry) msg.obj;
				if (files != null) {
					dropboxFiles = files.contents;
				}
				updateActionBar();
				refreshAndSort();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each click this fragment is registered for comes from an add-account button, so every click
	 * opens the selection dialog.
	 */
	public void onClick(View v) {
		showCloudSelectDialog();
	}

	/**
	 * At level 0 the selection state belongs to the account list; inside an account the base class
	 * decides.
	 */
	public boolean isSelectionMode() {
		if (level == 0) {
			return selectMode;
		} else {
			return super.isSelectionMode();
		}
	}

	@Override
	public void deleteSelected() {
		// At level 0 the selected accounts are deleted from the list and the preferences, while
		// inside an account the selected files are deleted. commit writes synchronously before the view
		// reloads.
		if (level == 0) {
			SharedPreferences.Editor editor = accountPrefs.edit();
			ArrayList<String> selectedAccounts = accountAdapter
					.getSelectedAccounts();
			for (int i = 0; i < selectedAccounts.size(); i++) {
				String account = selectedAccounts.get(i);
				// Removes the key from both the in-memory names and the preferences;
				// clearSelections then resizes the flags to the shorter list.
				accountNames.remove(account);
				editor.remove(account);
			}
			editor.commit();
			accountAdapter.clearSelections();
			accountAdapter.notifyDataSetChanged();
		} else if (gdocsMode) {
			cloudManager.deleteSelectedFromGDocs();
		} else if (dropboxMode) {
			cloudManager.deleteSelectedFromDropbox();
		}

		// Runs in every branch, so at level 0 the account list is reloaded from the committed
		// preferences.
		refreshView();
	}

	@Override
	public void refreshFiles() {
		if (gdocsMode) {
			cloudManager.listGDocs(userName, password, currentPath);
		} else if (dropboxMode) {
			cloudManager.listDropboxFolder(userName, password,
					"dropbox".equals(currentPath) ? "" : currentPath);
		}
	}

	@Override
	public void toggleSelectionMode() {
		if (level == 0) {
			selectMode = !selectMode;
			activity.setMultiChoiceSelected(selectMode);
			accountAdapter.notifyDataSetChanged();
		} else {
			super.toggleSelectionMode();
		}
	}

	@Override
	public void downloadSelected() {
		// Acts only when exactly one item is selected; with none or several nothing happens, and a
		// folder only gets a message.
		ArrayList<FileItem> files = getSelectedItems();

		if (files != null && files.size() == 1) {
			currentFile = files.get(0);
			if (currentFile.isDirectory()) {
				activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_dialog_not_for_folder));
				return;
			}
			if (gdocsMode) {
				cloudManager.downloadFromGDocs(currentFile);
			} else if (dropboxMode) {
				cloudManager.downloadFromDropbox(currentFile);
			}
		}
	}

	@Override
	public void requestDelete() {
		if (level == 0) {
			ArrayList<String> selectedAccounts = accountAdapter
					.getSelectedAccounts();
			// With nothing selected, the first call turns selection mode on and a later call asks
			// the user to select. Otherwise the activity shows dialog 9 for accounts, or dialog 8
			// for files below.
			if (selectedAccounts != null && selectedAccounts.size() == 0) {
				if (isSelectionMode()) {
					activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_dialog_do_select));
				} else {
					toggleSelectionMode();
				}
			} else {
				activity.showDialog(9);
			}
		} else {
			ArrayList<FileItem> selectedFiles = getSelectedItems();
			if (selectedFiles != null && selectedFiles.size() == 0) {
				if (isSelectionMode()) {
					activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_dialog_do_select));
				} else {
					toggleSelectionMode();
				}
			} else {
				activity.showDialog(8);
			}
		}
	}

	@Override
	public void refreshAdapters() {
		// At level 0 all account selections are cleared and the rows redrawn, so no checkbox stays
		// checked.
		if (level == 0) {
			accountAdapter.clearSelections();
			accountAdapter.notifyDataSetChanged();
		} else {
			super.refreshAdapters();
		}
	}

	@Override
	public void exitSelectionMode() {
		// At level 0 leaving selection mode hides the account checkboxes; inside an account the
		// base class handles it.
		if (level == 0) {
			selectMode = false;
			activity.setMultiChoiceSelected(selectMode);
			accountAdapter.notifyDataSetChanged();
		} else {
			super.exitSelectionMode();
		}
	}

	@Override
	protected void goBack() {
		// Lowers level first, so the action bar already matches the new level. At 0 the account
		// list is shown again, below 0 the base class handles back, and above 0 the parent Dropbox
		// folder is listed.
		level--;
		this.updateActionBar();
		if (level == 0) {
			refreshView();
		} else if (level < 0) {
			super.goBack();
		} else {
			// The parent is the text before the last "/": "/docs/reports" gives "/docs", and
			// "/docs" gives the empty root path.
			String parentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
			cloudManager.listDropboxFolder(userName, password, parentPath);
			currentPath = parentPath;
		}
	}
}
