/*
 * Records a file as recently opened when a "notify.recent.file" broadcast arrives. It takes the
 * file path and thumbnail path from the intent extras and passes them to RecentFileManager; other
 * actions are ignored.
 */
package com.lanrobex.office.explorer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.c.sort.RecentFileManager;

public class OfficeBroadcastReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent i) {
		
		String action = i.getAction();
		
		// The constant comes first, so an intent with a null action is ignored rather than
		// throwing.
		if ("notify.recent.file".equals(action))
		{
			FileItem item = new FileItem();
			item.setPath(i.getStringExtra("filePath"));
			new RecentFileManager().addRecentFile(item,i.getStringExtra("thumbnailPath"), context);

		}
		
	}

}
