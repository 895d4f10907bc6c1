package com.lanrobex.office.explorer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanrobex.office.explorer.c.sort.AppListHelper;
import com.lanrobex.office.explorer.model.FileInfo;

import java.util.ArrayList;

/**
 * Downloads the app list and the icons of its apps in the background when the list on the
 * server is newer than the one saved, then stops.
 */
public class DownloadService extends Service {
	private Thread worker;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (worker == null || !worker.isAlive()) {
			worker = new Thread(new Runnable() {
				@Override
				public void run() {
					AppListHelper helper = new AppListHelper(DownloadService.this);
					ArrayList<FileInfo> apps = new ArrayList<FileInfo>();
					if (helper.checkUpdate(apps)) {
						helper.saveAppIcons(apps);
						helper.reloadAppList(apps);
						sendBroadcast(new Intent("notify.recent.data.action"));
					}
					stopSelf();
				}
			});
			worker.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
