/*
 * Starts PDFDefault for an intent of type "application/pdf" and DefaultEntry for any other type.
 * Documents open in a temp dir derived from their path, unregistered and unclaimed, and any editor
 * result deletes that dir and finishes. A new-document action starts no editor.
 */
package com.lanrobex.office.launcher;

import android.content.Intent;

import com.lanrobex.edit.common.DefaultEntry;
import com.lanrobex.edit.pdf.PDFDefault;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

public class ExtendedFormatLauncher extends EditorLauncher {
	@Override
	protected Class<?> getEditorClass() {
		// The type is read from the launching intent on each call.
		return "application/pdf".equals(getIntent().getType()) ? PDFDefault.class : DefaultEntry.class;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Unlike the base class, every result code leads to deletion; nothing is offered for
			// recovery.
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
		launchEditor(TempDirFactory.createTempDirectory(this, getIntent().getData().getPath()).getRoot().getPath());
	}

	@Override
	protected void createNewDocument() {
	}

	@Override
	protected void cleanUpTemp(String path) {
		// No recovery record is removed because none was registered.
		TempDirectory dir = TempDirFactory.createDirectory(path);
		dir.clearContents();
		dir.destroy();
	}
}
