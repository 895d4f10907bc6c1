/*
 * Shows an already parsed Document in an EditorView and lets a caller step its zoom.
 * createDocument returns the stored document, onAttach raises zoomLevel and onDetach lowers it,
 * and each then updates the host's zoom buttons, resets the cursor and rebuilds the layout.
 */
package com.lanrobex.edit.rtf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.edit.rtf.rendering.CursorPosition;
import com.lanrobex.edit.rtf.rendering.EditorView;
import com.lanrobex.edit.rtf.rendering.entity.Document;

public class RtfPageView extends EditorView{
	
	private Document parsedDocument;

	public RtfPageView(Context context,Document document) {
		super(context);
		parsedDocument=document;
		// drawCursor is left empty, so no caret is painted.
		this.cursor=new CursorPosition(this){

			@Override
			public void drawCursor(Canvas canvas, Rect rect, Paint paint) {
			}};
	}

	@Override
	public void onAttach() {
		// zoomLevel stays within 0 to 6, and at the limit this call does nothing.
		if (zoomLevel < 6) {
            zoomLevel++;
            RtfView rtfView= (RtfView) getContext();
            rtfView.updateZoomButtons(zoomLevel);
            cursor.reset();
            rebuildLayout(true);
        }
	}

	@Override
	public void onDetach() {
		if (zoomLevel > 0) {
            zoomLevel--;
            RtfView rtfView= (RtfView) getContext();
            rtfView.updateZoomButtons(zoomLevel);
            cursor.reset();
            rebuildLayout(true);
        }
	}

	@Override
	protected Document createDocument() {
		return parsedDocument;
	}

}
