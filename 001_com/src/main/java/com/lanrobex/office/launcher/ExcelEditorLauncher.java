/*
 * Starts ExcelDefault without recovery bookkeeping: temp dirs are neither registered nor claimed,
 * a new document is first written from a template into its temp dir, and any editor result is
 * passed to the caller, with the temp dir deleted before finishing.
 */
package com.lanrobex.office.launcher;

import android.content.Intent;
import android.net.Uri;

import com.lanrobex.util.FileUtils;
import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelDefault;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

public class ExcelEditorLauncher extends EditorLauncher {
	@Override
	protected Class<?> getEditorClass() {
		return ExcelDefault.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Request 0 passes the editor's result code straight through; request 3 only passes
			// its result on.
			setResult(resultCode);
			if (launchedTempPath != null) {
				cleanUpTemp(launchedTempPath);
				finish();
			}
			launchedTempPath = null;
			hasLaunched = false;
			break;
		case 3:
			setResult(resultCode);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	protected void openDocument() {
		// No transaction or claim, so two opens of the same path are not told apart.
		TempDirectory dir = TempDirFactory.createTempDirectory(this, getIntent().getData().getPath());
		String tempPath = dir.getRoot().getPath();
		launchEditor(tempPath);
	}

	@Override
	protected void createNewDocument() {
		TempDirectory dir = TempDirFactory.createTempDirectory(this, FileUtils.getStorageRoot()
				+ getEditorClass().getSimpleName() + "_newDoc");
		File dirFile = dir.getRoot();
		String tempPath = dirFile.getPath();
		String choosentype = getIntent().getStringExtra("type");
		// Without a "templateId" extra the excel03 raw resource is used; a null result from
		// createUntitledFile throws AssertionError.
		int content = getIntent().getIntExtra("templateId", R.raw.excel03);
		String des = FileHelper.createUntitledFile(this, dirFile, choosentype, content);
		if (des == null) {
			throw new AssertionError();
		}
		// The new file's URI replaces the intent data, so launchEditor hands it to the editor as
		// the document.
		getIntent().setData(Uri.fromFile(new File(des)));
		launchEditor(tempPath);
	}

	@Override
	protected void cleanUpTemp(String path) {
		// Nothing was registered, so no recovery record is removed.
		TempDirectory dir = TempDirFactory.createDirectory(path);
		dir.clearContents();
		dir.destroy();
	}
}
