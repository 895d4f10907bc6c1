/*
 * Entry activity for an MHT document passed in by an intent. It hands the intent's content to
 * OpenHelper.load, and if the returned path ends in ".mht" (in any case) it launches FileHelper's
 * MHT viewer intent for that file. It always finishes itself afterwards, whether or not anything
 * was launched.
 */
package com.lanrobex.edit.mht;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.OpenHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MHTDefault extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent;
		String filename = "";
		try {
			// 获取打开文件的意图
			Intent originIntent = getIntent();
			Uri uri = originIntent.getData();
			if (null != uri) {
				InputStream stream = getContentResolver().openInputStream(uri);
				String type = originIntent.getType();
				// When no MIME type is given, the content is treated as message/rfc822 and the
				// stream is reopened so that load reads from the start.
				if (type == null) {
					type = "message/rfc822";
					stream.close();
					stream = this.getContentResolver().openInputStream(uri);
				}
				filename = OpenHelper.load(stream, originIntent, type);
			} else {
				Toast.makeText(getApplicationContext(),
						getString(R.string.attachment_error), Toast.LENGTH_SHORT).show();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// filename stays "" when there is no data URI or opening fails, so nothing is launched in
		// those cases.
		if (filename.toLowerCase().endsWith(".mht")) {
			// 处理MHT文档
			intent = FileHelper.launcherIntent(new File(filename), FileHelper.FILE_TYPE_MHT);
			startActivity(intent);
		} 
		this.finish();
	}
}
