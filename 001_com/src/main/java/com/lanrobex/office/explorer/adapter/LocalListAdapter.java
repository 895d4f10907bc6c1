/*
 * Draws file items as list rows with a checkbox, icon, name, date, size and star badge. Rows reuse
 * views through a holder kept in the tag. The checkbox appears only in selection mode and mirrors
 * each item's checked flag, and rows alternate between two backgrounds by position.
 */
package com.lanrobex.office.explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources.DrawableRes;
import com.lanrobex.office.explorer.ExplorerResources.IdRes;
import com.lanrobex.office.explorer.ExplorerResources.LayoutRes;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.model.GDocsFile;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.c.sort.StarredFiles;

import java.util.List;

public class LocalListAdapter extends BaseFileAdapter {

    private StarredFiles itemHelper;

    public LocalListAdapter(Context context, List<FileItem> items) {
        super(context, items);
        itemHelper =new StarredFiles();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItem item = items.get(position);
        ListViewHolder holder;
        // A fresh row gets a holder with all six child views looked up once; a recycled row takes
        // its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(context)
                    .inflate(
                            LayoutRes.explorer_local_file_list_item,
                            null);

            holder = new ListViewHolder();
            holder.checkBox = (CheckBox) convertView
                    .findViewById(IdRes.file_selected);
            holder.icon = (ImageView) convertView
                    .findViewById(IdRes.file_icon);
            holder.name = (TextView) convertView.findViewById(IdRes.file_name);
            holder.date = (TextView) convertView.findViewById(IdRes.file_date);
            holder.size = (TextView) convertView.findViewById(IdRes.file_size);
            holder.starredBadge = (RelativeLayout) convertView
                    .findViewById(IdRes.file_starred);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        // Outside selection mode the checkbox is set to GONE, so the row lays out without its
        // space.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isChecked());
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Even positions use the first background and odd positions the second, so rows 0, 2 and 4
        // share a look. It is set on every bind because a recycled row can move between odd and
        // even places.
        if (position % 2 == 0) {
            convertView
                    .setBackgroundResource(DrawableRes.explorer_list_item_bg1);
        } else {
            convertView
                    .setBackgroundResource(DrawableRes.explorer_list_item_bg2);
        }

        int iconRes = DrawableRes.file_item_unknown_ico;
        // The star badge is hidden for folders and for GDocsFile items and shown for every other
        // file.
        if (item.isDirectory()) {
            iconRes = DrawableRes.file_item_folder;
            holder.starredBadge.setVisibility(View.GONE);
        } else {
            if (item instanceof GDocsFile) {
                holder.starredBadge.setVisibility(View.GONE);
            } else {
                holder.starredBadge.setVisibility(View.VISIBLE);
            }
            iconRes = FileHelper.getFileIconRes(item);
            holder.size.setVisibility(View.VISIBLE);
        }

        holder.icon.setImageResource(iconRes);
        holder.name.setText(item.getName());

        // When the item has a revision string, it is shown in place of the formatted date.
        if(item.getRevision()==null)
        	holder.date.setText(FileHelper.getFormattedDate(item));
        else
        	holder.date.setText(item.getRevision());

        // Size text is set for every item, folders included.
        holder.size.setText(FileUtils.formatSize(item.getSize()));
        return convertView;
    }

    private class ListViewHolder {
        CheckBox checkBox;
        ImageView icon;
        RelativeLayout starredBadge;
        TextView name;
        TextView date;
        TextView size;

    }

}
