/*
 * Starts PptDefault on a temp dir derived from the document's path, with no registration or claim.
 * Any editor result is passed to the caller, the temp dir is deleted and the launcher finishes; a
 * new-document action starts no editor.
 */
package com.lanrobex.office.launcher;

import android.content.Intent;

import com.lanrobex.office.entry.PptDefault;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

public class PowerpointLauncher extends EditorLauncher {
	@Override
	protected Class<?> getEditorClass() {
		return PptDefault.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// The editor's result code goes straight to the caller, whatever it is.
			setResult(resultCode);
			if (launchedTempPath != null) {
				cleanUpTemp(launchedTempPath);
				finish();
			}
			launchedTempPath = null;
			hasLaunched = false;
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	protected void openDocument() {
		// Temp dir path is derived from the document's path.
		TempDirectory dir = TempDirFactory.createTempDirectory(this, getIntent().getData().getPath());
		String tempPath = dir.getRoot().getPath();
		launchEditor(tempPath);
	}

	@Override
	protected void createNewDocument() {
	}

	@Override
	protected void cleanUpTemp(String path) {
		// Deletes contents and dir without touching recovery records.
		TempDirectory dir = TempDirFactory.createDirectory(path);
		dir.clearContents();
		dir.destroy();
	}
}
