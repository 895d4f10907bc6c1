/*
 * Shared base for file-browsing screens that show one items list through both a ListView and a
 * GridView, with only one visible at a time. Taps and long presses arrive in onItemClick and
 * onItemLongClick, which index items by adapter position and either open the item or toggle its
 * checked state while selection mode is on. Selection mode is held by listAdapter's flag, and
 * gridAdapter is set to match it. Rename, email and info act on the selection and call back into
 * the host OfficeBaseActivity for dialogs and menu state. Several hooks are empty here and do
 * nothing unless overridden.
 */
package com.lanrobex.office.explorer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.explorer.adapter.BaseFileAdapter;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.c.sort.RecentFileManager;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.model.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 公共父类，对ListView和GridView两种模式下的共同操作。
 */
public abstract class FileListFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Host activity, set in onAttach and fetched again in onResume if still null; almost every
     * action below calls into it.
     */
    protected OfficeBaseActivity activity;
    protected LayoutInflater inflater;

    protected ListView listView;
    protected GridView gridView;

    protected BaseFileAdapter listAdapter;
    protected BaseFileAdapter gridAdapter;
    /**
     * Starts in grid mode; updateViewMode and toggleViewMode decide which of gridView and listView
     * is visible from this flag.
     */
    protected boolean gridMode = true;

    protected RelativeLayout bottomBar;
    protected ImageView actionButton;
    protected TextView infoView;

    /**
     * Path from RecentFileManager, created again on each file open and passed to
     * FileHelper.openFile.
     */
    private String thumbnailPath;

    /**
     * The click handlers index this list with the adapter position, so it has to stay in the order
     * the adapters show.
     */
    protected ArrayList<FileItem> items = new ArrayList<FileItem>();

    //启动时中调用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an OfficeBaseActivity; any other activity makes it
        // throw ClassCastException.
        this.activity = (OfficeBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Applies the current orientation when the view is created; updateLayoutForOrientation
        // returns early while bottomBar is still null.
        updateLayoutForOrientation(getResources().getConfiguration());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to getActivity() when onAttach left no reference, so later calls into
        // activity have a host.
        if (activity == null) {
            activity = (OfficeBaseActivity) getActivity();
        }
    }

    /**
     * 显示底部信息
     *
     * @param visibility
     */
    protected void setInfoVisibility(int visibility) {
        infoView.setVisibility(visibility);
    }

    protected void setInfoText(String text) {
        infoView.setText(text);
    }

    protected void setActionVisibility(int visibility) {
        actionButton.setVisibility(visibility);
    }

    protected void bindActionButton() {

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.toggleMenu();
            }
        });
    }

    public void updateActionBar() {
    }

    public void updateMenuItems() {
        // Keeps the host's display-mode menu state in step with gridMode.
        activity.setDisplayModeSelected(gridMode);
    }

    public ArrayList<FileItem> getItems() {
        return items;
    }

    public boolean isGridMode() {
        return gridMode;
    }

    /**
     * The grid adapter's selection is used when both adapters exist; the result is null only when
     * neither adapter has been created.
     */
    public ArrayList<FileItem> getSelectedItems() {
        if (gridAdapter != null) {
            return gridAdapter.getSelectedItems();
        }
        if (listAdapter != null) {
            return listAdapter.getSelectedItems();

        }
        return null;
    }

    protected String getTitleText() {
        return "";
    }

    protected void openFolder(FileItem item) {
    }

    public void openItem(FileItem item) {
        // Three outcomes: a missing path shows a message, a file opens with a new thumbnail path,
        // and a directory goes to openFolder, which does nothing here unless overridden.
        if (!item.exists()) {
            activity.showMessageDialog(activity.getString(ExplorerResources.StringRes.explorer_open_inexistent_file));
        } else if (!item.isDirectory()) {

            thumbnailPath = new RecentFileManager().createThumbnailPath(activity);
            FileHelper.openFile(activity, item, thumbnailPath);
        } else {
            openFolder(item);
        }
    }

    public boolean isSelectionMode() {
        // Selection mode lives on listAdapter; without it the fragment reports that it is not
        // selecting.
        if (listAdapter == null) {
            return false;
        }
        return listAdapter.isSelectionMode();
    }

    public void toggleSelectionMode() {
        if (listAdapter == null) {
            return;
        }

        // The host gets the negated current flag before the adapters flip, so all three end up
        // agreeing, e.g. false becomes host true, listAdapter true, gridAdapter true.
        activity.setMultiChoiceSelected(!listAdapter.isSelectionMode());
        listAdapter.setSelectionMode(!listAdapter.isSelectionMode());
        gridAdapter.setSelectionMode(listAdapter.isSelectionMode());
        // refreshAdapters also clears listAdapter's selection, so entering or leaving the mode
        // starts with nothing checked there.
        refreshAdapters();
    }

    public void exitSelectionMode() {
        // Does nothing when not in selection mode, so it can be called after any action without
        // side effects.
        if (isSelectionMode()) {
            listAdapter.setSelectionMode(false);
            gridAdapter.setSelectionMode(false);
            activity.setMultiChoiceSelected(false);
            refreshAdapters();
        }
    }

    /**
     * 创建新文档
     */
    public void createNewDocument() {
        activity.hideMenu();
        Intent intent = new Intent();
        // Starts the new-document screen through an intent action string rather than a class
        // reference.
        intent.setAction("com.lanrobex.office.explorer.OfficeNewDocumentActivity");
        startActivity(intent);
    }

    /**
     * 用邮件发送选中的文件
     */
    public void sendSelectedByEmail() {
        // Expects at least one selected item: more than one shows the single-file message,
        // otherwise the first entry is read directly.
        ArrayList<FileItem> items = getSelectedItems();
        if (items.size() > 1) {
            activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_dialog_single_file));
        } else {
            FileItem item = items.get(0);
            if (item.isDirectory()) {
                activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_dialog_not_for_folder));
            } else {
                FileHelper.sendByEmail(activity, item);
            }
        }
    }

    public void deleteSelected() {
    }

    public void startRename() {
        // Rename acts on one item only; otherwise the host shows dialog id 11, which
        // renameSelected later removes.
        if (getSelectedItems().size() > 1) {
            activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_dialog_single_file));
        } else {
            // 修改文件名
            activity.showDialog(11);
        }
    }

    /**
     * 重命名选中的文件
     */
    public void renameSelected(String newName) {
        // Reads the first selected item, so a selection must still exist when the rename is
        // confirmed.
        FileItem oldItem = getSelectedItems().get(0);
        // An invalid name only shows a toast; dialog 11 stays open so the name can be corrected.
        if (FileUtils.containsInvalidChar(newName)) {
            Toast.makeText(activity, ExplorerResources.StringRes.explorer_rename_invalid_character, Toast.LENGTH_LONG).show();
        } else if (newName != null && newName.equals(oldItem.getName())) {
            // not a real rename operation
            activity.removeDialog(11);
        } else {
            String parentPath = oldItem.getParentPath();
            String newPathString;
            if (parentPath != null) {
                newPathString = parentPath + "/" + newName;
            } else {
                newPathString = newName;
            }

            FileItem newItem = FileItem.fromFile(new File(newPathString));
            // An existing target is never overwritten: it only shows a toast and leaves the dialog
            // open.
            if (newItem.exists()) {
                Toast.makeText(activity, ExplorerResources.StringRes.explorer_rename_same_file, Toast.LENGTH_LONG).show();
            } else {
                // Dialog 11 is removed after both success and failure; only success refreshes the
                // adapters.
                boolean result = FileHelper.renameFile(activity, oldItem, newItem);
                if (result) {
                    // info changed, update view
                    refreshAdapters();
                    Toast.makeText(activity, ExplorerResources.StringRes.explorer_renamed, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, ExplorerResources.StringRes.explorer_rename_failed, Toast.LENGTH_LONG).show();
                }
                activity.removeDialog(11);
            }
        }

    }

    public void refreshFiles() {
    }

    /**
     * 显示选中文件的信息
     */
    public void showSelectedInfo() {
        // Only a single selection gets the info dialog, id 6; several selected items show the
        // single-file message.
        if (getSelectedItems().size() > 1) {
            activity.showMessageDialog(getString(ExplorerResources.StringRes.explorer_dialog_single_file));
        } else {
            //show dialog
            activity.showDialog(6);
        }

        // Runs in both branches, which clears listAdapter's selection after the request.
        refreshAdapters();
    }

    public void loadData() {

    }

    public void refreshAdapters() {
        // Clears the selection held by listAdapter, then redraws both views.
        listAdapter.clearSelection();
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position indexes items directly, so both views must be backed by this same list.
        FileItem item = items.get(position);
        // In selection mode a tap toggles the check instead of opening: the list flips the row's
        // CheckBox and copies its state to the item, while the grid flips the item and paints the
        // cell with text_color when checked or null_color when not.
        if (listAdapter.isSelectionMode()) {
            if (parent instanceof ListView) {
                CheckBox cb = (CheckBox) view.findViewById(ExplorerResources.IdRes.file_selected);
                cb.setChecked(!cb.isChecked());
                item.setChecked(cb.isChecked());
            } else if (parent instanceof GridView) {
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    view.setBackgroundColor(activity.getResources().getColor(ExplorerResources.ColorRes.text_color));
                } else {
                    view.setBackgroundColor(activity.getResources().getColor(ExplorerResources.ColorRes.null_color));
                }
            }
        } else {
            openItem(item);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view, int position, long id) {
        FileItem item = items.get(position);
        boolean consumed = false;
        // The host menu is shown on every long press, whether or not selection mode starts.
        activity.showMenu();
        // Only a long press outside selection mode enters the mode and checks the pressed item;
        // inside the mode it returns false and leaves the event unconsumed.
        if (!listAdapter.isSelectionMode()) {
            toggleSelectionMode();
            item.setChecked(true);
            if (parent instanceof ListView) {
                CheckBox cb = (CheckBox) view.findViewById(ExplorerResources.IdRes.file_selected);
                cb.setChecked(true);
            } else if (parent instanceof GridView) {
                view.setBackgroundColor(activity.getResources().getColor(ExplorerResources.ColorRes.text_color));
            }

            consumed = true;
        }
        return consumed;
    }

    protected void updateViewMode() {
        // Reapplies the current gridMode to the views without changing it.
        if (gridMode) {
            gridMode = true;
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            gridMode = false;
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        activity.setDisplayModeSelected(gridMode);
    }

    public void toggleViewMode() {
        if (gridMode) {
            gridMode = false;
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listAdapter.notifyDataSetChanged();
            // Carries the scroll position across: if the grid's first visible item is 12, the list
            // is positioned at 12, and the reverse in the other branch.
            listView.setSelection(gridView.getFirstVisiblePosition());
        } else {
            gridMode = true;
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            gridAdapter.notifyDataSetChanged();
            gridView.setSelection(listView.getFirstVisiblePosition());
        }
        activity.setDisplayModeSelected(gridMode);
    }

    public void requestDelete() {
    }

    public void downloadSelected() {
    }

    public void removeSelectedFromList() {
    }

    public void openFtpServer() {
        Intent intent = new Intent(activity, FTPServiceActivity.class);
        startActivity(intent);
    }

    protected void goBack() {
        activity.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation(newConfig);
    }

    public void updateLayoutForOrientation(Configuration newConfig) {
        // Does nothing before bottomBar is assigned; after that, landscape hides it and any other
        // orientation shows it.
        if (bottomBar == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
