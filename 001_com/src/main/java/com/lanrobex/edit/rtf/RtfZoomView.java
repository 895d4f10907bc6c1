package com.lanrobex.edit.rtf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.edit.rtf.rendering.BlinkingCursor;
import com.lanrobex.edit.rtf.rendering.RtfRenderView;
import com.lanrobex.edit.rtf.rendering.entity.Document;

/**
 * The read-only view takes one zoom step in zoomIn and one in zoomOut. zoomIndex stays within 0
 * to 6.
 */
public class RtfZoomView extends RtfRenderView {

	public RtfZoomView(Context context, Document document) {
		super(context);
		parsedDocument = document;

		// The cursor is never drawn in this read-only view
		caret = new BlinkingCursor(this) {
			@Override
			public void drawCursor(Canvas canvas, Rect bounds, Paint bkgPaint) {

			}
		};
	}

	private Document parsedDocument;

	@Override
	public void zoomIn() {
		if (zoomIndex < 6) {
			zoomIndex++;
			// The context must be the RtfView activity, or the cast throws.
			RtfView activity = (RtfView) this.getContext();
			activity.updateZoomControls(zoomIndex);
			caret.stop();
			// The cursor is stopped and the document relaid out after every zoom step.
			layoutDocument(true);
		}
	}

	@Override
	public void zoomOut() {
		if (zoomIndex > 0) {
			zoomIndex--;
			RtfView activity = (RtfView) this.getContext();
			activity.updateZoomControls(zoomIndex);
			caret.stop();
			layoutDocument(true);
		}
	}

	@Override
	protected Document getDomInputDocument() {
		return parsedDocument;
	}
}
