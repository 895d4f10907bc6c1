/*
 * Draws file items as grid cells with an icon and a name, and highlights checked items while
 * selection mode is on. Cells are reused through a holder kept in the view's tag.
 */
package com.lanrobex.office.explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources.ColorRes;
import com.lanrobex.office.explorer.ExplorerResources.DrawableRes;
import com.lanrobex.office.explorer.ExplorerResources.IdRes;
import com.lanrobex.office.explorer.ExplorerResources.LayoutRes;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.c.sort.FileHelper;

import java.util.ArrayList;

public class LocalGridAdapter extends BaseFileAdapter {

    public LocalGridAdapter(Context context, ArrayList<FileItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItem item = items.get(position);
        GridViewHolder holder;
        // A fresh cell gets a holder with its icon and name views. A recycled cell reuses the
        // holder from its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(context)
                    .inflate(
                            LayoutRes.explorer_local_file_grid_item,
                            null);

            holder = new GridViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(IdRes.file_icon);
            holder.name = (TextView) convertView.findViewById(IdRes.file_name);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        int iconRes = DrawableRes.file_item_unknown_ico;
        // Folders get the folder icon and other items get the icon FileHelper picks, so the
        // unknown icon set first is replaced in both branches.
        if (item.isDirectory()) {
            iconRes = DrawableRes.file_item_folder;
        } else {
            iconRes = FileHelper.getFileIconRes(item);
        }

        holder.icon.setImageResource(iconRes);
        holder.name.setText(item.getName());

        // Both conditions are needed, so a checked flag left over outside selection mode draws no
        // highlight. The else branch resets the background so that a recycled highlighted cell
        // does not keep its color.
        if (selectionMode && item.isChecked()) {
            convertView.setBackgroundColor(context.getResources().getColor(
                    ColorRes.text_color));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(
                    ColorRes.null_color));
        }

        return convertView;
    }

    private class GridViewHolder {
        ImageView icon;
        TextView name;
    }

}
