/*
 * Binds app entries to grid cells that show an icon, a badge, a name and an optional price, and
 * turns a tap into the right action for that entry. The tap handler tries, in order: the FTP
 * screen for the entry whose id is "wifi", an attached promotion, launching the app if its package
 * is installed, installing a downloaded apk if one is found, and otherwise opening UpdateActivity
 * with the download details. AppListHelper supplies the local apk folder and records launched apps
 * as recent, while BitmapCache loads icons from files.
 */
package com.lanrobex.office.explorer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources.DrawableRes;
import com.lanrobex.office.explorer.ExplorerResources.IdRes;
import com.lanrobex.office.explorer.ExplorerResources.LayoutRes;
import com.lanrobex.office.explorer.FTPServiceActivity;
import com.lanrobex.office.explorer.UpdateActivity;
import com.lanrobex.office.explorer.common.AppLauncher;
import com.lanrobex.office.explorer.common.BitmapCache;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.model.FileInfo;
import com.lanrobex.office.explorer.c.sort.AppListHelper;

import java.io.File;
import java.util.ArrayList;

public class AppPopupAdapter extends BaseAdapter {

    private ArrayList<FileInfo> items;

    private Context context;

    private AppListHelper store;
    private BitmapCache bitmapLoader;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes show after
     * notifyDataSetChanged.
     */
    public AppPopupAdapter(Context context, ArrayList<FileInfo> recentAppList) {
        this.items = recentAppList;
        this.context = context;
        store = new AppListHelper(
                this.context);

        bitmapLoader = new BitmapCache(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FileInfo info = items.get(position);

        // A cell is inflated only when no recycled view is passed in. Every field below is reset
        // on each bind, so a recycled cell never keeps an earlier entry's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.explorer_popapps_item,
                    null);
        }
        ImageView icon = (ImageView) convertView
                .findViewById(IdRes.app_icon);
        File file = null;
        // The icon falls back in order: an existing regular file at the icon path, then the
        // entry's drawable id if it is nonzero, then the default app icon.
        if (info.getIconPath() != null) {
            file = new File(info.getIconPath());
        }
        if (file != null && file.exists() && file.isFile()) {
            Bitmap b = bitmapLoader
                    .loadBitmap(info.getIconPath());
            icon.setImageBitmap(b);
        } else {
            if (info.getIconResId() != 0) {
                Drawable d = context.getResources().getDrawable(
                        info.getIconResId());
                icon.setImageDrawable(d);
            } else {
                icon.setImageDrawable(context.getResources().getDrawable(
                        DrawableRes.icon));
            }
        }
        ImageView sell = (ImageView) convertView
                .findViewById(IdRes.app_sell);
        int badgeResId = info.getBadgeResId();
        sell.setImageResource(badgeResId);

        TextView name = (TextView) convertView.findViewById(IdRes.app_name);
        name.setText(info.getLabel());
        TextView price = (TextView) convertView.findViewById(IdRes.app_price);

        String priceType = info.getPriceLabel();
        // A null price label hides the price field; any other label is made visible and shown.
        if (priceType == null) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.setText(priceType);
        }

        // A new listener is set on each bind so that it captures the entry at this position, not
        // one from the cell's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getUniqueId().equals("wifi")) {
                    Intent i = new Intent(context, FTPServiceActivity.class);
                    context.startActivity(i);
                } else {
                    if (info.getPromotion() != null) {
                        info.getPromotion().show(context);
                        return;
                    }
                    // An installed app is recorded as recent before it is launched. Nothing starts
                    // if the package manager returns no launch intent for the package.
                    if (AppLauncher.isInstalled(context, info.getUniqueId())) {
                        store.addRecentApp(info);

                        Intent intent = new Intent();
                        intent = context
                                .getPackageManager()
                                .getLaunchIntentForPackage(info.getUniqueId());
                        if (intent != null) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        // The apk is looked for as the unique id plus ".apk" in the helper's app
                        // folder. It is installed only if isZipFile accepts the file; otherwise it
                        // has to be downloaded.
                        File file = new File(store.getAppDir(),
                                info.getUniqueId() + ".apk");
                        if (store.isZipFile(file)) {
                            AppLauncher.install(file, context);
                        } else {
                            // The cast to Activity means this branch needs an Activity context.
                            // While storage is unmounted, no download is started and dialog 100 is
                            // shown instead.
                            if (!FileUtils.isStorageMounted(context)) {
                                ((Activity) context)
                                        .showDialog(100);
                            } else {
                                // UpdateActivity receives all five download URLs plus the package
                                // name, description, label and icon path, with isUpdate set to
                                // false because the app is not installed.
                                Intent ii = new Intent(context,
                                        UpdateActivity.class);
                                ii.putExtra("downloadUrl1", info.getDownloadUrl1());
                                ii.putExtra("downloadUrl2", info.getDownloadUrl2());
                                ii.putExtra("downloadUrl3", info.getDownloadUrl3());
                                ii.putExtra("downloadUrl4", info.getDownloadUrl4());
                                ii.putExtra("downloadUrl5",
                                        info.getDownloadUrl5());
                                ii.putExtra("packageName", info.getUniqueId());
                                ii.putExtra("isUpdate", false);
                                ii.putExtra("info", info.getDescription());
                                ii.putExtra("appName", info.getLabel());
                                ii.putExtra("iconUrl", info.getIconPath());
                                context.startActivity(ii);

                            }
                        }
                    }
                }
            }
        });

        return convertView;
    }
}
