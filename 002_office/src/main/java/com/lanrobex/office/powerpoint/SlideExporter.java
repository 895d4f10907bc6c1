/*
 * Renders a text layout for each position in a range to a PNG temp file and posts each file path
 * to the UI thread. It scales the metrics by dpiToUnit(64, leading) divided by the builder's font
 * scale. It then renders positions paraCount through paraCount+charCount-1 and stops early once
 * the host is finishing.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;

import com.lanrobex.office.UnitConverter;
import com.lanrobex.office.powerpoint.view.TextBodyBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SlideExporter implements java.lang.Runnable {
	final ContentInitRunnable owner;

	SlideExporter(ContentInitRunnable runnable) {
		owner = runnable;
	}

	@Override
	public void run() {
		PowerPointDocument pptDocument = owner.content.session.getPPTContext();
		TextBodyBuilder textBodyBuilder = new TextBodyBuilder(pptDocument);
		TextMetrics2 textMetrics2 = TextMetricsFactory.createTextMetrics(pptDocument);
		int paraCount = textBodyBuilder.getParagraphCount();
		int charCount = textBodyBuilder.getCharCount();
		float baseHeight = textBodyBuilder.getFontScale(textMetrics2);
		textMetrics2.setScale(UnitConverter.dpiToUnit(64, textMetrics2.getLeading()) / baseHeight);
		// Positions start at paraCount, not 0: with 3 paragraphs and 5 characters the loop visits
		// 3 through 7.
		for (int position = paraCount; position < paraCount + charCount; position++) {
			// The lock is held for the whole render and save of one position, so the finishing
			// check and that work do not interleave with other code synchronizing on the same
			// lock.
			synchronized (owner.content.lock) {
				if (!owner.content.isHostFinishing()) {
					try {
						saveBitmap(pptDocument, textBodyBuilder.buildTextLayout(textMetrics2, position).getCapture(), position);
					} catch (Exception e) {
						e.printStackTrace();
						// A failure still posts one item, with a null path, and the loop moves on
						// to the next position.
						publish(null);
					}
				} else {
					break;
				}
			}
		}
	}

	private void saveBitmap(PowerPointDocument pptDocument, Bitmap bitmap, int paraPosition) throws IOException {
		File file = pptDocument.getTempFileManager().createTempFile("ppt", ".png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		// Recycling happens only after a successful write, because an exception from compress or
		// close skips it and run's catch posts null instead.
		bitmap.recycle();
		publish(file.getAbsolutePath());
	}

	private void publish(String str) {
		// Each call queues a new AddItemRunnable on the UI thread, and the path may be null.
		owner.content.runOnUiThread(new AddItemRunnable(this, str));
	}
}
