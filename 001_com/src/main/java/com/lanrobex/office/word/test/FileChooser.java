/*
 * Test launcher activity that opens Word documents in WordEditor. If the starting intent carries a
 * document URI, it is forwarded at once. Otherwise a path from the bundled file.txt can open or
 * recover one document directly, and a list of external storage is shown. A stack of FileEntry
 * directories holds the browsing state: its top is listed, tapping a folder pushes one and Back
 * pops one. Each launch passes a TempDirectory root path to the editor as an extra.
 */
package com.lanrobex.office.word.test;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lanrobex.office.word.WordEditor;
import com.lanrobex.office.word.util.StringUtils;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.util.Stack;

/**
 * A simple file chooser for lightweight test uses.
 */
public class FileChooser extends ListActivity {

	// 默认打开的doc文件路径
	private static String startPath = null;

	// 默认打开的doc文件路径（用于测试异常文档恢复）
	private static String recoverPath = null;

	static {
		// Line one of file.txt is a path under external storage, kept only if that file exists; an
		// optional line two names the recovery source unless it starts with #. Any failure, such
		// as a missing resource, leaves both null.
		try {
			String[] ss = StringUtils.readLines(FileChooser.class
					.getResourceAsStream("file.txt"));
			final String path = ss[0];
			if (new File(Environment.getExternalStorageDirectory(), path).exists()) {
				startPath = path;
				if (ss.length > 1) {
					recoverPath = ss[1];
					if (recoverPath.startsWith("#")) {
						recoverPath = null;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	ArrayAdapter<FileEntry> adapter;
	Stack<FileEntry> fileStack = new Stack<FileEntry>();

	@Override
	protected void onCreate(Bundle savedInstanceState) { // Called when the
															// activity is
															// first created.
		super.onCreate(savedInstanceState);

		// 检查是否以外部intent的方式打开文档
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			// A data URI means another app asked to view a document: its extras are forwarded to
			// the editor and this activity closes without showing the list.
			if (uri != null) {
				TempDirectory manager = TempDirFactory.createTempDirectory(this, uri.getPath());
				Intent intent1 = new Intent(Intent.ACTION_VIEW, uri, this,
						WordEditor.class);
				intent1.putExtras(intent);
				intent1.putExtra("com.lanrobex.office.TEMP_PATH", manager.getRoot()
						.getPath());
				startActivity(intent1);
				finish();
				return;
			}
		}

		if (startPath != null) {
			File f = new File(Environment.getExternalStorageDirectory(), startPath);
			if (recoverPath == null) {
				openFile(f);
			} else {
				recoverDocument(f, new File(recoverPath));
			}
			// finish() does not return, so the list below is still built before the activity
			// closes.
			finish();
		}

		FileEntry root = new FileEntry(Environment.getExternalStorageDirectory());
		fileStack.push(root);
		refreshList();

		getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						FileEntry entry = adapter.getItem(position);
						if (entry.isFile()) {
							openFile(entry.getFile());
						} else {
							fileStack.add(entry);
							refreshList();
						}
					}
				});
	}

	void refreshList() {
		FileEntry current = fileStack.peek();
		adapter = new ArrayAdapter<FileEntry>(this,
				android.R.layout.simple_list_item_1, current.listEntries());
		setListAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The stack top is the directory being listed; popping the root leaves the stack empty
			// and ends the activity.
			fileStack.pop();
			if (fileStack.isEmpty()) {
				finish();
			} else {
				refreshList();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	void openFile(File f) {
		Uri uri = Uri.fromFile(f);
		TempDirectory manager = TempDirFactory.createTempDirectory(this, uri.getPath());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri, this,
				WordEditor.class);
		// Besides the temp root, the editor gets a thumbnail path inside that directory and the
		// bitmap size to use.
		intent.putExtra("com.lanrobex.office.TEMP_PATH", manager.getRoot().getPath());
		intent.putExtra("bitmapPath",
				manager.getFile("thumbnail.png").getPath());
		intent.putExtra("bitmapWidth", 70);
		intent.putExtra("bitmapHeigth", 210);
		startActivity(intent);
	}

	void recoverDocument(File dir, File original) {
		Uri uri = Uri.fromFile(dir);
		// Unlike openFile, the working directory is made at the given original path rather than a
		// new temp location, and the intent carries the recover action.
		TempDirectory manager = TempDirFactory.createDirectory(original.getAbsolutePath());
		Intent intent = new Intent("com.lanrobex.office.Intent.RECOVER_DOCUMENT", uri, this,
				WordEditor.class);
		intent.putExtra("com.lanrobex.office.TEMP_PATH", manager.getRoot().getPath());
		startActivity(intent);
	}
}
