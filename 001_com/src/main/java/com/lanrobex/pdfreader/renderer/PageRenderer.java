/*
 * Records one page into an Android Picture: a canvas sized to the page times the zoom factor is
 * set to map PDF coordinates, and the page's operations are run on it.
 */
package com.lanrobex.pdfreader.renderer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;

import com.lanrobex.edit.pdf.ui.Parameters;
import com.lanrobex.pdfreader.analyzer.PDFPage;
import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;

import java.util.ArrayList;

public class PageRenderer {
	private final PDFPage page;

	public PageRenderer(PDFPage page) {
		this.page = page;
	}

	public Picture getPageCache() {
		Picture result = new Picture();

		Canvas canvas = getCacheCanvas(result, this.page);

		ArrayList<PDFOperation> operations = this.page.getOperations();
		OperationInterpreter interpreter = new OperationInterpreter(operations,
				canvas);
		interpreter.execute();

		return result;
	}

	private Canvas getCacheCanvas(Picture pic, PDFPage page) {
		RectF pageBoundary = page.getPageBoundary();
		// Width and height are truncated to whole units before scaling.
		int pageWidth = (int) (pageBoundary.right - pageBoundary.left);
		int pageHeight = (int) (pageBoundary.bottom - pageBoundary.top);
		float zoomFactor = Parameters.zoomFactor;
		Canvas canvas = pic.beginRecording((int)(pageWidth * zoomFactor),
				(int)(pageHeight * zoomFactor));
		// Initialize Transform Matrix
		Matrix transformMatrix = new Matrix();
		// Row-major values give y' = pageHeight - y, moving the origin from bottom-left to
		// top-left, then zoomFactor scales both axes: with pageHeight 792 and zoom 2, (100, 700)
		// becomes (100, 92), then (200, 184).
		transformMatrix.setValues(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, -1.0f,
				pageHeight, 0.0f, 0.0f, 1.0f });
		transformMatrix.postScale(zoomFactor, zoomFactor);

		canvas.setMatrix(transformMatrix);
		return canvas;
	}

}
