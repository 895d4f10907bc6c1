/*
 * Starts WordEditor. Documents are opened through the inherited recovery flow, and new ones are
 * registered for recovery and created from a template. New-document requests copy bitmap extras
 * back into the intent and pass the created file as data. Editor result codes 2 and 3 map to this
 * launcher's cancel and OK. Cleanup, or an offer to recover, follows the same rules as the base
 * class.
 */
package com.lanrobex.office.launcher;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;

import com.lanrobex.util.FileUtils;
import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.recovery.DocumentRecoveryManager;
import com.lanrobex.office.word.WordEditor;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

/**
 * Launcher for the word editor.
 */
public class WordEditorLauncher extends EditorLauncher {
	@Override
	protected Class<?> getEditorClass() {
		return WordEditor.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// map the editor's result codes 2 and 3 to this launcher's result
			if (resultCode == 2) {
				setResult(RESULT_CANCELED);
			}
			else if (resultCode == 3) {
				setResult(RESULT_OK);
			}
			if (launchedTempPath != null) {
				// the editor did not finish normally
				if (resultCode != RESULT_OK) {
					DocumentRecoveryManager.TempDirRecord rec = DocumentRecoveryManager.getTempDirRecord(this,
							launchedTempPath);
					if (rec == null || rec.isLoaded() == false) {
						cleanUpTemp(launchedTempPath);
						finish();
					}
					else {
						// a recoverable document exists, offer it for recovery
						DocumentRecoveryManager.releaseTempDir(this, launchedTempPath);
						recoverDocuments();
					}
				}
				else {
					cleanUpTemp(launchedTempPath);
					finish();
				}
				launchedTempPath = null;
				hasLaunched = false;
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	protected void createNewDocument() throws SQLiteException {
		TempDirectory dir = TempDirFactory.createTempDirectory(this,
				FileUtils.getStorageRoot() + getEditorClass().getSimpleName() + "_newDoc");
		String tempPath = dir.getRoot().getPath();
		DocumentRecoveryManager.registerTempDir(this, tempPath, null, getEditorClass());

		File dirFile = new File(tempPath);
		String choosentype = getIntent().getStringExtra("type");
		// Without a "templateId" extra the word07 raw resource is used; a null result from
		// createUntitledFile throws AssertionError.
		int content = getIntent().getIntExtra("templateId", R.raw.word07);
		String des = FileHelper.createUntitledFile(this, dirFile, choosentype, content);
		if (des == null) {
			throw new AssertionError();
		}
		// The bitmap extras are put back under the same keys, with -1 for a missing width or
		// height and a null entry for a missing path.
		String bitmapPath = getIntent().getStringExtra("bitmapPath");
		int bitmapWidth = getIntent().getIntExtra("bitmapWidth", -1);
		int bitmapHeight = getIntent().getIntExtra("bitmapHeigth", -1);
		Bundle bd = new Bundle();
		bd.putString("bitmapPath", bitmapPath);
		bd.putInt("bitmapWidth", bitmapWidth);
		bd.putInt("bitmapHeigth", bitmapHeight);
		getIntent().putExtras(bd);
		// The created file's URI becomes the intent data while the action stays the same, so the
		// editor opens that file.
		getIntent().setData(Uri.fromFile(new File(des)));
		launchEditor(tempPath);
	}
}
