/*
 * Custom Android view that shows the current slide of the shared RenderPresentation. It records
 * the slide once into a Picture and replays that picture on each draw under a combined pinch and
 * step zoom. Navigation and refresh calls clear the cached picture, so the next onDraw records the
 * new slide. updatePage or onDraw store a desired size that onMeasure reports after requestLayout.
 * Step zoom lives in the static Constants.ZOOM_FLAG and is shared across instances, while the
 * pinch factor and its centre belong to each view.
 */
package com.lanrobex.edit.ppt07.rendering.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt.PptView07;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.rendering.entity.RenderPresentation;

import java.io.InputStream;

public class OlivePptView extends View {

	/**
	 * the 7 enum of zoom in/out value which used to reference zoom out or zoom
	 * in actions
	 */
	private int zoomMin = 0;
	/**
	 * zoomIndex indexes Constants.ZOOM_ENUM; with seven entries it runs from 0 to 6 and starts at
	 * 3.
	 */
	private int zoomMax = Constants.ZOOM_ENUM.length - 1;
	private int zoomIndex = Constants.ZOOM_ENUM.length / 2;
	/**
	 * Fit factor from the default slide size to the view size; taking the smaller of the two
	 * ratios keeps the whole slide in view.
	 */
	private float oringinZoomFactor = 1;
	private float multiZoomFactor = 1;
	private float centerX = 0;
	private float centerY = 0;
	int width;
	int height;
	private RenderPresentation presentation;
	private Picture bufferPicture = null;
	PptView07 activity;
	/**
	 * Static, so the dirty flag is shared by all instances.
	 */
	private static boolean dirty = false;
	private int maxViewHeight;

	public OlivePptView(Context context) {
		super(context);
		// The cast throws ClassCastException unless the context is a PptView07, which receives the
		// zoom-control and page-toast callbacks.
		activity = (PptView07) context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		presentation = Presentation.getRenderPresentation();
		float widthFactor = ((float) Constants.VIEW_WIDTH / (float) Constants.DEFAULT_PPT_WIDTH);
		float heightFactor = ((float) Constants.VIEW_HEIGHT / (float) Constants.DEFAULT_PPT_HEIGHT);
		// For example, a 640x240 view against a 320x240 slide gives ratios 2 and 1, so the factor
		// is 1.
		oringinZoomFactor = widthFactor > heightFactor ? heightFactor
				: widthFactor;
		maxViewHeight = Constants.VIEW_HEIGHT;
	}

	/**
	 * Steps one entry down the zoom table and redraws; at the lowest entry nothing changes, but
	 * the zoom controls are still told the current index.
	 */
	public void zoomOut() {
		if (zoomIndex > zoomMin) {
			zoomIndex -= 1;
			Constants.ZOOM_FLAG = Constants.ZOOM_ENUM[zoomIndex];
			invalidate();
		}
		((PptView07) getContext()).zoomControlsUpdate(zoomIndex);
	}

	public void zoomIn() {
		Log.i("", "zoom in");
		if (zoomIndex < zoomMax) {
			zoomIndex += 1;
			Constants.ZOOM_FLAG = Constants.ZOOM_ENUM[zoomIndex];
			invalidate();
		}
		((PptView07) getContext()).zoomControlsUpdate(zoomIndex);
	}

	public boolean moveToNextSlide() {
		boolean result = presentation.moveNext();
		if (result) {
			// Dropping the cached picture forces onDraw to record the newly selected slide.
			bufferPicture = null;
			updatePage();
			invalidate();
			activity.toastCurrentPage();
		} else {
			activity.toastLastPage();
		}
		return result;
	}

	public boolean moveToPreviousSlide() {
		boolean result = presentation.movePrevious();
		if (result) {
			bufferPicture = null;
			updatePage();
			invalidate();
			activity.toastCurrentPage();
		} else {
			activity.toastFirstPage();
		}
		return result;
	}

	public boolean jumpToSlide(int dstSlideIndex) {

		if (presentation.jumpToSlide(dstSlideIndex)) {
			bufferPicture = null;
			updatePage();
			invalidate();
			activity.toastCurrentPage();
			return true;
		} else {
			activity.toastOutofRange();
			return false;
		}
	}

	public void setMaxViewHeight(int height) {
		maxViewHeight = height;
	}

	public void refresh() {
		bufferPicture = null;

		presentation = Presentation.getRenderPresentation();
		invalidate();
	}

	/**
	 * Sets the pinch zoom applied about (centerX, centerY) before the step zoom; a factor of 0
	 * skips the pinch scaling.
	 */
	public void setZoomingFactor(float zoomingFactor, float centerX, float centerY) {
		multiZoomFactor = zoomingFactor;
		this.centerX = centerX;
		this.centerY = centerY;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Records the slide only when no picture is cached, so ordinary redraws and zoom changes
		// replay it without drawing the slide content again.
		if (bufferPicture == null) {
			this.setBackgroundColor(0xffcccccc);
			bufferPicture = new Picture();
			PPTCanvas oliveCanvas = new PPTCanvas(
					bufferPicture.beginRecording(0, 0));
			oliveCanvas.setCurrentX(0);
			oliveCanvas.setCurrentY(0);
			oliveCanvas.drawPresentation(presentation, false);
			bufferPicture.endRecording();
		}
		float zoomFactor = getZoomFactor();
		RectF viewBox = getViewBox();
		RectF pptBox = getPPTBox();
		float offsetX = 0;
		float offsetY = 0;
		// When the view box is wider or taller than the scaled slide, the slide is centred. For
		// example, a 400-wide slide in a 1080-wide view gets offsetX = (1080 - 400) / 2 = 340.
		if (viewBox.right > pptBox.right) {
			offsetX = (viewBox.width() - pptBox.width()) / 2;
		}
		if (viewBox.bottom > pptBox.bottom) {
			offsetY = (viewBox.height() - pptBox.height()) / 2;
		}
		Matrix transformMatrix = new Matrix();
		transformMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
		// postScale applies after what is already in the matrix. Points are therefore pinch-scaled
		// about the centre, then step-scaled about the origin, then shifted by the centring
		// offset.
		if (multiZoomFactor != 0) {
			transformMatrix.postScale(multiZoomFactor, multiZoomFactor, centerX,
					centerY);
		}
		transformMatrix.postScale(zoomFactor, zoomFactor, 0, 0);
		transformMatrix.postTranslate(offsetX, offsetY);
		canvas.concat(transformMatrix);
		canvas.save();
		bufferPicture.draw(canvas);
		// Stores the size onMeasure will report; it grows with the pinch factor only when that
		// factor is at least 1.
		width = (int) viewBox.width();
		height = (int) viewBox.height();
		if (multiZoomFactor >= 1) {
			width *= multiZoomFactor;
			height *= multiZoomFactor;
		}
		// Triggers a new measure pass so the stored size takes effect.
		this.requestLayout();
	}

	private float getZoomFactor() {
		return oringinZoomFactor * (float) Constants.ZOOM_FLAG;
	}

	public void updatePage() {
		RectF viewBox = getViewBox();
		width = (int) viewBox.width();
		height = (int) viewBox.height();
		requestLayout();
	}

	private RectF getPPTBox() {
		RectF pptRectF = new RectF();
		float zoomFactor = getZoomFactor();
		pptRectF.right = Constants.DEFAULT_PPT_WIDTH * zoomFactor;
		pptRectF.bottom = Constants.DEFAULT_PPT_HEIGHT * zoomFactor;
		return pptRectF;
	}

	/**
	 * Scaled slide box, widened to the display width and raised to maxViewHeight when those are
	 * larger, so it is never smaller than the slide.
	 */
	private RectF getViewBox() {
		RectF viewBox = getPPTBox();
		if (getScreenWidth() > viewBox.width()) {
			viewBox.right = getScreenWidth();
		}
		if (getScreenHeight() > viewBox.height()) {
			viewBox.bottom = getScreenHeight();
		}
		return viewBox;
	}

	private int getScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Height limit set through setMaxViewHeight (initially Constants.VIEW_HEIGHT), not the display
	 * height.
	 */
	private int getScreenHeight() {
		return this.maxViewHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize uses the stored size unless the parent spec is EXACTLY or sets an AT_MOST
		// limit below it.
		int widthSize = resolveSize(width, widthMeasureSpec);
		int heightSize = resolveSize(height, heightMeasureSpec);
		this.setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		((PptView07) getContext()).zoomControlsVisibility();
		return super.onTouchEvent(event);
	}

	public String getCurrentNotes() {
		return presentation.getCurrentNote();

	}

	public void setDirty(boolean b) {
		dirty = b;
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	public boolean copyCurrentSlide() {
		return presentation.copyCurrentSlide();
	}

	public boolean deleteCurrentSlide() {
		return presentation.deleteCurrentSlide();
	}

	/**
	 * Builds the new slide from the bundled blank slide and relationship resources; the streams
	 * are handed to the presentation.
	 */
	public boolean insertSlide() {
		InputStream slideStream = activity.getResources().openRawResource(
				R.raw.blankppt07slide);
		InputStream relsStream = activity.getResources().openRawResource(
				R.raw.blankppt07sliderels);
		return presentation.insertSlide(slideStream, relsStream);
	}
}
