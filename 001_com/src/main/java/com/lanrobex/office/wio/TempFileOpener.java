/*
 * Creates a temporary directory for the document path through TempFiles, prints its path and
 * returns it; call and open do the same work.
 */
package com.lanrobex.office.wio;

import android.content.Context;

import com.lanrobex.tempFiles.TempDirectory;
import com.lanrobex.tempFiles.TempFiles;

public class TempFileOpener extends AbstractTask<TempDirectory> {
	private final String docPath;

	public TempFileOpener(Context ctx, String p) {
		super(ctx);
		docPath = p;
	}

	public TempDirectory open() throws Exception {
		final TempDirectory file = TempFiles.create(context, docPath);
		System.out.println(file.getPath());
		return file;
	}

	@Override
	public TempDirectory call() throws Exception {
		return open();
	}

}
