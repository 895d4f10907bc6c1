/*
 * A custom View that shows the current slide of the shared render presentation. After the cache is
 * cleared, the next draw records the slide into a Picture once; later frames replay that Picture
 * under a matrix. The matrix applies the pinch zoom around a center, then the step zoom, then
 * centering when the view is larger than the slide. Slide navigation and refresh clear the cached
 * Picture; navigation also recomputes the desired size before redrawing. The hosting Context must
 * be a PptView03, because the constructor casts it.
 */
package com.lanrobex.edit.ppt03.rendering.ui;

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
import com.lanrobex.edit.ppt.PptView03;
import com.lanrobex.edit.ppt03.rendering.entity.RenderPresentation;
import com.lanrobex.edit.ppt03.util.Presentation;

import java.io.InputStream;

public class OlivePptView extends View {

	/** The minimum zoom index. */
	private int zoomMin = 0;

	/** The maximum zoom index. */
	private int zoomMax = Constants.ZOOM_ENUM.length - 1;

	/** The zoomIndex. */
	private int zoomIndex = Constants.ZOOM_ENUM.length / 2;

	/** The zoomFactor of every slide. */
	private float oringinZoomFactor = 1f;
	
	/** The pointer zoom factor. */
	private float multiZoomFactor = 1f;
	
	/** The pointer zoom factor center x. */
	private float centerX = 0;

	/** The pointer zoom factor center y. */
	private float centerY = 0;
	
	/**
	 * Recording of the current slide; null makes onDraw record it again.
	 */
	private Picture bufferPicture = null;

	/**
	 * Desired size in pixels, set by onDraw and updatePage and read by onMeasure.
	 */
	int width;
	int height;

	/** The current presentation. */
	private RenderPresentation presentation;
	
	/** If show note, the max height of ppt view port */
	private int maxViewHeight;

	/** The activity. */
	PptView03 activity;

	/**
	 * Static, so every instance shares one dirty flag.
	 */
	private static boolean dirty = false;

	/**
	 * Instantiates a new olive ppt view.
	 * 
	 * @param context
	 *            the context
	 */
	public OlivePptView(Context context) {
		super(context);
		activity = (PptView03) context;
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.presentation = Presentation.getRenderPresentation();
		float pptWidth = (float) Constants.VIEW_WIDTH / Constants.DEFAULT_PPT_WIDTH;
		float pptHeight = (float) Constants.VIEW_HEIGHT / Constants.DEFAULT_PPT_HEIGHT;
		// The fit scale is the smaller ratio; with the defaults, 320/480 ≈ 0.667 and 240/380 ≈
		// 0.632, so 0.632 is chosen.
		oringinZoomFactor = pptWidth > pptHeight ? pptHeight : pptWidth;
		maxViewHeight = Constants.VIEW_HEIGHT;
	}

	/** zoom out the ppt file. */
	public void zoomOut() {
		// zoomIndex stays within 0..ZOOM_ENUM.length-1; at the limit nothing changes, but the zoom
		// controls are still updated.
		if (zoomIndex > zoomMin) {
			zoomIndex--;
			// Only the shared ZOOM_FLAG changes; the Picture is not recorded again because zoom is
			// applied by the matrix in onDraw.
			Constants.ZOOM_FLAG = Constants.ZOOM_ENUM[zoomIndex];
			invalidate();
		}
		((PptView03) this.getContext()).zoomControlsUpdate(zoomIndex);
	}

	/** zoom in the ppt file. */
	public void zoomIn() {
		Log.i("", "zoom in");
		// Same bounds rule as zoomOut, but at the upper end.
		if (zoomIndex < zoomMax) {
			zoomIndex++;
			Constants.ZOOM_FLAG = Constants.ZOOM_ENUM[zoomIndex];
			invalidate();
		}
		((PptView03) this.getContext()).zoomControlsUpdate(zoomIndex);
	}

	/** move to next slide of the ppt file. */
	public boolean moveToNextSlide() {
		// The result of moveNext decides between a redraw with a current-page toast and a
		// last-page toast.
		boolean result = presentation.moveNext();
		if (result) {
			// Clearing the cache makes the next onDraw record the newly current slide.
			bufferPicture = null;
			updatePage();
			invalidate();
			activity.toastCurrentPage();
		} else {
			activity.toastLastPage();
		}
		return result;
	}

	/** move to previous slide of the ppt file. */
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
		boolean result = false;
		// An index the presentation refuses leaves the view unchanged and shows an out-of-range
		// toast.
		if (presentation.jumpToSlide(dstSlideIndex)) {
			result = true;
			bufferPicture = null;
			updatePage();
			invalidate();
			activity.toastCurrentPage();
		} else {
			activity.toastOutofRange();
		}
		return result;
	}
	
	public void setMaxViewHeight(int height) {
		this.maxViewHeight = height;
	}

	/** Refresh the ppt view of the file. */
	public void refresh() {
		this.bufferPicture = null;
		// Re-reads the presentation from Presentation, so a replaced one is shown.
		presentation = Presentation.getRenderPresentation();
		
		invalidate();
	}

	/**
	 * Set the pointer zooming factor.
	 * 
	 * @param factor
	 *            the factor
	 * @param centerX
	 *            the x axis of the zooming center
	 * @param centerY
	 *            the y axis of the zooming center
	 */
	public void setZoomingFactor(float factor, float centerX, float centerY) {
		// The factor replaces the previous one rather than multiplying it; a factor of 0 turns the
		// pinch scale off in onDraw.
		this.multiZoomFactor = factor;
		this.centerX = centerX;
		this.centerY = centerY;
		this.invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Recording happens only when the cache is empty, so repeated frames replay the Picture
		// without rendering the slide again.
		if (this.bufferPicture == null) {
			setBackgroundColor(0xffcccccc);
			bufferPicture = new Picture();
			// PPTCanvas draws the current slide into the recording canvas from position 0,0, with
			// isThumbnail set to false.
			PPTCanvas satccato = new PPTCanvas(bufferPicture.beginRecording(0, 0));
			satccato.setCurrentX(0);
			satccato.setCurrentY(0);
			satccato.drawPresentation(presentation, false);

			bufferPicture.endRecording();
		}

		float zoomFactor = this.getZoomFactor();
		RectF viewRect = getViewBox();
		RectF pptRect = getPPTBox();
		float tranX = 0;
		float tranY = 0;
		float width = viewRect.width();
		float height = viewRect.height();
		// When the view box extends past the slide box, half of the slack is used as the offset;
		// for example, a view width of 720 and a slide width of 480*0.632 ≈ 303 give tranX ≈ 208.
		if (viewRect.right > pptRect.right) {
			tranX = (width - pptRect.width()) / 2.0f;
		}
		if (viewRect.bottom > pptRect.bottom) {
			tranY = (height - pptRect.height()) / 2.0f;
		}
		Matrix matrix = new Matrix();
		float[] floatMatrix = { 1.0f, 0f, 0f, 0f, 1.0f, 0f, 0f, 0f, 1.0f };
		matrix.setValues(floatMatrix);
		// Post-operations apply in order: the pinch scale about (centerX, centerY), then the step
		// zoom about the origin, then the centering translation.
		if (multiZoomFactor != 0) {
			matrix.postScale(multiZoomFactor, multiZoomFactor, centerX, centerY);
		}
		matrix.postScale(zoomFactor, zoomFactor, 0, 0);
		matrix.postTranslate(tranX, tranY);
		canvas.concat(matrix);

		canvas.save();
		bufferPicture.draw(canvas);
		// The desired size follows the view box and is enlarged by the pinch factor only when that
		// factor is at least 1, so pinching out never shrinks it below the box.
		this.width = (int)viewRect.width();
    this.height = (int)viewRect.height();
    if (this.multiZoomFactor >= 1) {
    	this.width *= this.multiZoomFactor;
   	 	this.height *= this.multiZoomFactor;
 	 }
    this.requestLayout();

	}

	/**
	 * The fit scale times the current step; for example, 0.632 * 1.25 ≈ 0.79.
	 */
	private float getZoomFactor() {
		float zoom = (float) Constants.ZOOM_FLAG;
		return (oringinZoomFactor * zoom);
	}

	/**
	 * Resizes to the view box and requests layout without touching the cached Picture.
	 */
	public void updatePage() {
		RectF tmp = getViewBox();
		this.width = (int) tmp.width();
		this.height = (int) tmp.height();
		this.requestLayout();
	}

	/**
	 * The slide box sits at the origin, sized by the default slide dimensions times the zoom
	 * factor.
	 */
	private RectF getPPTBox() {
		RectF tmp = new RectF();
		float factor = getZoomFactor();
		tmp.right = Constants.DEFAULT_PPT_WIDTH * factor;
		tmp.bottom = Constants.DEFAULT_PPT_HEIGHT * factor;
		return tmp;
	}

	/**
	 * Starts from the slide box and enlarges it to the screen width or maxViewHeight where those
	 * are larger, so the box is never smaller than the slide.
	 */
	private RectF getViewBox() {
		RectF default_Rect = getPPTBox();

		if (getScreenWidth() > default_Rect.width()) {
			default_Rect.right = getScreenWidth();
		}
		if (getScreenHeight() > default_Rect.height()) {
			default_Rect.bottom = getScreenHeight();
		}
		return default_Rect;
	}

	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Returns maxViewHeight rather than the display height.
	 */
	private int getScreenHeight() {
		return maxViewHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize lets the parent's measure spec cap or override the desired size.
		int measuredWidth = resolveSize(this.width, widthMeasureSpec);
		int measuredHeight = resolveSize(this.height, heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		((PptView03) getContext()).zoomControlsVisibility();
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

	public boolean insertSlide() {
		// Both streams are opened from bundled raw resources and handed to the presentation
		// together.
		InputStream inputStream = activity.getResources().openRawResource(R.raw.blankppt07slide);
		InputStream relStream = activity.getResources().openRawResource(R.raw.blankppt07sliderels);

		return presentation.insertSlide(inputStream, relStream);
	}

}
