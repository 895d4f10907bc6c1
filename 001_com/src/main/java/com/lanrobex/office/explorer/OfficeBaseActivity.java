/*
 * Base screen for a tabbed file explorer: a ViewPager of list fragments, a sliding tab indicator,
 * a popup action menu, managed dialogs and a Box upload flow. onCreate runs startup work (recovery
 * check, update check, FTP server, download service), and subclasses then call initViews, which
 * calls the abstract hooks initLayout, initFragments and initTabs before building the pager
 * adapter. Page changes pass through animateSliderTo, which also swaps currentFragment; menu items
 * and dialogs then act on that fragment's selection. Orientation changes rerun the layout, width
 * and slider steps in a fixed order, because the slider math reads currentOrientation, screenWidth
 * and startIndex.
 */
package com.lanrobex.office.explorer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.box.androidlib.Box;
import com.box.androidlib.DAO.BoxFile;
import com.box.androidlib.ResponseListeners.FileUploadListener;
import com.box.androidlib.Utils.Cancelable;
import com.box.androidlib.activities.BoxAuthentication;
import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.explorer.adapter.RecentPagerAdapter;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.c.sort.AppListHelper;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.update.UpdateQueryTask;
import com.lanrobex.office.explorer.update.UpdateTimeUtils;
import com.lanrobex.office.explorer.service.DownloadService;
import com.lanrobex.office.explorer.swiftp.FTPServerService;
import com.lanrobex.office.explorer.swiftp.FtpConfig;
import com.lanrobex.office.explorer.swiftp.FtpManager;
import com.lanrobex.office.explorer.view.ActionBar;
import com.lanrobex.office.explorer.view.OfficeDialog;
import com.lanrobex.office.explorer.view.OfficeDialog.OfficeDialogBuilder;
import com.lanrobex.office.explorer.view.PathView;
import com.lanrobex.office.recovery.DocumentRecoveryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;

public abstract class OfficeBaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Pager over the fragments list; its selected page drives currentIndex via the page-change
	 * listener set in initViews.
	 */
	protected ViewPager viewPager;
	protected RecentPagerAdapter fragmentAdapter;
	/**
	 * Page the menu, dialogs and back key act on; only animateSliderTo and initViews reassign it.
	 */
	protected FileListFragment currentFragment;
	protected ImageView menuButton;
	/**
	 * Popup menu content, inflated in initViews; the menu item views are looked up in it, not in
	 * the activity layout.
	 */
	protected View menuView;
	protected PopupWindow popupMenu;
	protected ActionBar actionBar;
	protected ImageView transparentTab;
	protected RelativeLayout bottomTab;
	/**
	 * Set only by applyLandscapeLayout or applyPortraitLayout; the slider and menu code use it to
	 * pick between the action-bar slider and the bottom-tab slider.
	 */
	protected int currentOrientation;

	/**
	 * Tab index the slider's image matrix was last placed at; animations translate relative to
	 * this slot, not from the left edge.
	 */
	protected int startIndex;
	/**
	 * Selected page index; animateSliderTo moves it to the target before swapping currentFragment.
	 */
	protected int currentIndex;
	/**
	 * Number of tabs; set by a subclass hook and must be nonzero before updatePortraitSlider
	 * divides by it.
	 */
	protected int tabCount;
	protected int screenWidth;
	/**
	 * Width of one action-bar tab slot in pixels, read from resources each time the landscape
	 * slider is placed.
	 */
	protected int actionBarItemWidth;
	/**
	 * Width of one bottom tab in portrait, screenWidth / tabCount; for example 720 / 4 = 180.
	 */
	protected int tabWidth;
	private ImageView actionBarSlider;
	private ImageView slider;
	private ImageView actionBarLogo;
	private TextView actionBarTitle;
	private PathView actionBarPath;
	private ImageView actionBarAddAccount;
	private TextView multiChoiceView;
	private TextView downloadView;
	private TextView newDocumentView;
	private TextView informationView;
	private TextView deleteView;
	private TextView renameView;
	private TextView refreshView;
	private TextView uploadView;
	private TextView sendByEmailView;
	private TextView displayModeView;
	private TextView remoteManagementView;

	private UpdateQueryTask updateTask;
	private SharedPreferences sharedPrefs;
	
	/**
	 * Box token, loaded from "account_prefs" or received from the login activity, then passed to
	 * every upload call.
	 */
	private String boxAuthToken;
	/**
	 * Dialog 140; uploadFileToBox replaces its cancel listener once the transfer exists so
	 * cancelling stops the upload.
	 */
	private OfficeDialog uploadDialog;
	private TextView uploadFileNameView;
	private TextView uploadSizeView;
	private TextView uploadPercentView;
	private ProgressBar uploadProgressBar;
	/**
	 * Pages for the pager; initFragments fills it before initViews hands it to RecentPagerAdapter.
	 */
	protected ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	// Use Handler to deal with updating if needed.
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String[] result = (String[]) msg.obj;
			if (result != null) {
				Intent intent = new Intent(OfficeBaseActivity.this, UpdateActivity.class);
				intent.putExtra("isUpdate", true);
				intent.putExtra("token", result);
				startActivity(intent);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Runs before any fragment is built, so sample files exist by the time the lists first
		// load.
		FileHelper.createExampleFiles(this);

		// Must be loaded before checkForUpdates and startFtpServerIfNeeded, both of which read it.
		sharedPrefs = getSharedPreferences("olive_prefs",
				MODE_PRIVATE);

		// Runs first, so the recovery screen is launched ahead of any update screen started below.
		checkRecoveredDocuments();

		// check update
		checkForUpdates();

		// start server if necessary
		startFtpServerIfNeeded();

		// analytics log
		Analytics.logEvent(this, Analytics.Category.EXPLORER,
				Analytics.Event.Open, null);

		// Static field, so it is filled once per process and kept across later activity instances.
		if (AppListHelper.storageDir == null) {
			AppListHelper.storageDir = com.lanrobex.util.FileUtils.getCustomDirPath(this);
		}

		startDownloadServiceIfNeeded();
	}

	/**
	 * Opens the recovery activity by implicit action when any saved recovery data exists; any
	 * exception is printed and startup continues.
	 */
	private void checkRecoveredDocuments() {
		// Check if there are documents to recover first
		// if so, the recover activity will be launched.
		try {
			if (DocumentRecoveryManager.getRecoveryData(this).size() > 0) {
				Intent intent = new Intent();
				intent.setAction("com.lanrobex.office.Intent.RECOVER_DOCUMENT");
				startActivity(intent);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Started only when a network is available; without one, the download service is not started
	 * on this launch.
	 */
	private void startDownloadServiceIfNeeded() {
		if (FileUtils.isNetworkAvailable(this)) {
			startService(new Intent(this, DownloadService.class));
		}
	}

	/**
	 * Preference "open_ftp" defaults to true, so the server is attempted unless it was turned off.
	 * The local address is reset to null first. With storage unmounted only a warning toast is
	 * shown; otherwise the root directory is registered with FtpManager even if the service itself
	 * is not started.
	 */
	private void startFtpServerIfNeeded() {
		boolean isOpenedFTP = sharedPrefs.getBoolean("open_ftp", true);
		if (isOpenedFTP) {
			FtpManager.setLocalAddress(null);
			Environment.getExternalStorageState();
			if (!FileHelper.isExternalStorageMounted()) {
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.explorer_storage_warning, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				File mSdcardRoot = new File(FtpConfig.rootPath);
				if (mSdcardRoot.isDirectory()) {
					Intent intent = new Intent(this, FTPServerService.class);
					FtpManager.setRootDir(mSdcardRoot);
					// Starts the service only with network, when it is not already running and the
					// storage state string is "mounted", so repeat launches never start a second
					// instance.
					if (FileUtils.isNetworkAvailable(this)
							&& !FTPServerService.isRunning()
							&& "mounted".equals(Environment
									.getExternalStorageState())) {
						startService(intent);
					}
				}
			}
		}
	}

	/**
	 * The missing-preference default is the current time, so on a first run the strings match and
	 * only the time is recorded, with no query. On later runs a query runs when the network is up
	 * and the stored time's interval has elapsed, and the time is recorded again even before the
	 * query ends.
	 */
	private void checkForUpdates() {
		// Check update
		long now = new Date().getTime();
		String lastUpdateStr = sharedPrefs.getString("last_update",
				String.valueOf(now));
		if (lastUpdateStr.equals(String.valueOf(now))) {
			UpdateTimeUtils.recordUpdateTime(this);
		} else if (UpdateTimeUtils.isNetworkConnected(this)
				&& UpdateTimeUtils.isIntervalElapsed(lastUpdateStr)) {

			// Executes the task for the first time or the last task did not
			// finish when screen orientation changed
			updateTask = (UpdateQueryTask) getLastNonConfigurationInstance();
			if (updateTask == null) {
				updateTask = new UpdateQueryTask(this, updateHandler);
				updateTask.execute();
			}

			UpdateTimeUtils.recordUpdateTime(this);
		}
	}

	/**
	 * Subclass hook: must set tabCount and wire the tab views, whose tags must be Integer page
	 * indexes for onClick.
	 */
	protected abstract void initTabs();

	/**
	 * Order matters here: bindActionBarItems needs menuView and actionBar, the three hooks must
	 * fill fragments and tab state before the adapter is built, and updateOrientationLayout must
	 * set currentOrientation before updateScreenWidth and updateSliderPosition compute slider
	 * offsets from it.
	 */
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		actionBar = (ActionBar) findViewById(R.id.action_bar);
		actionBarSlider = (ImageView) findViewById(R.id.actionbar_slider);
		slider = (ImageView) findViewById(R.id.slider);
		actionBarLogo = (ImageView) findViewById(R.id.actionbar_logo);
		actionBarAddAccount = (ImageView) findViewById(R.id.actionbar_add_account);
		actionBarTitle = (TextView) findViewById(R.id.actionbar_title);
		actionBarPath = (PathView) findViewById(R.id.actionbar_path);
		bottomTab = (RelativeLayout) findViewById(R.id.bottom_tab);
		transparentTab = (ImageView) findViewById(R.id.transparent_tab);
		menuView = getLayoutInflater().inflate(R.layout.explorer_menu, null);
		popupMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupMenu.setAnimationStyle(R.style.MenuAnimation);
		bindActionBarItems();
		initLayout();
		initFragments();
		initTabs();

		fragmentAdapter = new RecentPagerAdapter(getSupportFragmentManager(),
				fragments);
		// Keeps up to three pages on each side alive so fragments and their list state are not
		// destroyed while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(currentIndex);
		// Uses startIndex as it stands here, which is 0 unless a subclass hook changed it;
		// updateSliderPosition later sets it to currentIndex.
		currentFragment = (FileListFragment) fragmentAdapter
				.getItem(startIndex);
		setDisplayModeSelected(currentFragment.isGridMode());
		updateOrientationLayout();
		updateScreenWidth();
		updateSliderPosition();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A menu opened for one page is closed before its actions can apply to the next
				// page.
				if (popupMenu.isShowing()) {
					hideMenu();
				}
				animateSliderTo(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Refreshes the action bar only once the swipe settles, after onPageSelected has
				// already switched currentFragment.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					currentFragment.updateActionBar();
				}
			}
		});
	}

	/**
	 * Binds the menu button and every popup item to the matching action on currentFragment. Items
	 * that need a selection follow one rule: with nothing selected, a first tap enters selection
	 * mode and a tap while already selecting shows a "select first" notice.
	 */
	private void bindActionBarItems() {
		menuButton = (ImageView) actionBar.findViewById(R.id.actionbar_menu);
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleMenu();
			}
		});
		multiChoiceView = (TextView) menuView.findViewById(R.id.multi_choice);
		downloadView = (TextView) menuView.findViewById(R.id.download);
		newDocumentView = (TextView) menuView.findViewById(R.id.new_document);
		informationView = (TextView) menuView.findViewById(R.id.information);
		deleteView = (TextView) menuView.findViewById(R.id.delete);
		renameView = (TextView) menuView.findViewById(R.id.rename);
		refreshView = (TextView) menuView.findViewById(R.id.refresh);
		uploadView = (TextView) menuView.findViewById(R.id.upload);
		sendByEmailView = (TextView) menuView.findViewById(R.id.send_by_email);
		displayModeView = (TextView) menuView.findViewById(R.id.display_mode);
		remoteManagementView = (TextView) menuView
				.findViewById(R.id.remote_management);
		multiChoiceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentFragment.toggleSelectionMode();
			}
		});
		downloadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<FileItem> selectedItems = currentFragment
						.getSelectedItems();
				// A null list is handled the same as an empty one.
				if (selectedItems == null || selectedItems.size() == 0) {
					if (currentFragment.isSelectionMode()) {
						showMessageDialog(getString(R.string.explorer_dialog_do_select));
					} else {
						currentFragment.toggleSelectionMode();
					}
				} else {
					// Download accepts exactly one item; for several, only a notice is shown and
					// nothing is downloaded.
					if (selectedItems.size() > 1) {
						showMessageDialog(getString(R.string.explorer_download_no_more));
					} else {
						currentFragment.downloadSelected();
						currentFragment.refreshAdapters();
					}
				}
			}
		});
		newDocumentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentFragment.createNewDocument();
			}
		});
		informationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<FileItem> selectedItems = currentFragment
						.getSelectedItems();
				if (selectedItems == null || selectedItems.size() == 0) {
					if (currentFragment.isSelectionMode()) {
						showMessageDialog(getString(R.string.explorer_dialog_do_select));
					} else {
						currentFragment.toggleSelectionMode();
					}
				} else {
					currentFragment.showSelectedInfo();
				}
			}
		});
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentFragment.requestDelete();
			}
		});
		renameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<FileItem> selectedItems = currentFragment
						.getSelectedItems();
				if (selectedItems == null || selectedItems.size() == 0) {
					if (currentFragment.isSelectionMode()) {
						showMessageDialog(getString(R.string.explorer_dialog_do_select));
					} else {
						currentFragment.toggleSelectionMode();
					}
				} else {
					currentFragment.startRename();
				}
			}
		});
		refreshView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentFragment.refreshFiles();
			}
		});
		uploadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<FileItem> selectedItems = currentFragment
						.getSelectedItems();
				if (selectedItems == null || selectedItems.size() == 0) {
					if (currentFragment.isSelectionMode()) {
						showMessageDialog(getString(R.string.explorer_dialog_do_select));
					} else {
						currentFragment.toggleSelectionMode();
					}
				} else {
					// Upload accepts a single file; several items or one folder produce a notice
					// instead of starting the Box flow.
					if (selectedItems.size() > 1) {
						showMessageDialog(getString(R.string.explorer_upload_no_more));
					} else if (selectedItems.size() == 1) {
						if (selectedItems.get(0).isDirectory()) {
							showMessageDialog(getString(R.string.explorer_dialog_not_for_folder));
						} else {
							startBoxUpload();
						}
					}
				}
			}
		});
		sendByEmailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<FileItem> selectedItems = currentFragment
						.getSelectedItems();
				if (selectedItems == null || selectedItems.size() == 0) {
					if (currentFragment.isSelectionMode()) {
						showMessageDialog(getString(R.string.explorer_dialog_do_select));
					} else {
						currentFragment.toggleSelectionMode();
					}
				} else {
					currentFragment.sendSelectedByEmail();
					currentFragment.refreshAdapters();
				}
			}
		});
		displayModeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentFragment.toggleViewMode();
			}
		});
		remoteManagementView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentFragment.openFtpServer();
			}
		});
	}

	public void setNewDocumentVisibility(int visibility) {
		newDocumentView.setVisibility(visibility);
	}

	public void setDeleteVisibility(int visibility) {
		deleteView.setVisibility(visibility);
	}

	public void setInformationVisibility(int visibility) {
		informationView.setVisibility(visibility);
	}

	public void setSendByEmailVisibility(int visibility) {
		sendByEmailView.setVisibility(visibility);
	}

	public void setRenameVisibility(int visibility) {
		renameView.setVisibility(visibility);
	}

	public void setRefreshVisibility(int visibility) {
		refreshView.setVisibility(visibility);
	}

	public void setDownloadVisibility(int visibility) {
		downloadView.setVisibility(visibility);
	}

	public void setUploadVisibility(int visibility) {
		uploadView.setVisibility(visibility);
	}

	public void setMultiChoiceSelected(boolean selected) {
		multiChoiceView.setSelected(selected);
	}

	public void setDisplayModeVisibility(int visibility) {
		displayModeView.setVisibility(visibility);
	}

	public void setRemoteManagementVisibility(int visibility) {
		remoteManagementView.setVisibility(visibility);
	}

	/**
	 * The argument is the grid state (initViews passes isGridMode()), so in grid mode the label
	 * offers list view and otherwise grid view.
	 */
	public void setDisplayModeSelected(boolean selected) {
		displayModeView.setSelected(selected);
		if (selected) {
			displayModeView.setText(R.string.explorer_list);
		} else {
			displayModeView.setText(R.string.explorer_grid);
		}
	}

	/**
	 * Subclass hook called by initViews; it is expected to set the content view so the
	 * findViewById calls above it resolve.
	 */
	protected abstract void initLayout();

	/**
	 * Subclass hook that must fill fragments with FileListFragment pages; initViews and
	 * animateSliderTo cast each page to that type.
	 */
	protected abstract void initFragments();

	/**
	 * Any orientation other than landscape or portrait leaves the layout and currentOrientation
	 * unchanged.
	 */
	protected void updateOrientationLayout() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			applyLandscapeLayout();
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			applyPortraitLayout();
		}
	}

	/**
	 * Landscape puts the tabs in the top action bar and hides the bottom tab; transparentTab shows
	 * only while the popup is open.
	 */
	protected void applyLandscapeLayout() {
		currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
		actionBar.setVisibility(View.VISIBLE);
		bottomTab.setVisibility(View.GONE);
		if (popupMenu.isShowing()) {
			transparentTab.setVisibility(View.VISIBLE);
		} else {
			transparentTab.setVisibility(View.GONE);
		}
	};

	/**
	 * Portrait hides the action bar and shows transparentTab; the bottom tab stays hidden while
	 * the popup is showing, because showMenu hid it to make room.
	 */
	protected void applyPortraitLayout() {
		currentOrientation = Configuration.ORIENTATION_PORTRAIT;
		actionBar.setVisibility(View.GONE);
		transparentTab.setVisibility(View.VISIBLE);
		if (!popupMenu.isShowing()) {
			bottomTab.setVisibility(View.VISIBLE);
		}
	};

	public ImageView getAddAccountButton() {
		return actionBarAddAccount;
	}

	public void setActionBarLogoVisibility(int visibility) {
		actionBarLogo.setVisibility(visibility);
	}

	public void setActionBarPathVisibility(int visibility) {
		actionBarPath.setVisibility(visibility);
	}

	public void setAddAccountVisibility(int visibility) {
		actionBarAddAccount.setVisibility(visibility);
	}

	public void setActionBarTitle(String title) {
		actionBarTitle.setText(title);
	}

	public void setActionBarTitleVisibility(int visibility) {
		actionBarTitle.setVisibility(visibility);
	}

	public void setMenuButtonEnabled(boolean isEnabled) {
		menuButton.setEnabled(isEnabled);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			// Play with box
			if (resultCode == 1) {
				String authToken = data.getStringExtra("AUTH_TOKEN");
				// Save our auth token.
				SharedPreferences.Editor editor = getSharedPreferences("account_prefs",
						Context.MODE_PRIVATE).edit();
				editor.putString("box_auth_token", authToken);
				boxAuthToken = authToken;
				editor.commit();
				uploadFileToBox();
			} else if (resultCode == 2) {
				// auth failed
				Toast.makeText(getApplicationContext(),
						R.string.explorer_box_login_faild, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The hardware menu key opens or closes the popup and is consumed, so the superclass never
		// sees it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleMenu();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onClick(View view) {
		// Each tab view must carry its page index as an Integer tag; a missing or non-Integer tag
		// makes this cast throw.
		int index = (Integer) view.getTag();
		viewPager.setCurrentItem(index);
	}

	/**
	 * No menu is shown while a MorePanel or RecentPanel page is current.
	 */
	public void toggleMenu() {
		if (currentFragment instanceof MorePanel
				|| currentFragment instanceof RecentPanel) {
			return;
		}
		if (popupMenu.isShowing()) {
			hideMenu();
		} else {
			showMenu();
		}
	}

	/**
	 * Slides the indicator from the current slot to the target. The translation is measured from
	 * startIndex, where the image matrix placed it. Portrait example with tabWidth 180, startIndex
	 * 0, currentIndex 1, target 3: sliderMoved = 180, visibleToTarget = 360, so it animates from
	 * 180 to 540. It also switches currentFragment, so everything that acts on the current page
	 * follows this call.
	 */
	protected void animateSliderTo(int target) {
		int sliderWidth = (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) ? actionBarItemWidth
				: tabWidth;
		ImageView sliderView = (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) ? actionBarSlider
				: slider;
		int visibleToTarget = (target - currentIndex) * sliderWidth;

		// The slider has already moved this many slots from its matrix position at startIndex.
		int pagesMoved = currentIndex - startIndex;
		int sliderMoved = pagesMoved * sliderWidth;
		TranslateAnimation anim = new TranslateAnimation(sliderMoved,
				sliderMoved + visibleToTarget, 0, 0);

		// update tab index
		currentIndex = target;
		currentFragment = (FileListFragment) fragmentAdapter
				.getItem(currentIndex);

		// Fill-after keeps the slider at the end offset; the next animation starts from
		// sliderMoved so it picks up from there without a jump.
		anim.setFillAfter(true);
		anim.setDuration(300);
		sliderView.startAnimation(anim);
	}

	public void setPathEntry(int storageType, int level, String path) {
		actionBarPath.showPath(storageType, level, path);
	}

	public FileListFragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * Menu items are refreshed from the fragment first so their visibility matches the current
	 * page. In landscape the popup opens at once; in portrait the bottom tab animates out and the
	 * popup is posted 300 ms later via menuHandler message 1.
	 */
	public void showMenu() {
		if (!popupMenu.isShowing()) {
			currentFragment.updateMenuItems();
			if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				popupMenu.showAtLocation((View) findViewById(R.id.parent),
						Gravity.BOTTOM, 0, 0);
				popupMenu.update();
				transparentTab.setVisibility(View.VISIBLE);
			} else {
				Animation menuAnim = AnimationUtils.loadAnimation(
						OfficeBaseActivity.this, R.anim.menu_exit);
				bottomTab.setAnimation(menuAnim);
				bottomTab.setVisibility(View.INVISIBLE);
				menuHandler.sendEmptyMessageDelayed(1, 300);
			}
		}
	}

	/**
	 * Closing the menu always leaves selection mode. In portrait the bottom tab returns 300 ms
	 * later via message 2, matching the exit animation length.
	 */
	public void hideMenu() {
		if (popupMenu.isShowing()) {
			currentFragment.exitSelectionMode();
			popupMenu.dismiss();
			if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				menuHandler.sendEmptyMessageDelayed(2, 300);
			} else {
				transparentTab.setVisibility(View.GONE);
			}
		}
	}

	// 1: show the popup menu after the bottom tab has animated out;
	// 2: bring the bottom tab back and dismiss the popup menu.
	private Handler menuHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				popupMenu.showAtLocation((View) findViewById(R.id.parent),
						Gravity.BOTTOM, 0, 0);
				popupMenu.update();
				bottomTab.setVisibility(View.GONE);
				break;
			case 2:
				Animation menuAnim = AnimationUtils.loadAnimation(
						OfficeBaseActivity.this, R.anim.menu_enter);
				bottomTab.setAnimation(menuAnim);
				bottomTab.setVisibility(View.VISIBLE);
				// Dismisses a popup that was reopened during the 300 ms delay, so the bottom tab
				// and the menu are not both shown.
				if (popupMenu.isShowing()) {
					currentFragment.exitSelectionMode();
					popupMenu.dismiss();
				}
				break;
			}
		};
	};

	/**
	 * Re-anchors the slider's matrix at the selected tab; later animations measure from this new
	 * startIndex. Needs screenWidth and currentOrientation already up to date.
	 */
	protected void updateSliderPosition() {
		startIndex = currentIndex;
		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			updateLandscapeSlider();
		} else {
			updatePortraitSlider();
		}
	}

	/**
	 * Tabs are right-aligned in the action bar with one slot of width left past the last tab, and
	 * a wider slider is centered on its slot. Example: screenWidth 1280, tabCount 4, startIndex 0,
	 * item 100, slider 120 gives 1280 - 500 - 10 = 770.
	 */
	private void updateLandscapeSlider() {
		actionBarItemWidth = (int) getResources().getDimension(
				R.dimen.actionbar_item_width);
		int sliderWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.explorer_slider_land).getWidth();
		Matrix matrix = new Matrix();
		int translateX = screenWidth - (tabCount - startIndex + 1)
				* actionBarItemWidth - (sliderWidth - actionBarItemWidth) / 2;
		matrix.postTranslate(translateX, 0);
		actionBarSlider.setImageMatrix(matrix);
	}

	/**
	 * Centers the slider under its tab. Example: startIndex 1, tabWidth 180, slider 60 gives 180 +
	 * 90 - 30 = 240.
	 */
	private void updatePortraitSlider() {
		tabWidth = screenWidth / tabCount;
		int sliderWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.explorer_slider).getWidth();
		Matrix matrix = new Matrix();
		int translateX = startIndex * tabWidth + tabWidth / 2 - sliderWidth / 2;
		matrix.postTranslate(translateX, 0);
		slider.setImageMatrix(matrix);
	}

	public void updateScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateScreenWidth();
		updateOrientationLayout();
		updateSliderPosition();
		animateSliderTo(currentIndex);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open menu first; otherwise the fragment handles navigation, for example
		// moving up a folder.
		if (popupMenu.isShowing()) {
			hideMenu();
		} else {
			currentFragment.goBack();
		}
	}

	/**
	 * Show a dialog for message only.
	 */
	public void showMessageDialog(String message) {
		OfficeDialogBuilder builder = new OfficeDialogBuilder(this);
		builder.setTitle(R.string.explorer_dialog_header_notice);
		builder.setMessage(message);
		builder.setNegativeButton(R.string.explorer_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		OfficeDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Show a progress dialog.
	 * 
	 * @param message
	 *            The hint message on the dialog.
	 * @return The progress dialog
	 */
	public OfficeDialog showProgressDialog(String message) {
		View view = getLayoutInflater().inflate(
				R.layout.explorer_progress_dialog, null);
		TextView progressTip = (TextView) view.findViewById(R.id.progress_tip);
		progressTip.setText(message);

		OfficeDialogBuilder builder = new OfficeDialogBuilder(this);
		builder.setContentView(view);

		OfficeDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		OfficeDialogBuilder builder;
		View view;

		switch (id) {
		// Positive only removes the selected entries from the list; negative actually deletes
		// them.
		case 2: // delete online files
			builder = new OfficeDialogBuilder(this);
			builder.setTitle(R.string.explorer_dialog_header_delete_file);
			builder.setMessage(R.string.explorer_dialog_msg_delete_or_remove);

			builder.setPositiveButton(R.string.explorer_dialog_remove_from_list,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do remove from list only.
							currentFragment.removeSelectedFromList();
							dialog.dismiss();
						}
					});
			builder.setNegativeButton(R.string.explorer_dialog_delete,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							currentFragment.deleteSelected();
						}
					});
			dialog = builder.create();
			break;
		// Same choice as case 2, but the soft option removes the star rather than a list entry.
		case 3: // delete starred files
			builder = new OfficeDialogBuilder(this);
			builder.setTitle(R.string.explorer_dialog_header_delete_file);
			builder.setMessage(R.string.explorer_dialog_msg_delete_or_remove);

			builder.setPositiveButton(R.string.explorer_dialog_remove_star,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							currentFragment.removeSelectedFromList();
							dialog.dismiss();
						}
					});
			builder.setNegativeButton(R.string.explorer_dialog_delete,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do delete and refresh table.
							currentFragment.deleteSelected();
						}
					});
			dialog = builder.create();
			break;
		case 8: // confirm delete
			builder = new OfficeDialogBuilder(this);
			builder.setTitle(R.string.explorer_dialog_delete);
			builder.setMessage(R.string.explorer_dialog_msg_delete);
			builder.setPositiveButton(R.string.explorer_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							currentFragment.deleteSelected();
						}
					});
			builder.setNegativeButton(R.string.explorer_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog = builder.create();
			break;
		// Reads the first selected item, so callers must have a non-empty selection, which the
		// information menu item checks. A folder shows its computed total size unless the item is
		// marked selected, in which case an "unknown" label is shown. A revision string, when
		// present, replaces the formatted date.
		case 6: // file information
			builder = new OfficeDialogBuilder(this);
			view = getLayoutInflater().inflate(
					R.layout.explorer_dialog_file_info, null);
			TextView nameView = (TextView) view
					.findViewById(R.id.public_office_dialog_fileinfo_name);
			TextView typeView = (TextView) view
					.findViewById(R.id.public_office_dialog_fileinfo_type);
			TextView locationView = (TextView) view
					.findViewById(R.id.public_office_dialog_fileinfo_location);
			TextView sizeView = (TextView) view
					.findViewById(R.id.public_office_dialog_fileinfo_size);
			TextView lastModifiedView = (TextView) view
					.findViewById(R.id.public_office_dialog_fileinfo_lastmodified);

			String name = null;
			String sizeTxt = null;
			String typeTxt = null;
			String lastModefiedTxt = null;
			String locationTxt = null;

			FileItem item = currentFragment.getSelectedItems().get(0);
			if (item != null) {
				name = item.getName();
				if (item.isDirectory()) {
					if (!item.isSelected()) {

						sizeTxt = FileUtils.formatSize((double) FileHelper
								.getFolderSize(item));
					} else {
						sizeTxt = getString(R.string.explorer_file_unknown);
					}
					typeTxt = getString(R.string.explorer_folder);
				} else {
					sizeTxt = FileUtils.formatSize((double) item.getSize());
					typeTxt = FileHelper.getFileExtension(item);
				}
				if (item.getRevision() == null) {
					lastModefiedTxt = FileHelper.getFormattedDate(item);
				} else {
					lastModefiedTxt = item.getRevision();
				}
				locationTxt = item.getParentPath();

				nameView.setText(name);
				typeView.setText(typeTxt);
				locationView.setText(locationTxt);
				sizeView.setText(sizeTxt);
				sizeView.setGravity(Gravity.CENTER);
				lastModifiedView.setText(lastModefiedTxt);
			}
			builder.setTitle(getResources().getString(
					R.string.explorer_dialog_header_file_info));
			builder.setContentView(view);

			builder.setPositiveButton(
					getResources().getString(R.string.explorer_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Removing dialog 6 makes the next info request rebuild it for the
							// item then selected.
							removeDialog(6);
						}
					});

			dialog = builder.create();
			break;
		case 9: // confirm delete account
			builder = new OfficeDialogBuilder(this);
			builder.setTitle(R.string.explorer_dialog_delete);
			builder.setMessage(R.string.explorer_delete_account);
			builder.setPositiveButton(R.string.explorer_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							currentFragment.deleteSelected();
						}
					});
			builder.setNegativeButton(R.string.explorer_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog = builder.create();
			break;
		case 100: // no network
			builder = new OfficeDialogBuilder(this);
			builder.setTitle(R.string.explorer_dialog_header_notice);
			builder.setMessage(getString(R.string.explorer_no_network));
			builder.setNegativeButton(R.string.explorer_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			dialog = builder.create();
			break;
		case 10: // loading files
			view = getLayoutInflater().inflate(
					R.layout.explorer_progress_dialog, null);
			TextView progressTip = (TextView) view
					.findViewById(R.id.progress_tip);
			progressTip.setText(R.string.explorer_get_files);

			new OfficeDialogBuilder(this);
			builder = new OfficeDialogBuilder(this);
			builder.setContentView(view);

			dialog = builder.create();
			break;
		// Prefills the current name with the cursor at its end; a later showDialog(11) needs a
		// non-empty selection for get(0).
		case 11: // rename
			builder = new OfficeDialogBuilder(this);
			builder.setTitle(R.string.explorer_rename);
			view = getLayoutInflater()
					.inflate(R.layout.explorer_rename_dialog, null);

			final EditText input = (EditText) view
					.findViewById(R.id.rename_input);
			String oldName = currentFragment.getSelectedItems().get(0)
					.getName();
			input.setText(oldName);
			input.setSelection(oldName.length());
			builder.setContentView(view);
			builder.setPositiveButton(R.string.explorer_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String newName = input.getText().toString();
							currentFragment.renameSelected(newName);
						}
					});
			builder.setNegativeButton(R.string.explorer_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(11);
						}
					});
			dialog = builder.create();
			break;
		// Creating this dialog also binds the upload view fields that uploadFileToBox writes to
		// right after calling showDialog(140); showDialog builds the dialog synchronously, so the
		// fields are set in time.
		case 140: // Box upload progress
			builder = new OfficeDialogBuilder(this);
			builder.setIcon(R.drawable.explorer_cloud_icon_box);
			builder.setTitle(R.string.explorer_upload_title);
			view = getLayoutInflater().inflate(
					R.layout.explorer_dialog_download, null);
			uploadFileNameView = (TextView) view.findViewById(R.id.file);
			uploadProgressBar = (ProgressBar) view.findViewById(R.id.progress);
			uploadSizeView = (TextView) view.findViewById(R.id.size);
			uploadPercentView = (TextView) view.findViewById(R.id.percent);
			builder.setContentView(view);
			uploadDialog = builder.create();
			uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.cancel();
				}
			});
			dialog = uploadDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Uses a saved token when one exists; otherwise starts the Box login with request code 2, and
	 * onActivityResult continues the upload once a token comes back.
	 */
	protected void startBoxUpload() {
		SharedPreferences prefs = getSharedPreferences("account_prefs",
				Context.MODE_PRIVATE);
		boxAuthToken = prefs.getString("box_auth_token", null);

		if (boxAuthToken != null) {
			uploadFileToBox();
		} else {
			Intent boxAuthIntent = new Intent(this, BoxAuthentication.class);
			boxAuthIntent.putExtra("API_KEY", "YOUR_BOX_API_KEY");
			startActivityForResult(boxAuthIntent, 2);
		}
	}

	/**
	 * Uploads the first selected item only; an empty or null selection returns before any dialog
	 * is shown. If the file cannot be opened, a toast explains why and dialog 140 is removed.
	 * Every listener callback that ends the transfer, whether by success, cancel or error, removes
	 * dialog 140 so its views are rebuilt on the next upload.
	 */
	private void uploadFileToBox() {
		ArrayList<FileItem> items = currentFragment.getSelectedItems();
		if (items == null || items.size() == 0) {
			return;
		}
		final FileItem item = items.get(0);
		showDialog(140);
		final String name = item.getName();
		// Size is kept as an int and used both for the progress text and as the divisor for the
		// percentage.
		final int size = (int) item.getSize();
		uploadFileNameView.setText(getString(R.string.explorer_upload_message, name));
		uploadSizeView.setText("0/" + FileUtils.formatSize((double) size));
		FileInputStream is = null;
		try {
			is = new FileInputStream(new File(item.getPath()));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			Toast.makeText(getApplicationContext(), getString(R.string.explorer_upload_failed, e1.getMessage()), Toast.LENGTH_LONG).show();
			removeDialog(140);
			return;
		}
		final Cancelable cancelable = Box.getInstance("YOUR_BOX_API_KEY").upload(boxAuthToken, "upload", is, item.getName(), 0L, new FileUploadListener() {
			@Override
			public void onIOException(IOException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), getString(R.string.explorer_upload_failed, e.getMessage()), Toast.LENGTH_LONG).show();
				removeDialog(140);
			}
			@Override
			public void onProgress(long current) {
				// Example: current 512000 of a 2048000-byte file gives 0.25 * 100 = 25%, written
				// to the label and the progress bar.
				int currentPercent = (int)((float)current / (float)size * 100);
				uploadSizeView.setText(FileUtils.formatSize((double) current) + "/"
						+ FileUtils.formatSize((double)size));
				uploadPercentView.setText(currentPercent + "%");
				uploadProgressBar.setProgress(currentPercent);
			}
			@Override
			public void onComplete(BoxFile file, String status) {
				// Only "upload_ok" and "upload_cancelled" get their own toasts; any other status
				// string is shown inside the failure message.
				if (status.equals("upload_ok")) {
					Toast.makeText(getApplicationContext(), getString(R.string.explorer_upload_success, name), Toast.LENGTH_SHORT).show();
				} else if (status.equals("upload_cancelled")) {
					Toast.makeText(getApplicationContext(), R.string.explorer_upload_cancel, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.explorer_upload_failed, status), Toast.LENGTH_SHORT).show();
				}
				removeDialog(140);
			}
			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), getString(R.string.explorer_upload_failed, e.getMessage()), Toast.LENGTH_LONG).show();
				removeDialog(140);
			}
			@Override
			public void onMalformedURLException(MalformedURLException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), getString(R.string.explorer_upload_failed, e.getMessage()), Toast.LENGTH_LONG).show();
				removeDialog(140);
			}
		});
		// Replaces the listener set in onCreateDialog so that cancelling the dialog also cancels
		// the running transfer.
		uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancelable.cancel();
				Toast.makeText(getApplicationContext(), R.string.explorer_upload_cancel_message, Toast.LENGTH_SHORT).show();
			}
		});
		Toast.makeText(getApplicationContext(), R.string.explorer_upload_cancel, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stopSession(this);
	}

}
