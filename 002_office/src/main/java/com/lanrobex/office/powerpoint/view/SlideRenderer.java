/*
 * Paints a whole slide from three shape-view trees over a white background clipped to the slide.
 * The trees are drawn in the order master, notes, overlay, so later trees cover earlier ones. The
 * slide's pixel bounds come from the slide size converted by the overlay tree's presentation,
 * which also sizes captures and fills. update resets all three trees, rebuilds their matrices and
 * recomputes the bounds. setBackground and setNote only store values that drawing and getNote read
 * later.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;

import com.lanrobex.office.powerpoint.AbstractValue;
import com.lanrobex.office.powerpoint.ColorValue;
import com.lanrobex.office.powerpoint.FillPainter;
import com.lanrobex.office.powerpoint.PowerPointDocument;
import com.lanrobex.office.powerpoint.StyleColorOverride;
import com.lanrobex.office.powerpoint.ThemeColorProvider;

import proguard.annotation.Keep;

public class SlideRenderer {
	private DefaultFlipRenderer masterShapes;
	private AbstractValue background;
	private ColorValue backgroundEffect;
	private DefaultFlipRenderer notesShapes;
	private DefaultFlipRenderer overlayShapes;
	private Rect slideBounds;
	private PowerPointDocument slideModel;
	private SpannableStringBuilder noteText;
	private Paint paint;

	public SlideRenderer(PowerPointDocument info,
			DefaultFlipRenderer masterShapes, DefaultFlipRenderer notesShapes,
			DefaultFlipRenderer overlayShapes) {
		super();
		this.slideModel = info;
		this.masterShapes = masterShapes;
		this.notesShapes = notesShapes;
		this.overlayShapes = overlayShapes;
		// The bounds are computed here so drawOnCanvas has a clip rectangle before any update.
		computeBounds();
		paint = new Paint();
	}

	public PowerPointDocument getSlideModel() {
		return this.slideModel;
	}

	public int getSlideWidth() {
		return (int) (overlayShapes.getPresentation().getExtent(slideModel.getSlideSize()
				.getWidth()));
	}

	@Keep
	public int getActualSlideWidth() {
		// The same slide width, converted with getBaselineShift instead of getExtent and truncated
		// to int; the height getter below does the same.
		return (int) (overlayShapes.getPresentation().getBaselineShift(slideModel
				.getSlideSize().getWidth()));
	}

	public int getSlideHeight() {
		return (int) (overlayShapes.getPresentation().getExtent(slideModel.getSlideSize()
				.getHeight()));
	}

	@Keep
	public int getActualSlideHeight() {
		return (int) (overlayShapes.getPresentation().getBaselineShift(slideModel
				.getSlideSize().getHeight()));
	}

	public void resetShapes() {
		// Each view's matrix is identity until updateTransform runs, so without this step the
		// shapes would be drawn unplaced.
		masterShapes.updateTransform();
		notesShapes.updateTransform();
		overlayShapes.updateTransform();
	}

	protected void draw(Canvas canvas) {
		drawOnCanvas(canvas);
	}

	@Keep
	public Bitmap getCapture() {
		// The capture uses RGB_565, which has no alpha, and is drawn through the same path as
		// on-screen drawing. A converted width or height of zero makes createBitmap throw.
		Bitmap surface = Bitmap.createBitmap(getSlideWidth(),
				getSlideHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(surface);
		drawOnCanvas(canvas);
		return surface;
	}

	@Keep
	public void drawOnCanvas(Canvas canvas) {
		// The clip is saved and restored so it bounds only the background, not the shape trees
		// drawn after it.
		canvas.save();
		// the slide is white under its background, and where neither it, its layout nor its
		// master has one
		canvas.clipRect(slideBounds);
		canvas.drawColor(Color.WHITE);
		if (background != null) {
			drawBackground(canvas, background);
		}
		canvas.restore();

		// Each tree gets its own save and restore because each draw concatenates its matrix onto
		// the canvas.
		canvas.save();
		masterShapes.draw(canvas);
		canvas.restore();

		canvas.save();
		notesShapes.draw(canvas);
		canvas.restore();

		canvas.save();
		overlayShapes.draw(canvas);
		canvas.restore();

	}

	public void update() {
		// Resetting first marks cached layouts stale; then the matrices are rebuilt and the bounds
		// recomputed.
		masterShapes.reset();
		notesShapes.reset();
		overlayShapes.reset();
		resetShapes();
		computeBounds();
	}

	private void computeBounds() {
		float width = overlayShapes.getPresentation().getExtent(
				slideModel.getSlideSize().getWidth());
		float height = overlayShapes.getPresentation().getExtent(
				slideModel.getSlideSize().getHeight());
		// The converted sizes are truncated to whole pixels.
		slideBounds = new Rect(0, 0, (int) width, (int) height);
	}

	public void drawBackground(Canvas canvas, AbstractValue background) {
		ThemeColorProvider source = overlayShapes.getSlideInfo().getProvider();
		// The effect wraps the theme color provider, so the fill's colors resolve through the
		// override.
		if (backgroundEffect != null) {
			source = new StyleColorOverride(source, backgroundEffect);
		}

		// The fill is sized to the whole slide through the same presentation as the bounds.
		FillPainter.INSTANCE.applyFill(paint, background, source,
				getSlideWidth(), getSlideHeight(), slideModel, overlayShapes.getPresentation());
		canvas.drawRect(slideBounds, paint);
	}

	public void setBackground(AbstractValue background, ColorValue effect) {
		this.background = background;
		this.backgroundEffect = effect;
	}

	@Keep
	public SpannableStringBuilder getNote() {
		return noteText;
	}

	public void setNote(SpannableStringBuilder note) {
		this.noteText = note;
	}
}
