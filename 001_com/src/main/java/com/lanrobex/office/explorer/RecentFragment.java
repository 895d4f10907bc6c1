/*
 * Shows recently used files in four date grids (today, yesterday, last seven days, earlier) below
 * a row of recent apps, and lets the user open, multi-select, delete, rename or drop files from
 * the recent record. onCreateView wires each grid to its own list and adapter. loadData hands
 * those same lists to RecentFileManager, and refreshAdapters redraws the grids and hides empty
 * sections. Selection mode is stored only on the today adapter and is read for all four grids. A
 * broadcast receiver is registered with the view and unregistered in onDestroyView; it reloads
 * everything when another screen signals that recent data changed.
 */
package com.lanrobex.office.explorer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources.ColorRes;
import com.lanrobex.office.explorer.ExplorerResources.IdRes;
import com.lanrobex.office.explorer.ExplorerResources.LayoutRes;
import com.lanrobex.office.explorer.ExplorerResources.StringRes;
import com.lanrobex.office.explorer.adapter.AppPopupAdapter;
import com.lanrobex.office.explorer.adapter.RecentFileGridAdapter;
import com.lanrobex.office.explorer.model.FileInfo;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.model.LocalFile;
import com.lanrobex.office.explorer.c.sort.AppListHelper;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.c.sort.RecentFileManager;
import com.lanrobex.office.explorer.view.MGridView;

import java.util.ArrayList;

public class RecentFragment extends FileListFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ScrollView scrollView;
    private View rootView;
    private ArrayList<FileInfo> apps;
    private AppPopupAdapter appAdapter;
    private MGridView appGrid;
    private MGridView todayGrid;
    private ArrayList<LocalFile> todayItems;
    private RecentFileGridAdapter todayAdapter;
    private MGridView yesterdayGrid;
    private ArrayList<LocalFile> yesterdayItems;
    private RecentFileGridAdapter yesterdayAdapter;
    private MGridView sevenDaysGrid;
    private ArrayList<LocalFile> sevenDaysItems;
    private RecentFileGridAdapter sevenDaysAdapter;
    private MGridView earlierGrid;
    private ArrayList<LocalFile> earlierItems;
    private RecentFileGridAdapter earlierAdapter;
    private View yesterdayTitle;
    private View sevenDaysTitle;
    private View earlierTitle;
    private View yesterdaySplit;
    private View sevenDaysSplit;
    private View earlierSplit;
    /**
     * Reloads and redraws on the recent-data action. deleteSelected and renameSelected send the
     * matching actions for the starred and local screens, which is how these screens keep each
     * other current.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("Recent", "action--->" + action);
            if ("notify.recent.data.action".equals(action)) {
                    loadData();
                    refreshAdapters();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                LayoutRes.explorer_recent_file, container,
                false);
        // Runs before super.onCreateView and binds the inherited bottomBar, infoView and
        // actionButton fields from this fragment's own layout, so the parent finds them already
        // set.
        initTopBar();
        super.onCreateView(inflater, container, savedInstanceState);
        scrollView = (ScrollView) rootView
                .findViewById(IdRes.scrollview_recent);

        appGrid = (MGridView) scrollView.findViewById(IdRes.recent_app);

        apps = (ArrayList<FileInfo>) new AppListHelper(activity)
                .getRecentApps();
        appAdapter = new AppPopupAdapter(getActivity(), apps);
        appGrid.setAdapter(appAdapter);

        // Grid categories: 0 today, 1 yesterday, 2 last seven days, 3 earlier
        todayGrid = (MGridView) scrollView
                .findViewById(IdRes.recentfile_gird_today);
        // Each adapter is built on the list object held in the matching field, and loadData later
        // passes those same objects to RecentFileManager; this sharing is how reloaded files reach
        // the grids.
        todayItems = new ArrayList<LocalFile>();
        todayAdapter = new RecentFileGridAdapter(getActivity(), todayItems,
                0);
        todayGrid.setAdapter(todayAdapter);
        todayGrid.setOnItemClickListener(this);
        todayGrid.setOnItemLongClickListener(this);

        yesterdayGrid = (MGridView) scrollView
                .findViewById(IdRes.recentfile_gird_yesterday);
        yesterdayItems = new ArrayList<LocalFile>();
        yesterdayAdapter = new RecentFileGridAdapter(getActivity(),
                yesterdayItems, 1);
        yesterdayGrid.setAdapter(yesterdayAdapter);
        // Only the yesterday, seven-day and earlier sections keep their title and divider views,
        // because updateSectionVisibility can hide these three; the today section is always shown.
        yesterdayTitle = scrollView
                .findViewById(IdRes.text_yesterday);
        yesterdaySplit = scrollView
                .findViewById(IdRes.view_split2);
        yesterdayGrid.setOnItemClickListener(this);
        yesterdayGrid.setOnItemLongClickListener(this);

        sevenDaysGrid = (MGridView) scrollView
                .findViewById(IdRes.recentfile_gird_7days);
        sevenDaysItems = new ArrayList<LocalFile>();
        sevenDaysAdapter = new RecentFileGridAdapter(getActivity(),
                sevenDaysItems, 2);
        sevenDaysGrid.setAdapter(sevenDaysAdapter);
        sevenDaysTitle = scrollView
                .findViewById(IdRes.text_7days);
        sevenDaysSplit = scrollView
                .findViewById(IdRes.view_split3);
        sevenDaysGrid.setOnItemClickListener(this);
        sevenDaysGrid.setOnItemLongClickListener(this);

        earlierGrid = (MGridView) scrollView
                .findViewById(IdRes.recentfile_gird_earlier);
        earlierItems = new ArrayList<LocalFile>();
        earlierAdapter = new RecentFileGridAdapter(getActivity(), earlierItems,
                3);
        earlierGrid.setAdapter(earlierAdapter);
        earlierTitle = scrollView
                .findViewById(IdRes.text_earlier);
        earlierSplit = scrollView
                .findViewById(IdRes.view_split4);
        earlierGrid.setOnItemClickListener(this);
        earlierGrid.setOnItemLongClickListener(this);

        // Paired with the unregister call in onDestroyView, so the receiver lives only as long as
        // this view.
        registerDataReceiver();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that files opened elsewhere land in the right date bucket;
        // the refresh also clears any checked items.
        loadData();
        refreshAdapters();
    }

    public void registerDataReceiver() {
        IntentFilter filter = new IntentFilter("notify.recent.data.action");
        activity.registerReceiver(dataReceiver, filter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(dataReceiver);
    }

    @Override
    protected String getTitleText() {
        return activity.getString(StringRes.explorer_recent);
    }

    private void initTopBar() {
        bottomBar = (RelativeLayout) rootView
                .findViewById(IdRes.top_bar);

        infoView = (TextView) rootView
                .findViewById(IdRes.title);
        actionButton = (ImageView) rootView
                .findViewById(IdRes.menu);

        setActionVisibility(View.GONE);
        setInfoVisibility(View.VISIBLE);
        setInfoText(getString(StringRes.explorer_recent));
        setActionVisibility(View.VISIBLE);
        bindActionButton();
    }

    @Override
    public void updateMenuItems() {
        super.updateMenuItems();
        activity.setDeleteVisibility(View.VISIBLE);
        activity.setRenameVisibility(View.VISIBLE);
        activity.setInformationVisibility(View.VISIBLE);
        activity.setSendByEmailVisibility(View.VISIBLE);
    }

    @Override
    public void updateActionBar() {
        activity.setMenuButtonEnabled(true);
    }

    /**
     * A section is shown when its list has at least one file and collapsed with GONE otherwise,
     * title and divider included. For example, with no files from yesterday the yesterday header,
     * divider and grid all disappear.
     */
    public void updateSectionVisibility() {
        if (yesterdayItems.size() > 0) {
            yesterdayTitle.setVisibility(View.VISIBLE);
            yesterdaySplit.setVisibility(View.VISIBLE);
            yesterdayGrid.setVisibility(View.VISIBLE);
        } else {
            yesterdayTitle.setVisibility(View.GONE);
            yesterdaySplit.setVisibility(View.GONE);
            yesterdayGrid.setVisibility(View.GONE);
        }

        if (sevenDaysItems.size() > 0) {
            sevenDaysTitle.setVisibility(View.VISIBLE);
            sevenDaysSplit.setVisibility(View.VISIBLE);
            sevenDaysGrid.setVisibility(View.VISIBLE);
        } else {
            sevenDaysTitle.setVisibility(View.GONE);
            sevenDaysSplit.setVisibility(View.GONE);
            sevenDaysGrid.setVisibility(View.GONE);
        }

        if (earlierItems.size() > 0) {
            earlierTitle.setVisibility(View.VISIBLE);
            earlierSplit.setVisibility(View.VISIBLE);
            earlierGrid.setVisibility(View.VISIBLE);
        } else {
            earlierTitle.setVisibility(View.GONE);
            earlierSplit.setVisibility(View.GONE);
            earlierGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter comes from the tapped grid, but the selection flag is read from todayAdapter
        // because that is the only adapter whose flag this fragment ever sets.
        RecentFileGridAdapter adapter = (RecentFileGridAdapter) parent.getAdapter();
        if (todayAdapter.isSelectionMode()) {
            // Position 0 of the today grid is the new-document cell, and it cannot be checked.
            if (parent == todayGrid && position == 0) {
                return;
            }
            LocalFile item = (LocalFile) adapter.getItem(position);

            item.setChecked(!item.isChecked());
            if (item.isChecked()) {
                setItemSelected(view);
            } else {
                clearItemSelected(view);
            }
        } else {
            if (parent == todayGrid) {
                // New document
                if (position == 0) {
                    startActivity(new Intent(getActivity(),OfficeNewDocumentActivity.class));
                }
                else {
                    // File positions in the today grid are shifted by one because of the
                    // new-document cell, so position 3 maps to todayItems index 2.
                    LocalFile fileItem = todayItems.get(position - 1);
                    openItem(fileItem);
                }
            } else {
                LocalFile fileItem = null;
                if (parent == yesterdayGrid) {
                    fileItem = yesterdayItems.get(position);
                } else if (parent == sevenDaysGrid) {
                    fileItem = sevenDaysItems.get(position);
                } else {
                    fileItem = earlierItems.get(position);
                }
                // Taps on directories in the older grids are ignored; only files are opened.
                if (!fileItem.isDirectory()) {
                    openItem(fileItem);
                }
            }
        }

    }

    @Override
    public void loadData() {
        apps = (ArrayList<FileInfo>) new AppListHelper(activity)
                .getRecentApps();
        new RecentFileManager().loadRecentFiles(getActivity(), todayItems);
        new RecentFileManager().loadYesterdayFiles(getActivity(),
                yesterdayItems);
        new RecentFileManager().loadLastWeekFiles(getActivity(),
                sevenDaysItems);
        new RecentFileManager().loadOlderFiles(getActivity(), earlierItems);
    }

    @Override
    public void deleteSelected() {
        // Deletes each checked file through FileHelper and then reloads so the deleted entries
        // leave the grids. It also notifies the starred and local screens, which may list the same
        // files.
        ArrayList<FileItem> items = getSelectedItems();
        for (int i = 0; i < items.size(); i++) {
            FileItem item = items.get(i);
            FileHelper.deleteItem(activity, item);
        }
        loadData();
        refreshAdapters();
        activity.sendBroadcast(new Intent("notify.starred.data.action"));
        activity.sendBroadcast(new Intent("notify.local.data.action"));
    }

    @Override
    public void renameSelected(String newName) {
        super.renameSelected(newName);
        activity.sendBroadcast(new Intent("notify.starred.data.action"));
        activity.sendBroadcast(new Intent("notify.local.data.action"));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RecentFileGridAdapter adapter = (RecentFileGridAdapter) parent.getAdapter();
        // While selecting, a long press returns false and is left unconsumed. Outside selection
        // mode, the new-document cell also returns false.
        if (todayAdapter.isSelectionMode()) {
            return false;
        } else {
            if (parent == todayGrid && position == 0) {
                return false;
            }
            // Selection mode is entered before the item is checked. toggleSelectionMode ends in
            // refreshAdapters, which unchecks everything, so the reverse order would lose this
            // first check.
            toggleSelectionMode();
            LocalFile item = (LocalFile) adapter.getItem(position);
            item.setChecked(true);
            setItemSelected(view);
            activity.showMenu();
        }
        return true;
    }

    /**
     * Highlights a checked cell directly on its view, with white name and date text, so the change
     * shows without a redraw.
     */
    private void setItemSelected(View view) {
        view.setBackgroundColor(activity.getResources().getColor(ColorRes.text_color));
        ((TextView) view.findViewById(IdRes.file_name)).setTextColor(getResources().getColor(ColorRes.pure_white));
        ((TextView) view.findViewById(IdRes.file_date)).setTextColor(getResources().getColor(ColorRes.pure_white));
    }

    /**
     * Puts back the unchecked look: no background and the normal text color for name and date.
     */
    private void clearItemSelected(View view) {
        view.setBackgroundColor(activity.getResources().getColor(ColorRes.null_color));
        ((TextView) view.findViewById(IdRes.file_name)).setTextColor(getResources().getColor(ColorRes.text_color));
        ((TextView) view.findViewById(IdRes.file_date)).setTextColor(getResources().getColor(ColorRes.text_color));
    }

    @Override
    public void toggleSelectionMode() {
        // The activity's multi-choice state and the today adapter's flag are both flipped from the
        // current flag value. The refresh then drops all checks, so each entry into or exit from
        // selection mode starts with nothing selected.
        activity.setMultiChoiceSelected(!todayAdapter.isSelectionMode());
        todayAdapter.setSelectionMode(!todayAdapter.isSelectionMode());
        refreshAdapters();
    }

    @Override
    public void refreshAdapters() {
        // Unchecks every item in all four date grids before redrawing, so any reload or mode
        // change discards the current selection.
        todayAdapter.clearSelection();
        yesterdayAdapter.clearSelection();
        sevenDaysAdapter.clearSelection();
        earlierAdapter.clearSelection();
        appAdapter.notifyDataSetChanged();
        todayAdapter.notifyDataSetChanged();
        yesterdayAdapter.notifyDataSetChanged();
        sevenDaysAdapter.notifyDataSetChanged();
        earlierAdapter.notifyDataSetChanged();
        updateSectionVisibility();
    }

    @Override
    public ArrayList<FileItem> getSelectedItems() {
        // Collects checked files in grid order: today, yesterday, seven days, earlier.
        ArrayList<FileItem> items = todayAdapter.getSelectedItems();
        items.addAll(yesterdayAdapter.getSelectedItems());
        items.addAll(sevenDaysAdapter.getSelectedItems());
        items.addAll(earlierAdapter.getSelectedItems());
        return items;
    }

    @Override
    public boolean isSelectionMode() {
        return todayAdapter.isSelectionMode();
    }

    @Override
    public void exitSelectionMode() {
        if (isSelectionMode()) {
            todayAdapter.setSelectionMode(false);
            activity.setMultiChoiceSelected(false);
            refreshAdapters();
        }
    }

    @Override
    public void requestDelete() {
        ArrayList<FileItem> items = getSelectedItems();
        // With nothing checked, a first request switches to selection mode, and a repeat request
        // while selecting shows a prompt to pick files. Only a non-empty selection opens dialog 2.
        if (items != null && items.size() == 0) {
            if (isSelectionMode()) {
                activity.showMessageDialog(getString(StringRes.explorer_dialog_do_select));
            } else {
                toggleSelectionMode();
            }
        } else {
            activity.showDialog(2);
        }
    }

    @Override
    public void removeSelectedFromList() {
        // Goes through RecentFileManager.removeRecentFile rather than FileHelper.deleteItem as
        // deleteSelected does, then reloads so the entries drop from the grids.
        ArrayList<FileItem> items = getSelectedItems();
        for (FileItem item : items) {
            new RecentFileManager().removeRecentFile(item, getActivity());
        }
        loadData();
        refreshAdapters();
    }
}
