/*
 * Renders the current PDF page into a cached Picture and draws it flipped, rotated, centered and
 * zoomed inside a view sized to the page. updatePage reads the page and its number from the static
 * Parameters and records the page's operations once per page number. It also computes the view
 * size. onDraw then replays that picture through a matrix built from the crop box, rotation,
 * zoomFactor and any pinch zoom. movePageTo only sets Parameters, so showCurrentPage or updatePage
 * must follow to redraw. storeZoomingFactor folds a finished pinch into Parameters.zoomFactor.
 */
package com.lanrobex.edit.pdf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.View;

import com.lanrobex.pdfreader.analyzer.PDFPage;
import com.lanrobex.pdfreader.analyzer.PDFRoot;
import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;
import com.lanrobex.pdfreader.analyzer.elements.PDFResources;
import com.lanrobex.pdfreader.extractor.body.ObjectPool;
import com.lanrobex.pdfreader.renderer.OperationInterpreter;
import com.lanrobex.pdfreader.renderer.PageRenderer;

import java.util.ArrayList;
import java.util.HashMap;

public class PDFPageView extends View {

	PDFPage page;
	protected PDFRoot root;
	protected static final float minZoomFactor = .1f;
	protected static final float maxZoomFactor = 5f;

	/**
	 * Recorded pages keyed by page number; entries are only ever removed by clearing the whole
	 * map.
	 */
	protected HashMap<Integer, Picture> pageCacheMap = new HashMap<Integer, Picture>();

	public PDFPageView(Context ctx, PDFRoot root) {
		super(ctx);
		this.root = root;
	}

	@Override
	public void onDraw(Canvas canvas) {
		setBackgroundColor(Color.LTGRAY);
		// Until updatePage has recorded this page number, only the gray background shows.
		Picture pic = this.pageCacheMap.get(Parameters.currentPageNumber);
		if (pic != null) {
			if (this.page == null)
				return;
			float h = this.page.getHeight();
			Matrix m = new Matrix();
			// Maps (x, y) to (x, h - y), flipping the PDF's upward y-axis to Android's downward
			// one; with h = 792, y = 0 lands at 792.
			m.setValues(new float[] { 1, 0, 0, 0, -1, h, 0, 0, 1 });
			RectF cropBox = this.page.getCropBox();
			RectF trueRect = new RectF();
			m.mapRect(trueRect, cropBox);

			// rotate
			int rotate = this.page.getRotate();
			// Each post call applies after the earlier ones, so the order is: flip, rotate about
			// the crop box center, move that center onto the view box center, then zoom about the
			// view center.
			m.postRotate(rotate, trueRect.centerX(), trueRect.centerY());

			// calc view box
			RectF viewBox = this.getViewBox();

			m.postTranslate(viewBox.centerX() - trueRect.centerX(), viewBox
					.centerY()
					- trueRect.centerY());

			float zoomFactor = Parameters.zoomFactor;

			m.postScale(zoomFactor, zoomFactor, viewBox.centerX(), viewBox
					.centerY());
			// The pinch scale defaults to 1 and is applied about the touch point given to
			// setZoomingFactor.
			if (this.multiZoomingFactor != 0)
				m.postScale(this.multiZoomingFactor, this.multiZoomingFactor,
						this.centerX, this.centerY);

			canvas.concat(m);
			canvas.save();
			pic.draw(canvas);
			canvas.restore();

			this.width = (int) viewBox.width();
			this.height = (int) viewBox.height();
			// A shrinking pinch keeps the base size; only an enlarging pinch grows the layout size
			// that onMeasure reads after requestLayout.
			if (this.multiZoomingFactor >= 1) {
				this.width *= this.multiZoomingFactor;
				this.height *= this.multiZoomingFactor;
			}
			this.requestLayout();
		}

	}

	/**
	 * Desired size, passed to resolveSize in onMeasure.
	 */
	int width, height;

	public void updatePage() {

		page = Parameters.currentPage;
		int pageNumber = Parameters.currentPageNumber;
		Picture pic = this.pageCacheMap.get(pageNumber);
		
		// Parameters.currentPage must already be set, for example by movePageTo.
		RectF cropBox = page.getCropBox();
		if (pic == null) {
			pic = new Picture();
			// Recording happens once per page number; later calls reuse the cached picture and
			// only recompute the size, for example after a zoom change.
			Canvas bufCanvas = pic.beginRecording(0, 0);
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			bufCanvas.clipRect(cropBox, Region.Op.REPLACE);
			bufCanvas.drawColor(Color.WHITE);
			ArrayList<PDFOperation> ops = this.page.getOperations();

			OperationInterpreter interpreter = new OperationInterpreter(ops,
					bufCanvas);
			interpreter.execute();
			pic.endRecording();
			this.pageCacheMap.put(pageNumber, pic);
		}

		// The size is recomputed on every call because zoomFactor may have changed since the page
		// was recorded.
		RectF viewBox = this.getViewBox();
		this.width = (int) viewBox.width();
		this.height = (int) viewBox.height();
		this.requestLayout();
		this.invalidate();

	}

	/**
	 * 实际上的pageView的大小
	 */
	private RectF getViewBox() {

		// The result is the crop box scaled by zoomFactor, with width and height swapped for odd
		// rotations, but never smaller than the screen area below the menu. A 612x792 page at zoom
		// 0.5 gives 306x396, which the defaults raise to 320x448.
		float viewWidth = Parameters.screenWidth;
		float viewHeight = Parameters.screenHeight - Parameters.menuHeight;
		RectF minViewBox = new RectF();
		minViewBox.right = viewWidth;
		minViewBox.bottom = viewHeight;

		RectF Rect = this.page.getCropBox();
		float zoomFactor = Parameters.zoomFactor;
		RectF fullRect = new RectF();
		if (this.oddRotate()) {
			fullRect.right = this.rectHeight(Rect) * zoomFactor;
			fullRect.bottom = this.rectWidth(Rect) * zoomFactor;
		} else {
			fullRect.bottom = this.rectHeight(Rect) * zoomFactor;
			fullRect.right = this.rectWidth(Rect) * zoomFactor;
		}

		if (fullRect.right < minViewBox.right) {
			fullRect.right = minViewBox.right;
		}

		if (fullRect.bottom < minViewBox.bottom) {
			fullRect.bottom = minViewBox.bottom;
		}

		return fullRect;
	}

	private float rectWidth(RectF rect) {
		return Math.abs(rect.width());
	}

	private float rectHeight(RectF rect) {
		return Math.abs(rect.height());
	}

	private boolean oddRotate() {
		int rotate = this.page.getRotate();
		// 90 gives 1 and 270 gives 3, so both count as odd; 0 and 180 do not.
		return (rotate / 90) % 2 == 1;
	}

	/**
	 * Returns 1 on success, 2 on an exception, 3 on out-of-memory after clearing caches, and 4
	 * when pageIndex is outside 1..pageCount.
	 */
	public int movePageTo(int pageIndex) {
		int pageCount = Parameters.pageCount;
		int toret = 0;
		if (pageIndex >= 1 && pageIndex <= pageCount) {
			try {
				PDFPage page = this.root.getPage(pageIndex);
				Parameters.currentPage = page;
				Parameters.currentPageNumber = pageIndex;
				toret = 1;
			} catch (Exception e) {
				toret = 2;
				Log.e("","",e);
			} catch (OutOfMemoryError e) {

				// Frees the page cache, PDFResources and ObjectPool so that a later attempt has
				// memory to work with.
				this.cleanPageCahe();
				PDFResources.cleanResources();
				ObjectPool.cleanObjs();
				toret = 3;
				Log.e("","",e);
			}
		} else {
			toret = 4;
		}
		return toret;
	}

	/**
	 * A zoom of 4 times 1.5 gives 6, which exceeds 5, so false is returned and nothing changes.
	 */
	public boolean zoom(float factor) {
		float zoomFactor = Parameters.zoomFactor * factor;

		if (zoomFactor < minZoomFactor || zoomFactor > maxZoomFactor) {
			return false;
		}

		try {
			// If the redraw then fails, the new zoom stays stored and false is returned.
			Parameters.zoomFactor = zoomFactor;
			boolean seeAble = this.showCurrentPage();
			if (seeAble) {
				return true;
			}
		} catch (Exception e) {
			Log.e("","",e);
		}
		return false;
	}

	/**
	 * Wraps updatePage, turning any exception or out-of-memory error into false.
	 */
	public boolean showCurrentPage() {
		try {
			this.updatePage();
			return true;
		} catch (Exception e) {
			Log.e("","",e);
		} catch (OutOfMemoryError e) {
			Log.e("","",e);
		}
		return false;
	}

	/**
	 * On out-of-memory it clears the whole cache, requests a GC and renders once more; a second
	 * failure propagates.
	 */
	protected Picture cacheCurrentPage() throws Exception {
		int currentPageNumber = Parameters.currentPageNumber;

		PDFPage page = Parameters.currentPage;

		PageRenderer pageRenderer = new PageRenderer(page);

		Picture toret = null;
		try {
			toret = pageRenderer.getPageCache();
			this.pageCacheMap.put(currentPageNumber, toret);
		} catch (OutOfMemoryError e) {
			this.pageCacheMap.clear();
			System.gc();
			toret = pageRenderer.getPageCache();
			this.pageCacheMap.put(currentPageNumber, toret);
		}

		return toret;
	}

	public void cleanPageCahe() {
		this.pageCacheMap.clear();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize lets an exact parent size override the desired size and lets an at-most
		// limit cap it.
		int viewWidth = resolveSize(this.width, widthMeasureSpec);
		int viewHeight = resolveSize(this.height, heightMeasureSpec);
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Temporary pinch scale; 1 means no pinch.
	 */
	private float multiZoomingFactor = 1;

	private float centerX;

	private float centerY;

	public void setZoomingFactor(float zoomingFactor, float centerX,
			float centerY) {
		// Non-positive factors are ignored, but the center is still updated.
		if (zoomingFactor > 0)
			this.multiZoomingFactor = zoomingFactor;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	/**
	 * Folds the pinch into zoomFactor, clamped to 0.1–5, so 4 times 1.5 is stored as 5. The pinch
	 * then resets to 1 without any redraw or resize.
	 */
	public void storeZoomingFactor() {
		if (this.multiZoomingFactor > 1) {
			float temp = Parameters.zoomFactor * this.multiZoomingFactor;
			Parameters.zoomFactor = temp < maxZoomFactor ? temp : maxZoomFactor;
		} else if (this.multiZoomingFactor < 1) {
			float temp = Parameters.zoomFactor * this.multiZoomingFactor;
			Parameters.zoomFactor = temp > minZoomFactor ? temp : minZoomFactor;
		}
		this.multiZoomingFactor = 1;
		this.centerX = 0;
		this.centerY = 0;
	}

}
