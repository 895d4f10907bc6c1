/*
 * Shows the functions page as a grid of app entries. onCreateView inflates the layout, sets the
 * title and binds an AppPopupAdapter to the apps list this fragment owns. Each onResume refills
 * that same list through AppListHelper, first seeding the app folder from raw resources when no
 * saved list exists yet. updateActionBar shows a title in place of a path.
 */
package com.lanrobex.office.explorer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources.IdRes;
import com.lanrobex.office.explorer.ExplorerResources.LayoutRes;
import com.lanrobex.office.explorer.ExplorerResources.StringRes;
import com.lanrobex.office.explorer.adapter.AppPopupAdapter;
import com.lanrobex.office.explorer.c.sort.AppListHelper;
import com.lanrobex.office.explorer.common.AppConstants.AppInfoConstants;
import com.lanrobex.office.explorer.model.FileInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The functions page: the Wi-Fi transfer, the promoted apps and the companion apps of the app
 * list, each opened, installed or downloaded by a tap.
 */
public class RecentPanel extends FileListFragment {
	private ArrayList<FileInfo> apps = new ArrayList<FileInfo>();
	private AppPopupAdapter appAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutRes.explorer_functions, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		infoView = (TextView) rootView.findViewById(IdRes.title);
		setInfoText(getString(StringRes.explorer_function));
		GridView appGrid = (GridView) rootView.findViewById(IdRes.pop_apps_grid);
		// The adapter is given this very list, so loadApps fills it in place and only has to
		// notify the adapter afterwards.
		appAdapter = new AppPopupAdapter(activity, apps);
		appGrid.setAdapter(appAdapter);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume lets a list saved in the meantime show when the page comes
		// back.
		loadApps();
	}

	private void loadApps() {
		AppListHelper helper = new AppListHelper(activity);
		File saved = new File(helper.getAppDir(), AppInfoConstants.appInfoFileName);
		if (!saved.exists()) {
			// no list downloaded yet: the built-in one, with its icons
			for (int i = 0; i < helper.packageNames.length; i++) {
				// packageNames and iconResIds are read with the same index, so each icon is saved
				// as that package's name plus ".png".
				helper.copyRawResource(helper.iconResIds[i], new File(helper.getAppDir(), helper.packageNames[i] + ".png"));
			}
			helper.copyRawResource(AppInfoConstants.appInfoResId, saved);
		}
		// The saved apps come first, then the plugin apps, then the Wi-Fi entry, in this order.
		helper.reloadAppList(apps);
		helper.addPluginApps(activity, apps);
		helper.addWifiEntry(apps);
		appAdapter.notifyDataSetChanged();
	}

	@Override
	protected String getTitleText() {
		return activity.getString(StringRes.explorer_function);
	}

	@Override
	public void updateActionBar() {
		// This page is not a folder, so the path is hidden and the title shown.
		activity.setActionBarPathVisibility(View.GONE);
		activity.setActionBarTitleVisibility(View.VISIBLE);
		activity.setActionBarTitle(getTitleText());
	}
}
