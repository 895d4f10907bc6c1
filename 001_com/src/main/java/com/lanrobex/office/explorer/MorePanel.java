/*
 * The more page: three buttons for about, feedback and an update check. The update check runs
 * UpdateQueryTask, which reports back through updateHandler with a Message. The handler either
 * opens UpdateActivity with the result or shows a no-update toast.
 */
package com.lanrobex.office.explorer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.explorer.ExplorerResources.IdRes;
import com.lanrobex.office.explorer.ExplorerResources.LayoutRes;
import com.lanrobex.office.explorer.ExplorerResources.StringRes;
import com.lanrobex.office.explorer.common.PackageInfos;
import com.lanrobex.office.explorer.update.UpdateQueryTask;
import com.umeng.fb.FeedbackAgent;

/**
 * The more page: about the app, feedback and a check for updates.
 */
public class MorePanel extends FileListFragment implements View.OnClickListener {

	// A String[] result offers the update; null means the app is up to date.
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any object other than a String[] or null in msg.obj would make this cast throw.
			String[] result = (String[]) msg.obj;
			if (result != null) {
				Intent intent = new Intent(activity, UpdateActivity.class);
				intent.putExtra("isUpdate", true);
				// The whole result array goes to UpdateActivity as the token extra, with isUpdate
				// set to true.
				intent.putExtra("token", result);
				startActivity(intent);
			} else {
				Toast.makeText(activity, StringRes.explorer_no_update, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutRes.explorer_more, container, false);
		// The view the superclass returns is not used; this page shows rootView.
		super.onCreateView(inflater, container, savedInstanceState);
		infoView = (TextView) rootView.findViewById(IdRes.title);
		setInfoText(getString(StringRes.explorer_more));
		rootView.findViewById(IdRes.about).setOnClickListener(this);
		rootView.findViewById(IdRes.feedback).setOnClickListener(this);
		rootView.findViewById(IdRes.update).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.about) {
			PackageInfo info = PackageInfos.getPackageInfo(activity, activity.getPackageName());
			// E.g. the about string, a space and the version name. Without package info, only the
			// string and the space.
			activity.showMessageDialog(getString(StringRes.explorer_about) + " "
					+ (info == null ? "" : info.versionName));
		} else if (id == IdRes.feedback) {
			new FeedbackAgent(activity).startFeedbackActivity();
		} else if (id == IdRes.update) {
			// A new task is started on each tap, and each result reaches updateHandler separately.
			new UpdateQueryTask(activity, updateHandler).execute();
		}
	}

	@Override
	protected String getTitleText() {
		return activity.getString(StringRes.explorer_more);
	}

	@Override
	public void updateActionBar() {
		// This page shows a plain title instead of the path bar.
		activity.setActionBarPathVisibility(View.GONE);
		activity.setActionBarTitleVisibility(View.VISIBLE);
		activity.setActionBarTitle(getTitleText());
	}
}
