/*
 * Shows where the local file panel is as a breadcrumb: a storage icon, then up to two folder names
 * joined by connector images. showPath stores the depth, picks which pieces are visible and their
 * images, then writes names and target paths into them. Each clickable piece carries a depth as
 * its view id and the path to open as its tag. A click sets that depth and, when the current
 * fragment is a LocalPanel, asks it to open that path.
 */
package com.lanrobex.office.explorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources;
import com.lanrobex.office.explorer.FileListFragment;
import com.lanrobex.office.explorer.LocalPanel;
import com.lanrobex.office.explorer.OfficeBaseActivity;
import com.lanrobex.office.explorer.common.AppConstants;

/**
 * Breadcrumb bar for the local file panel. pathLevel is the depth shown: 0 hides everything, 1
 * shows the storage icon, 2 shows one folder, and 3 or more shows the parent and current folder.
 */
public class PathView extends LinearLayout implements View.OnClickListener {

	private OfficeBaseActivity activity;
	private View rootView;
	private ImageView iconView;
	private TextView firstText;
	private TextView secondText;
	private ImageView connect1;
	private ImageView connect2;
	private ImageView connect3;
	private int pathLevel;

	public PathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (OfficeBaseActivity) context;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cast above means this view can only be created with an OfficeBaseActivity as its
		// context, and any other context throws ClassCastException.
		rootView = inflater.inflate(ExplorerResources.LayoutRes.explorer_path_view, null);
		this.addView(rootView);
		bindViews();
	}

	private void bindViews() {
		iconView = (ImageView) rootView.findViewById(ExplorerResources.IdRes.path_icon);
		// onClick reads view ids as depth values, so the icon starts at 0 and gets 1 once depth 1
		// is laid out. Its tag, the root directory, is the path it opens.
		iconView.setId(0);
		iconView.setTag(AppConstants.rootDir);
		firstText = (TextView) rootView.findViewById(ExplorerResources.IdRes.path_view1);
		secondText = (TextView) rootView.findViewById(ExplorerResources.IdRes.path_view2);
		connect1 = (ImageView) rootView.findViewById(ExplorerResources.IdRes.path_connect_view1);
		connect2 = (ImageView) rootView.findViewById(ExplorerResources.IdRes.path_connect_view2);
		connect3 = (ImageView) rootView.findViewById(ExplorerResources.IdRes.path_connect_view3);
		iconView.setOnClickListener(this);
		firstText.setOnClickListener(this);
		secondText.setOnClickListener(this);
	}

	/**
	 * Branches on pathLevel, which must be set first. The level parameter is read only at depth 3
	 * or more.
	 */
	public void updateLayout(int storageType, int level) {
		if (pathLevel == 0) {
			iconView.setVisibility(View.GONE);
			firstText.setVisibility(View.GONE);
			secondText.setVisibility(View.GONE);
			connect1.setVisibility(View.GONE);
			connect2.setVisibility(View.GONE);
			connect3.setVisibility(View.GONE);
		} else if (pathLevel == 1) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setId(1);
			// Storage types other than 1, 2 or 3 leave the icon's previous image in place.
			if (storageType == 1) {
				iconView.setImageResource(ExplorerResources.DrawableRes.explorer_internal_storage);
			} else if (storageType == 2) {
				iconView.setImageResource(ExplorerResources.DrawableRes.explorer_sdcard_storage);
			} else if (storageType == 3) {
				iconView.setImageResource(ExplorerResources.DrawableRes.explorer_usb_storage);
			}
			firstText.setVisibility(View.GONE);
			secondText.setVisibility(View.GONE);
			connect1.setVisibility(View.VISIBLE);
			connect2.setVisibility(View.GONE);
			connect3.setVisibility(View.GONE);
			connect1.setImageResource(ExplorerResources.DrawableRes.explorer_path_head1);
		} else if (pathLevel == 2) {
			// Depth 2 changes neither the icon's nor connect1's visibility, so they keep whatever
			// an earlier depth-1 layout set.
			firstText.setVisibility(View.VISIBLE);
			firstText.setId(2);
			secondText.setVisibility(View.GONE);
			connect2.setVisibility(View.VISIBLE);
			connect3.setVisibility(View.GONE);
			// The single folder shown is the current one, so it gets the current-path background.
			// At depth 3 or more the first text is the parent and uses the plain path background.
			firstText.setBackgroundResource(ExplorerResources.DrawableRes.explorer_current_path);
			connect1.setImageResource(ExplorerResources.DrawableRes.explorer_path_connect2);
			connect2.setImageResource(ExplorerResources.DrawableRes.explorer_path_head2);
		} else {
			firstText.setVisibility(View.VISIBLE);
			// Consecutive ids mark the two shown levels. For example, level 5 gives the parent id
			// 4 and the current folder id 5.
			firstText.setId(level - 1);
			secondText.setVisibility(View.VISIBLE);
			secondText.setId(level);
			connect2.setVisibility(View.VISIBLE);
			connect3.setVisibility(View.VISIBLE);
			firstText.setBackgroundResource(ExplorerResources.DrawableRes.explorer_path);
			connect1.setImageResource(ExplorerResources.DrawableRes.explorer_path_connect1);
			connect2.setImageResource(ExplorerResources.DrawableRes.explorer_path_connect2);
			connect3.setImageResource(ExplorerResources.DrawableRes.explorer_path_head2);
		}
	}

	public void showPath(int storageType, int level, String filePath) {
		pathLevel = level;
		updateLayout(storageType, level);
		setPathView(filePath);
	}

	public void setPathView(String filePath) {
		// Both stay null for a null filePath, and then no text or tag is changed.
		String nextPath = null;
		String curPath = null;
		if (filePath != null) {
			// filePath must contain a slash. For "/a/b/c", nextPath is "/a/b" and curPath is "c".
			nextPath = filePath.substring(0, filePath.lastIndexOf("/"));
			curPath = filePath.substring(filePath.lastIndexOf("/") + 1);
			// Depths 0 and 1 set no text here, and the icon keeps the tag set in bindViews.
			if (pathLevel == 2) {
				firstText.setText(curPath);
				firstText.setTag(filePath);
			} else if (pathLevel >= 3) {
				// For nextPath "/a/b" this gives "b", the parent folder's name, which is shown
				// only at depth 3.
				String nextName = nextPath.substring(nextPath.lastIndexOf("/") + 1);
				firstText.setTag(nextPath);
				secondText.setTag(filePath);
				if (pathLevel == 3) {
					firstText.setText(nextName);
					secondText.setText(curPath);
				} else if (pathLevel > 3) {
					// Deeper than 3, the parent's name is replaced by an ellipsis. Its tag still
					// holds the parent's full path, so a click on it opens that folder.
					firstText.setText("...");
					secondText.setText(curPath);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// the view id holds the path level the clicked item stands for
		int tag = Integer.valueOf(v.getId());
		// A click on the piece for the depth already shown does nothing.
		if (pathLevel == tag) {
			return;
		} else {
			// pathLevel changes before the fragment is asked to open the path, and this method
			// does not redraw the layout.
			pathLevel = tag;
			FileListFragment fragment = activity.getCurrentFragment();
			// Only a LocalPanel can open a path level. With other fragments only pathLevel changes.
			if (fragment instanceof LocalPanel) {
				LocalPanel localPanel = (LocalPanel) fragment;
				String filePath = (String) v.getTag();
				localPanel.openPathLevel(pathLevel, filePath);
			}
		}
	}
}
