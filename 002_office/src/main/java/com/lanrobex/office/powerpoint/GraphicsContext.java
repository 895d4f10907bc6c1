/*
 * Holds the drawing state for rendering onto an Android bitmap: paints, paths, clip, transforms,
 * text settings and a table of objects. setBounds must come before setBitmap, which creates the
 * canvas, resets the paints and builds the viewport matrix from the bounds. fillPath and
 * strokePath copy a path through the current transform, apply the raster-op mode to the paint and
 * draw it. While clipping is enabled, those paths are instead appended to the clip path. pushState
 * and popState save and restore paints, canvas matrix, clip, transform and fill type as
 * ShapeTransform snapshots on a stack.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.SparseArray;

import java.util.Stack;

public class GraphicsContext implements DrawingContext {
	private int mode = 1;
	/**
	 * Scratch buffer reused by adjustStrokeWidth to read the canvas matrix.
	 */
	private float[] matrixValues = new float[9];
	/**
	 * Keys are small integers handed out by addObject, which reuses the lowest free one.
	 */
	protected SparseArray<RecordVisitor> objectTable = new SparseArray<RecordVisitor>();
	/**
	 * Holds the ShapeTransform snapshots pushed by pushState and popped by popState.
	 */
	Stack stateStack = new Stack();

	private int pageIndex;
	private int extraFlags;

	/**
	 * When true, updateViewportMatrix replaces the bounds with the extents read from the device
	 * reader.
	 */
	private boolean adjustBounds = false;
	private Rect bounds;

	/**
	 * setPattern turns this on and setFillPaint turns it off, so the later of the two decides how
	 * fillPath paints.
	 */
	private boolean patternMode = false;
	private Bitmap pattern = null;

	private Bitmap bitmap;
	private Canvas canvas;
	/**
	 * Canvas size divided by the size of the rectangle being mapped; updateViewportMatrix
	 * recomputes both.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private int depth;

	private Path currentPath;
	private Path.FillType fillType;
	private Paint strokePaint;
	private Paint fillPaint;
	private Path clipPath;
	private Matrix transform;

	/**
	 * Null means not set, and updateViewportMatrix then falls back to other rectangles or the
	 * bounds.
	 */
	private Point viewportOrigin = null;
	private Point windowOrigin = null;
	private Rect viewportRect = null;
	private Rect windowRect = null;
	private IndexMapper rasterOpMode = IndexMapper.R2_COPYPEN;
	/**
	 * Bit flags tested against TextAlignment2 values in drawTextScaled.
	 */
	private int textAlign = 0;
	private int textColor;
	/**
	 * Canvas matrix captured in setBitmap; every viewport matrix is built from a copy of it, so
	 * repeated updates don't compound.
	 */
	private Matrix baseMatrix;
	protected TextPaint textPaint;
	private PixelSource source;
	/**
	 * Angles in degrees; drawTextScaled rotates the canvas by 360 minus each angle around the text
	 * position.
	 */
	private float textEscapement = 0.0f;
	private float textOrientation = 0.0f;

	public void setSource(PixelSource source) {
		this.source = source;
	}

	@Override
	public PixelSource getSource() {
		return this.source;
	}

	/**
	 * Deferral of drawn paths into the clip path needs this flag and a non-null clip path.
	 */
	private boolean useClipPath = false;

	// keeps hairline strokes at least one device pixel wide
	private void adjustStrokeWidth() {
		// Zero or negative widths are left as they are.
		if (this.strokePaint.getStrokeWidth() <= 0.0f)
			return;

		float strokeWidth = this.strokePaint.getStrokeWidth();
		canvas.getMatrix().getValues(matrixValues);
		// Only widens when the width maps below one pixel on both axes, reading scale X and Y from
		// matrix entries 0 and 4. With scale 0.25 and width 2, each axis gives 0.5, so the width
		// becomes 1 / 0.25 = 4, which maps to one pixel. The new width stays on the paint for
		// later strokes.
		if ((matrixValues[0] * strokeWidth < 1.0f)
				&& (strokeWidth * matrixValues[4] < 1.0f)) {

			float scale = Math.min(matrixValues[0], matrixValues[4]);
			this.strokePaint.setStrokeWidth(1.0f / scale);
		}
	}

	/**
	 * loadBounds casts this to BinaryStreamReader, so adjusting bounds requires a reader of that
	 * type.
	 */
	private StreamReader device = null;

	public GraphicsContext(StreamReader device, PixelSource source) {
		this.device = device;
		setSource(source);
	}

	@Override
	public void clipRect(Rect clipRect) {
		// The rectangle is mapped to device pixels only to test overlap with the canvas. A clip
		// lying wholly off the canvas is ignored and the current clip kept; otherwise it replaces
		// the clip rather than intersecting it.
		Matrix currentMatrix = getCanvas().getMatrix();
		RectF newClip = new RectF(clipRect);
		currentMatrix.mapRect(newClip);
		if (RectF.intersects(newClip, new RectF(0, 0, getCanvas().getWidth(), getCanvas().getHeight())))
			getCanvas().clipRect(clipRect, Region.Op.REPLACE);
	}

	// fills the path area by tiling the pattern bitmap
	private void fillWithTiles(Path path) {
		// Pattern mode with no pattern set draws nothing.
		if (pattern == null)
			return;
		Canvas canvas = getCanvas();
		canvas.save();
		try {
			canvas.clipPath(path);
			Matrix matrix = canvas.getMatrix();
			RectF pathBounds = new RectF();
			path.computeBounds(pathBounds, true);
			// Bounds are taken in device pixels, so the temporary bitmap matches the area on
			// screen.
			matrix.mapRect(pathBounds);
			Bitmap bitmap = Bitmap.createBitmap((int) pathBounds.width(),
					(int) pathBounds.height(), this.source.getConfig());
			try {
				Canvas canvas2 = new Canvas(bitmap);
				Rect tile = new Rect();
				// Tiles start at the bitmap's top-left, and the last tile in a row or column is
				// cut off at the edge. For a 100-pixel width and a 30-pixel pattern, tiles start
				// at 0, 30, 60 and 90.
				for (int x = 0; x < bitmap.getWidth(); x += this.pattern
						.getWidth()) {
					for (int y = 0; y < bitmap.getHeight(); y += this.pattern
							.getHeight()) {
						tile.left = x;
						tile.right = (x + this.pattern.getWidth());
						tile.top = y;
						tile.bottom = (y + this.pattern.getHeight());
						canvas2.drawBitmap(this.pattern, null, tile, null);
					}
				}
				// The identity matrix is needed because the tiled bitmap is already in device
				// pixels. The destination rectangle is rounded outward, while the bitmap size was
				// truncated.
				canvas.setMatrix(new Matrix());
				canvas.drawBitmap(bitmap, null, new Rect(
						(int) Math.floor(pathBounds.left), (int) Math
								.floor(pathBounds.top), (int) Math
								.ceil(pathBounds.right),
						(int) Math.ceil(pathBounds.bottom)), null);
			} finally {
				// Frees the temporary bitmap even if drawing throws.
				bitmap.recycle();
			}
		} finally {
			// Undoes the path clip and the matrix reset from above.
			canvas.restore();
		}
	}

	@Override
	public void drawText2(PictureData2 text, int ansiCharset, float emRatio,
			float angle) {
		// Draws at the paint's current size.
		drawTextScaled(text, ansiCharset, emRatio, angle, 1.0f);
	}

	public void drawTextScaled(PictureData2 text, int ansiCharset,
			float emRatio, float angle, float scale) {
		int baseline;
		// Center is tested before right, so if both bits are set the text is centered; with
		// neither, it is left-aligned.
		if ((this.textAlign & TextAlignment2.TA_CENTER.getValue()) != 0)
			this.textPaint.setTextAlign(Paint.Align.CENTER);
		else if ((this.textAlign & TextAlignment2.TA_RIGHT.getValue()) != 0)
			this.textPaint.setTextAlign(Paint.Align.RIGHT);
		else {
			this.textPaint.setTextAlign(Paint.Align.LEFT);
		}

		// Baseline alignment uses y as given, bottom alignment lifts it by the font's bottom
		// metric, and anything else treats y as the top. For y = 100 and text size 12 under top
		// alignment, the baseline becomes 112.
		if ((this.textAlign & TextAlignment2.TA_BASELINE.getValue()) != 0)
			baseline = text.getPosition().y;
		else if ((this.textAlign & TextAlignment2.TA_BOTTOM.getValue()) != 0)
			baseline = (int) (text.getPosition().y - this.textPaint
					.getFontMetrics().bottom);
		else {
			baseline = (int) (text.getPosition().y + this.textPaint.getTextSize());
		}

		Matrix restore = getCanvas().getMatrix();
		// Rotating by 360 minus the angle equals rotating by its negative, which turns
		// counterclockwise on Android's y-down canvas. Escapement and orientation both apply,
		// around the same point.
		if (this.textEscapement % 360.0f != 0.0f)
			getCanvas()
					.rotate(360.0f - this.textEscapement,
							text.getPosition().x,
							text.getPosition().y);
		if (this.textOrientation % 360.0f != 0.0f)
			getCanvas().rotate(360.0f - this.textOrientation,
					text.getPosition().x,
					text.getPosition().y);
		// setFlags replaces all paint flags with anti-aliasing alone.
		this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setColor(this.textColor);
		Rect textBounds = new Rect();
		this.textPaint.getTextBounds(text.getText(), 0, text.getText().length(),
				textBounds);

		float[] lastCharWidth = new float[1];
		String str = text.getText();
		if (str.length() > 0) {
			this.textPaint.getTextWidths(
					"" + str.charAt(str.length() - 1),
					lastCharWidth);
		}

		float textSize = this.textPaint.getTextSize();
		if (scale != 1.0f) {
			this.textPaint.setTextSize(textSize * scale);
		}
		if (text.getWidthCount() > 0) {
			// place each character at the position given by the width array
			float[] positions;
			// Each character after the first sits at the previous x plus the previous character's
			// width, all on the same baseline. At x = 10 with widths {5, 7}, three characters land
			// at 10, 15 and 22. The widths array needs at least one entry fewer than the text
			// length.
			positions = new float[2 * text.getText().length()];
			positions[0] = text.getPosition().x;
			positions[1] = baseline;
			for (int i = 2; i < positions.length; i += 2) {
				positions[i] = (positions[(i - 2)] + text.getWidths()[(i / 2 - 1)]);
				positions[(i + 1)] = baseline;
			}
			getCanvas().drawPosText(text.getText(), positions,
					this.textPaint);
		} else {
			getCanvas().drawText(text.getText(), text.getPosition().x,
					baseline, this.textPaint);
		}
		this.textPaint.setTextSize(textSize);
		// Undoes the rotations made for this text.
		getCanvas().setMatrix(restore);
	}

	@Override
	public int getMode() {
		return mode;
	}

	// first unused key, or one past the highest key when all are taken
	private int nextFreeKey() {
		// k is the highest key, since SparseArray keeps keys sorted. With keys {0, 1, 3}, 2 is
		// returned; with {0, 1}, the loop runs past k and returns 2; an empty table gives 0. A key
		// mapped to null counts as free.
		int i = 0;
		int j = objectTable.size();
		int k = j > 0 ? objectTable.keyAt(j - 1) : 0;
		for (i = 0; i <= k; i++) {
			if (objectTable.indexOfKey(i) >= 0
					&& objectTable.get(i) != null)
				continue;
			break;
		}
		return i;
	}

	@Override
	public void pushState() {
		// The snapshot holds the paint objects themselves, so later changes to those paints also
		// show up after a pop.
		ShapeTransform gcs = captureState();
		stateStack.push(gcs);
	}

	public ShapeTransform captureState() {
		ShapeTransform gcs = new ShapeTransform();
		gcs.setFillPaint(getFillPaint());
		gcs.setStrokePaint(getStrokePaint());
		gcs.setTextPaint(getTextPaint());
		gcs.setMatrix3(getCanvas().getMatrix());
		gcs.loadBounds(getCanvas().getClipBounds());
		gcs.setClipPath(getClipPath());
		gcs.setTransform(getTransform());
		gcs.setFillType(getFillType());
		return gcs;
	}

	@Override
	public void popState() {
		// The clip is reset to the full canvas first, so the restored clip rectangle intersects
		// only the canvas. An empty stack leaves just that reset.
		resetClip();
		if (!stateStack.empty()) {
			ShapeTransform gcs = (ShapeTransform) stateStack.pop();
			applyState(gcs);
		}
	}

	private void loadBounds(Rect rect) {
		// Copies the reader's extents into rect and needs bounds to be set. An extent that starts
		// exactly at the right or bottom edge of bounds would span zero pixels; for example, minX
		// = maxX = bounds.right = 500 gives a right edge of 510. That keeps the scale divisions in
		// updateViewportMatrix away from zero width.
		BinaryStreamReader reader = (BinaryStreamReader) device;
		rect.left = ((int) reader.minX);
		rect.top = ((int) reader.minY);
		rect.right = ((int) reader.maxX);
		rect.bottom = ((int) reader.maxY);
		// widen the rect when it starts at the far edge of the bounds
		if (rect.left == bounds.right)
			rect.right += 10;
		if (rect.top == bounds.bottom)
			rect.bottom += 10;
	}

	private void applyRasterOp(Paint paint) {
		IndexMapper mode = getRasterOpMode();

		// Every case except default sets a Porter-Duff mode. Default only forces black and leaves
		// the paint's previous transfer mode in place. Colors set here stay on the paint
		// afterwards.
		switch (mode) {
		case R2_BLACK:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(Color.BLACK);
			break;
		case R2_NOTCOPYPEN:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			break;
		case R2_XORPEN:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
			break;
		case R2_NOP:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(getStrokePaint().getColor());
			break;
		case R2_COPYPEN:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(paint.getColor());
			break;
		case R2_WHITE:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(Color.WHITE);
			break;
		default:
			paint.setColor(Color.BLACK);
		}
	}

	// while clipping is enabled, other paths are collected into the clip path
	private boolean isDeferred(Path path) {
		// The clip path itself is never deferred, so it can still be drawn.
		return (this.useClipPath) && (this.clipPath != null)
				&& (this.clipPath != path);
	}

	@Override
	public void addPath(Path path) {
		// Requires a non-null clip path; fillPath and strokePath reach this only after isDeferred
		// has checked that.
		this.clipPath.addPath(path);
	}

	public void applyState(ShapeTransform gcs) {
		// Going through setFillPaint also turns pattern mode off, so a pop always ends a pattern
		// fill.
		setFillPaint(gcs.getFillPaint());
		setStrokePaint(gcs.getStrokePaint());
		setTextPaint(gcs.getTextPaint());
		getCanvas().setMatrix(gcs.adjustStrokeWidth());
		// Uses the canvas's default intersect operation, so this narrows whatever clip popState
		// left after its reset.
		getCanvas().clipRect(gcs.nextFreeKey());
		setClipPath(gcs.getClipPath());
		setTransform(gcs.getTransform());
		setFillType(gcs.getFillType());
	}

	@Override
	public RecordVisitor getObject(int key) {
		return objectTable.get(key);
	}

	@Override
	public void resetClip() {
		// identity holds the current matrix, which is restored at the end. The clip is replaced
		// while the identity matrix is set, so the full-canvas rectangle is in pixels.
		Matrix identity = canvas.getMatrix();
		canvas.setMatrix(new Matrix());
		Rect newClip = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.clipRect(newClip, Region.Op.REPLACE);
		canvas.setMatrix(identity);
	}

	@Override
	public void updateViewportMatrix() {
		float xScale = 1.0f;
		float yScale = 1.0f;
		Matrix mat = new Matrix(baseMatrix);
		// Copied so that loadBounds and the edits below don't change the stored bounds.
		Rect rectFromBounds = new Rect(bounds);
		Rect rect;

		rect = rectFromBounds;
		int x = -rect.left;
		int y = -rect.top;
		if (adjustBounds) {
			loadBounds(rect);
			x = -rect.left;
			y = -rect.top;
		}
		// In anisotropic mode with both window and viewport rectangles, scale is window size over
		// viewport size. The offset is divided by that scale, since the later scale multiplies it
		// back. A window 1000 wide over a viewport 500 wide gives xScale 2, and an offset of -100
		// becomes -50. A zero width or height leaves that axis at scale 1.
		if (mapMode == MapMode.MM_ANISOTROPIC) {
			if ((this.windowRect != null) && (this.viewportRect != null)) {
				if ((this.viewportRect.width() != 0)
						&& (this.windowRect.width() != 0)) {
					xScale = (float) this.windowRect.width()
							/ this.viewportRect.width();
					x = (int) (x / xScale);
				}
				if ((this.viewportRect.height() != 0)
						&& (this.windowRect.height() != 0)) {
					yScale = (float) this.windowRect.height()
							/ this.viewportRect.height();
					y = (int) (y / yScale);
				}
			} else if (!this.adjustBounds) {
				// Exactly one of window and viewport is set here. The reader's extents replace the
				// bounds when they are under half the bounds in both dimensions; for example,
				// 300×200 extents inside 1000×800 bounds qualify.
				Rect rect2;
				rect2 = new Rect();

				loadBounds(rect2);
				if ((rect2.width() < rect.width() / 2.0F)
						&& (rect2.height() < rect.height() / 2.0F)
						&& ((this.windowRect != null) || (this.viewportRect != null))) {
					rect = rect2;
					x = -rect.left;
					y = -rect.top;
				}
			}
		} else if ((this.viewportOrigin != null) && (this.viewportRect != null)) {
			// Outside anisotropic mode, the viewport origin and size take priority, then the
			// window origin and size, then the bounds.
			rect.left = this.viewportOrigin.x;
			rect.top = this.viewportOrigin.y;
			rect.right = (this.viewportOrigin.x + this.viewportRect.width());
			rect.bottom = (this.viewportOrigin.y + this.viewportRect.height());
			x = -rect.left;
			y = -rect.top;
		} else if ((this.windowOrigin != null) && (this.windowRect != null)) {
			rect.left = this.windowOrigin.x;
			rect.top = this.windowOrigin.y;
			rect.right = (this.windowOrigin.x + this.windowRect.width());
			rect.bottom = (this.windowOrigin.y + this.windowRect.height());
			x = -rect.left;
			y = -rect.top;
		} else {
			x = -rect.left;
			y = -rect.top;
		}

		// Maps the chosen rectangle onto the whole canvas; an 800-pixel canvas over a 400-unit
		// rectangle gives scale 2.
		scaleX = (float) canvas.getWidth() / (float) rect.width();
		scaleY = (float) canvas.getHeight() / (float) rect.height();
		// Post-translate then post-scale moves the rectangle's top-left to the origin before
		// scaling.
		mat.postTranslate(x, y);
		mat.postScale(xScale * scaleX, yScale * scaleY);

		canvas.setMatrix(mat);
	}

	@Override
	public void fillPath(Path path) {
		fillPath(path, false);
	}

	@Override
	public void fillPath(Path path, boolean force) {
		// A null path is only logged. A deferred path goes to the clip unless force is set.
		// Pattern fills skip both the transform and the raster op.
		if (path == null)
			Log.error("fill: path is null!");
		else if (isDeferred(path) && !force)
			addPath(path);
		else if (patternMode)
			fillWithTiles(path);
		else {
			if (transform != null) {
				// A copy is transformed, so the caller's path stays as it was for a later draw.
				path = new Path(path);
				path.transform(transform);
			}
			// The raster op can overwrite the fill color, and the new color stays on the paint.
			applyRasterOp(fillPaint);
			fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawPath(path, fillPaint);
		}
	}

	@Override
	public Bitmap getBitmap() {
		return this.bitmap;
	}

	@Override
	public Paint getFillPaint() {
		return this.fillPaint;
	}

	@Override
	public Canvas getCanvas() {
		return this.canvas;
	}

	@Override
	public Path getCurrentPath() {
		return this.currentPath;
	}

	@Override
	public Path.FillType getFillType() {
		return this.fillType;
	}

	@Override
	public int getDepth() {
		return this.depth;
	}

	@Override
	public MapMode getMapMode() {
		return this.mapMode;
	}

	@Override
	public Path getClipPath() {
		return this.clipPath;
	}

	@Override
	public Matrix getTransform() {
		return this.transform;
	}

	public Paint getStrokePaint() {
		return this.strokePaint;
	}

	public IndexMapper getRasterOpMode() {
		return this.rasterOpMode;
	}

	public TextPaint getTextPaint() {
		return this.textPaint;
	}

	@Override
	public void setBitmap(Bitmap bitmap) {
		// Requires bounds, which are read below. Any paints, clip path or current path set earlier
		// are replaced by fresh defaults.
		this.bitmap = bitmap;
		this.canvas = new Canvas(this.bitmap);
		Paint clearPaint = new Paint();
		clearPaint.setColor(Color.TRANSPARENT);
		canvas.drawPaint(clearPaint);
		setCanvas(canvas);
		// Captured before updateViewportMatrix changes the matrix, so it holds the canvas's
		// starting matrix.
		this.baseMatrix = canvas.getMatrix();
		int width = bounds.width();
		int height = bounds.height();
		scaleX = ((float) canvas.getWidth() / width);
		scaleY = (float) canvas.getHeight() / height;
		updateViewportMatrix();
		// With no clip path, nothing is deferred until setClipPath is called.
		this.clipPath = null;
		this.currentPath = null;
		this.fillType = Path.FillType.EVEN_ODD;
		this.strokePaint = new Paint();
		this.strokePaint.setColor(Color.BLACK);
		this.strokePaint.setDither(false);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.fillPaint = new Paint();
		this.fillPaint.setColor(Color.BLACK);
		this.textPaint = new TextPaint();
		this.textPaint.setColor(Color.BLACK);
		resetClip();
	}

	@Override
	public boolean isClipEnabled() {
		return this.useClipPath;
	}

	@Override
	public int addObject(RecordVisitor object) {
		// May reuse a key whose object was set to null.
		int key = nextFreeKey();
		setObject(key, object);
		return key;
	}

	@Override
	public void setObject(int key, RecordVisitor object) {
		objectTable.put(key, object);
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void setExtraFlags(int extraFlags) {
		this.extraFlags = extraFlags;
	}

	@Override
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	@Override
	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	@Override
	public void setFillPaint(Paint paint) {
		this.fillPaint = paint;
		this.patternMode = false;
	}

	@Override
	public void setPattern(Bitmap pattern) {
		this.pattern = pattern;
		this.patternMode = true;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public void setCurrentPath(Path currentPath) {
		this.currentPath = currentPath;
	}

	@Override
	public void setFillType(Path.FillType fillType) {
		this.fillType = fillType;
	}

	@Override
	public void setAdjustBounds(boolean adjustBounds) {
		this.adjustBounds = adjustBounds;
	}

	@Override
	public void setDepth(int depth) {
		this.depth = depth;
	}

	private MapMode mapMode = MapMode.MM_TEXT;

	@Override
	public void setMapMode(MapMode mapMode) {
		// A null map mode falls back to MM_TEXT, so updateViewportMatrix never compares against
		// null.
		this.mapMode = (mapMode == null ? MapMode.MM_TEXT : mapMode);
	}

	@Override
	public void setClipPath(Path clipPath) {
		this.clipPath = clipPath;
	}

	@Override
	public void setTransform(Matrix transform) {
		// Applied to copies of paths at draw time, not to the canvas matrix.
		this.transform = transform;
	}

	@Override
	public void setClipEnabled(boolean useClipPath) {
		this.useClipPath = useClipPath;
	}

	@Override
	public void setStrokePaint(Paint strokePaint) {
		this.strokePaint = strokePaint;
	}

	@Override
	public void setRasterOpMode(IndexMapper rasterOp) {
		this.rasterOpMode = rasterOp;
	}

	@Override
	public void setTextAlign(int align) {
		this.textAlign = align;
	}

	@Override
	public void setTextColor(int color) {
		this.textColor = color;
	}

	@Override
	public void setTextPaint(TextPaint paint) {
		this.textPaint = paint;
	}

	@Override
	public void setTextEscapement(float textEscapement) {
		this.textEscapement = textEscapement;
	}

	@Override
	public void setTextOrientation(float textOrientation) {
		this.textOrientation = textOrientation;
	}

	/**
	 * This setter and the next three only store their value; the canvas matrix changes at the next
	 * updateViewportMatrix call.
	 */
	@Override
	public void setViewportOrigin(Point viewportOrigin) {
		this.viewportOrigin = viewportOrigin;
	}

	@Override
	public void setWindowOrigin(Point windowOrigin) {
		this.windowOrigin = windowOrigin;
	}

	@Override
	public void setViewportRect(Rect viewportRect) {
		this.viewportRect = viewportRect;
	}

	@Override
	public void setWindowRect(Rect windowRect) {
		this.windowRect = windowRect;
	}

	@Override
	public void strokePath(Path path) {
		strokePath(path, false);
	}

	@Override
	public void strokePath(Path path, boolean force) {
		// A stroke whose color is Color.TRANSPARENT is skipped entirely. Null and deferred paths
		// are handled as in fillPath.
		if (path == null)
			Log.error("stroke: path is null!");
		else if (isDeferred(path) && !force)
			addPath(path);
		else if (strokePaint.getColor() != Color.TRANSPARENT) {
			if (transform != null) {
				path = new Path(path);
				path.transform(transform);
			}
			// Style, flags and dither are forced on every stroke because the paint may have come
			// from a restored state. setFlags leaves anti-aliasing as the only flag.
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setDither(false);
			applyRasterOp(strokePaint);
			// Runs after the raster op and reads the canvas matrix, not the path transform.
			adjustStrokeWidth();
			canvas.drawPath(path, strokePaint);
		}
	}

}
