/*
 * Draws metafile records onto an Android Canvas backed by a Bitmap and holds the graphics state
 * that records change: paints, current and accumulated paths, text settings, raster-op mode, and
 * the mapping mode with window and viewport values. setBounds must run before setBitmap, which
 * builds the canvas and new paints and then calls recomputeMapping to turn bounds, mode, origins
 * and extents into the canvas matrix. Fill and stroke calls either draw at once or, while path
 * recording is on, append to the accumulator path. pushState and popState keep paints, matrix,
 * clip, accumulator, transform and fill type on a stack, and an integer-keyed table holds objects
 * that records create.
 */
package com.lanrobex.mfconverter.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region.Op;
import android.text.TextPaint;
import android.util.SparseArray;

import com.lanrobex.build.AppLog;
import com.lanrobex.mfconverter.emf.model.text.TextOutRecord;
import com.lanrobex.mfconverter.emf.enums.MapModeEnum;
import com.lanrobex.mfconverter.emf.enums.Rop2Enum;
import com.lanrobex.mfconverter.emf.records.SetTextAlign.TextAlignmentMode;
import com.lanrobex.mfconverter.option.AbstractBinaryReader;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.option.ConversionOptions;

import java.util.Stack;

/**
 * Encapsulates basic rendering into a android.graphics.Canvas.
 */
public class CanvasRenderer<R extends GraphicsObject> implements RenderContext {
    /**
     * DEVICE ATTRIBUTES
     */
    private ConversionOptions device;

    /**
     * source reader.
     */
    private BinaryReader source;

    /**
     * canvas
     */
    private Canvas canvas;

    /**
     * Bitmap.
     */
    private Bitmap bitmap;

    /**
     * Canvas BaseMatrix.
     */
    private Matrix baseMatrix;

    /**
     * depth.
     */
    private int depth;

    /**
     * Scratch buffer for Matrix.getValues in adjustStrokeWidth, reused on every call rather than
     * allocated per stroke.
     */
    private float[] matrixValues = new float[9];
    /**
     * stroke paint.
     */
    private Paint strokePaint;

    /**
     * text paint.
     */
    protected TextPaint textPaint;

    /**
     * fill paint.
     */
    private Paint fillPaint;

    /**
     * path to draw.
     */
    private Path currentPath;

    /**
     * global coordinate transform.
     */
    private Matrix transform;

    /**
     * accumulator for multi-ended paths.
     */
    private Path pathAccumulator;

    /**
     * current type of filling.
     */
    private Path.FillType fillType;

    /**
     * current bounds
     */
    private Rect bounds;

    /**
     * pattern bitmap for fills
     */
    private Bitmap fillBitmap;

    /**
     * object table
     */
    protected SparseArray<RenderObject> objectTable = new SparseArray<RenderObject>();

    /**
     * saved states.
     */
    Stack<SavedRenderState> stateStack = new Stack<SavedRenderState>();

    /**
     * should we use bounds adjust.
     */
    private boolean boundsAdjust = false;

    /**
     * Bk Color
     */
    private int bkColor;

    /**
     * Bk Mode
     */
    private int bkMode;

    /**
     * should we use fill bitmap.
     */
    private boolean useFillBitmap = false;

    /**
     * graphics mode.
     */
    private int graphicsMode;

    /**
     * scale from the mapped bounds to the canvas.
     */
    private float scaleX = 1.0f, scaleY = 1.0f;

    /**
     * current window origin, extent, viewport origin and extent. (for applying
     * windows and viewports)
     */
    private Point windowOrigin = null, viewportOrigin = null;
    /**
     * Only the width and height of these extents are read in recomputeMapping, never their left or
     * top; the origin/extent pairs are applied only when both halves of a pair are set.
     */
    private Rect windowExtent = null, viewportExtent = null;

    /**
     * rop2
     */
    private Rop2Enum rop2Mode = Rop2Enum.R2_COPYPEN;

    /**
     * TEXT Align
     */
    private int textAlign = 0;

    /**
     * Text Color
     */
    private int textColor;

    /**
     * Text Escapement
     */
    private float escapement = 0;

    /**
     * Text Orientation
     */
    private float orientation = 0;

    /**
     * do we record a path accumulation?
     */
    private boolean pathRecording = false;

    /**
     * Mapping Mode
     */
    private MapModeEnum mapMode;

    /**
     * Constructor.
     */
    public CanvasRenderer(BinaryReader source, ConversionOptions device) {
        // Depth starts at 1 and the mapping mode at MM_TEXT; canvas, paints and bounds stay null
        // until setBounds and setBitmap run.
        this.depth = 1;
        this.fillBitmap = null;
        this.source = source;
        this.mapMode = MapModeEnum.MM_TEXT;

        // fillWithPattern reads the bitmap config from this device, so a null device works only as
        // long as no pattern fill is drawn.
        setDevice(device);
    }

    /**
     * Sets the device.
     *
     * @param status
     *            the device context.
     */
    public void setDevice(ConversionOptions status) {
        this.device = status;
    }

    /**
     * Returns the device.
     *
     * @return the device context.
     */
    public ConversionOptions getDevice() {
        return device;
    }

    /**
     * Fills path with fillBitmap.
     *
     * @param path
     *            path to fill.
     */
    private void fillWithPattern(Path path) {
        // With no pattern bitmap the fill draws nothing at all, even though useFillBitmap is true.
        if (fillBitmap == null) {
            return;
        }
        // The save here and the restore in the finally block undo both the clip and the identity
        // matrix set below, even if drawing throws.
        canvas.save();
        try {
            canvas.clipPath(path);

            // Path bounds are mapped into device pixels so the tile bitmap matches the on-screen
            // size; for example bounds 0..50 under a scale of 2 give a bitmap 100 pixels wide.
            Matrix m = canvas.getMatrix();
            RectF pathBounds = new RectF();
            path.computeBounds(pathBounds, true);
            m.mapRect(pathBounds);

            // Math.max(1, ...) keeps the bitmap at least 1x1, because Bitmap.createBitmap rejects
            // a zero width or height, which a flat path would produce.
            Bitmap patternBitmap = Bitmap.createBitmap(Math.max(1, (int) pathBounds.width()),
                    Math.max(1, (int) pathBounds.height()), device.getConfig());
            try {

                Canvas patternCanvas = new Canvas(patternBitmap);
                Rect dstRect = new Rect();
                // Tiles fillBitmap across the scratch bitmap at its own pixel size; for a 100x40
                // area and an 8x8 pattern, columns start at 0, 8, ..., 96 and the last tile is cut
                // off at the bitmap edge.
                for (int i = 0; i < patternBitmap.getWidth(); i += fillBitmap
                        .getWidth()) {
                    for (int j = 0; j < patternBitmap.getHeight(); j += fillBitmap
                            .getHeight()) {
                        dstRect.left = i;
                        dstRect.right = i + fillBitmap.getWidth();
                        dstRect.top = j;
                        dstRect.bottom = j + fillBitmap.getHeight();
                        patternCanvas.drawBitmap(fillBitmap, null, dstRect,
                                null);
                    }
                }
                // Identity matrix because pathBounds are already in device pixels, so the tiled
                // bitmap is drawn unscaled; floor and ceil widen the target to whole pixels, and
                // the clip set above still limits the drawing to the path's shape.
                canvas.setMatrix(new Matrix());
                canvas.drawBitmap(patternBitmap, null, new Rect(
                        (int) Math.floor(pathBounds.left), (int) Math.floor(pathBounds.top),
                        (int) Math.ceil(pathBounds.right), (int) Math.ceil(pathBounds.bottom)),
                        null);
            } finally {
                // The scratch bitmap is created anew for every pattern fill, so it is recycled as
                // soon as it has been drawn.
                patternBitmap.recycle();
            }
        } finally {
            canvas.restore();
        }
    }

    /**
     * Returns the lowest free index in the object table.
     */
    private int allocateObjectSlot() {
        // -1 marks "no free slot found yet"; an empty table gives max 0, and the loop below then
        // returns 0.
        int newIndex = -1;
        int size = objectTable.size();
        int max = 0;

        if (size > 0) {
            // SparseArray keeps its keys sorted, so the last key is the largest handle in use.
            max = objectTable.keyAt(size - 1);
        }

        // Takes the first key from 0 to max that is absent or maps to null; with keys {0,1,3} the
        // result is 2, and with {0,1,2} no gap exists, so max + 1 = 3 is used.
        for (int i = 0; i <= max; i++) {
            int index = objectTable.indexOfKey(i);
            if (index < 0 || objectTable.get(i) == null) {
                newIndex = i;
                break;
            }
        }
        if (newIndex < 0) {
            newIndex = max + 1;
        }
        return newIndex;
    }

    /**
     * Adjusts stroke width to scaled size.
     */
    private void adjustStrokeWidth() {
        // Only positive widths are adjusted; a width of 0 is left to Android's one-pixel hairline
        // drawing.
        if (strokePaint.getStrokeWidth() > 0) {
            float newWidth = strokePaint.getStrokeWidth();
            Matrix m = canvas.getMatrix();
            m.getValues(matrixValues);
            // If the width maps to under one device pixel on both axes, it is raised so that it
            // maps to exactly one pixel on the smaller-scaled axis; for example width 0.5 with
            // scales 0.2 and 0.4 becomes 1/0.2 = 5 units, and that width stays on the shared
            // stroke paint for later strokes.
            if (matrixValues[Matrix.MSCALE_X] * newWidth < 1.0f &&
                    newWidth * matrixValues[Matrix.MSCALE_Y] < 1.0f) {
                float scale = Math.min(
                        matrixValues[Matrix.MSCALE_X],
                        matrixValues[Matrix.MSCALE_Y]
                );
                strokePaint.setStrokeWidth(1.0f / scale);
            }
        }
    }

    /**
     * Read bounds of source stream.
     *
     * @param result
     *            bounds saved here.
     */
    private void readSourceBounds(Rect result) {
        // Copies the reader's minX, minY, maxX and maxY, truncated to int; the source must be an
        // AbstractBinaryReader for this cast to succeed.
        final AbstractBinaryReader srcAbstractBinaryReader = (AbstractBinaryReader) source;
        result.left = (int) srcAbstractBinaryReader.minX;
        result.top = (int) srcAbstractBinaryReader.minY;
        result.right = (int) srcAbstractBinaryReader.maxX;
        result.bottom = (int) srcAbstractBinaryReader.maxY;

        // A zero-width or zero-height range is widened by 10 units so the scale that
        // recomputeMapping derives from it stays finite.
        if (result.left == result.right) {
            result.right += 10;
        }
        if (result.top == result.bottom) {
            result.bottom += 10;
        }
    }

    /**
     * Updates the rop2 in the specified paint.
     */
    private void applyRop2(Paint paint) {
        // Maps the raster-op mode to a Porter-Duff transfer mode on the given paint; R2_BLACK and
        // R2_WHITE also overwrite the color, and any mode without a case keeps the paint's current
        // transfer mode and turns its color black.
        Rop2Enum drawmode = this.getRop2Mode();
        switch (drawmode) {
            case R2_XORPEN:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                break;
            case R2_BLACK:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                paint.setColor(Color.BLACK);
                break;
            case R2_WHITE:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                paint.setColor(Color.WHITE);
                break;
            case R2_NOTCOPYPEN:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                break;
            case R2_NOP:
                // DST keeps the destination pixels, so drawing in this mode leaves the canvas
                // unchanged.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
                break;
            case R2_COPYPEN:
                // default paint is copypen, but we already set the
                // color (since the paint object is reused)
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                paint.setColor(paint.getColor());
                break;
            default:
                paint.setColor(Color.BLACK);
        }
    }

    /**
     * Returns true if path is accumulated in current path.
     *
     * @param path
     *            the path.
     * @return true if path is accumulated in current path.
     */
    private boolean shouldAccumulatePath(Path path) {
        // The accumulator itself is excluded so that filling or stroking the accumulated path
        // draws it instead of appending it to itself.
        return pathRecording && pathAccumulator != null
                && pathAccumulator != path;
    }

    /**
     * addPath.
     */
    @Override
    public void addPath(Path path) {
        // Throws a NullPointerException when no accumulator is set; fillPathOrAccumulate and
        // strokePathOrAccumulate reach this only after shouldAccumulatePath has confirmed one
        // exists.
        pathAccumulator.addPath(path);
    }

    /**
     * Clip rectangle by considering coordinate transformation
     */
    @Override
    public void clipRect2(Rect rect) {
        // The rectangle is mapped through the current matrix into device pixels and compared with
        // the canvas area; if it lies wholly off the canvas, the existing clip is kept rather than
        // replaced by an empty one.
        Matrix m = getCanvas().getMatrix();
        RectF withM = new RectF(rect);
        m.mapRect(withM);
        RectF baseRect = new RectF(0, 0, getCanvas().getWidth(), getCanvas()
                .getHeight());
        boolean clipNonZero = RectF.intersects(withM, baseRect);
        if (clipNonZero) {
            getCanvas().clipRect(rect, Op.REPLACE);
        }
    }

    /**
     * Draws text.
     */
    @Override
    public void drawTextAt(TextOutRecord textout, int kerning,
                           float horScale, float verScale) {
        drawTextAt(textout, kerning, horScale, verScale, 1.0F);
    }

    /**
     * Draws text with its size scaled by the given factor.
     */
    public void drawTextAt(TextOutRecord textout, int kerning,
                           float horScale, float verScale, float sizeScale) {

        // Set text align
        if ((textAlign & TextAlignmentMode.TA_CENTER.getValue()) == TextAlignmentMode.TA_CENTER.getValue())
            textPaint.setTextAlign(Align.CENTER);
        else if ((textAlign & TextAlignmentMode.TA_RIGHT.getValue()) != 0)
            textPaint.setTextAlign(Align.RIGHT);
        else
            textPaint.setTextAlign(Align.LEFT);

        // hv becomes the baseline y: the reference y for TA_BASELINE, the reference raised by the
        // font's extent below the baseline for TA_BOTTOM, and otherwise the reference lowered by
        // the text size, so y = 100 at size 12 gives 112.
        int hv = 0;

        // Set vertical position
        if ((textAlign & TextAlignmentMode.TA_BASELINE.getValue()) == TextAlignmentMode.TA_BASELINE.getValue())
            hv = textout.getReference().y;
        else if ((textAlign & TextAlignmentMode.TA_BOTTOM.getValue()) != 0)
            hv = (int) (textout.getReference().y - textPaint.getFontMetrics().bottom);
        else
            hv = (int) (textout.getReference().y + textPaint.getTextSize());

        // The current matrix is saved so the rotations below affect only this text; it is put back
        // at the end.
        Matrix m = getCanvas().getMatrix();
        // Canvas.rotate turns clockwise on screen for positive degrees, so 360 minus the
        // escapement turns the text the other way about its reference point; angles that are
        // multiples of 360 are skipped.
        if (escapement % 360 != 0) {
            getCanvas().rotate(360 - escapement, textout.getReference().x,
                    textout.getReference().y);
        }

        // Orientation is applied on top of escapement, so the two add up; escapement 30 and
        // orientation 30 turn the text 60 degrees.
        if (orientation % 360 != 0) {
            getCanvas().rotate(360 - orientation, textout.getReference().x,
                    textout.getReference().y);
        }

        // Set paint
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The color comes from the value stored by setTextColor, not from the paint that was
        // passed in, and it is written onto the shared text paint.
        textPaint.setColor(textColor);

        Rect r = new Rect();
        this.textPaint.getTextBounds(textout.getText(), 0, textout.getText().length(),
                r);

        // Width of the last character
        float[] dummy = new float[1];
        String txt = textout.getText();
        if (txt.length() > 0)
            textPaint.getTextWidths(txt.charAt(txt.length() - 1) + "", dummy);
        // The original size is kept so the scaled size set below can be undone once the text is
        // drawn.
        float textSize = textPaint.getTextSize();

        // Apply stretch
        if (sizeScale != 1.0F) {
            // For example size 20 with sizeScale 1.5 draws at 30, and the size is set back to 20
            // afterwards.
            textPaint.setTextSize(textSize * sizeScale);
        }

        // Apply kerning
        if (textout.getDxOffset() > 0 && txt.length() > 0
                && textout.getDx() != null
                && textout.getDx().length >= txt.length() - 1) {
            // Builds x,y pairs, one per character: the first at the reference point, and each
            // later one advanced by the Dx entry before it; with x = 10 and Dx {5, 7} for three
            // characters, x runs 10, 15, 22, all on baseline hv, so at least length - 1 Dx entries
            // are needed.
            float[] kernedText = new float[textout.getText().length() * 2];
            kernedText[0] = textout.getReference().x;
            kernedText[1] = hv;
            for (int i = 2; i < kernedText.length; i += 2) {
                kernedText[i] = kernedText[i - 2] + textout.getDx()[i / 2 - 1];
                kernedText[i + 1] = hv;
            }
            getCanvas().drawPosText(textout.getText(), kernedText, this.textPaint);
        } else {
            // Without usable Dx values the text is laid out with the paint's own advances,
            // starting at the reference x.
            getCanvas().drawText(textout.getText(), textout.getReference().x, hv,
                    textPaint);
        }

        if (sizeScale != 1.0F) {
            textPaint.setTextSize(textSize);
        }

        // Restoring the saved matrix removes the escapement and orientation rotations for later
        // drawing.
        getCanvas().setMatrix(m);
    }

    /**
     * fillPath.
     */
    @Override
    public void fillPath(Path path) {
        // Not forced, so while path recording is active the path is appended to the accumulator
        // rather than filled.
        fillPathOrAccumulate(path, false);
    }

    /**
     * fillPathOrAccumulate.
     */
    @Override
    public void fillPathOrAccumulate(Path path, boolean force) {
        // A null path is logged and ignored rather than drawn.
        if (path == null) {
            AppLog.warn("fill: path is null!");
            return;
        }

        // Forced calls, or calls made while not recording, draw at once; otherwise the path only
        // grows the accumulator.
        if (shouldAccumulatePath(path) && !force)
            addPath(path);
        else {
            // Fill
            if (useFillBitmap)
                fillWithPattern(path);
            else {

                // transform path, if required
                if (transform != null)
                    path.transform(transform);

                // In the solid branch the optional transform has already been applied to the path
                // in place, changing the caller's Path object, and applyRop2 may also change the
                // paint's color before the path is drawn.
                applyRop2(fillPaint);
                fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                canvas.drawPath(path, fillPaint);
            }
        }
    }

    @Override
    public int getDepth() {
        // Depth is only stored and returned here; the constructor starts it at 1.
        return depth;
    }

    /**
     * getBitmap.
     */
    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public Paint getFillPaint() {
        return this.fillPaint;
    }

    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public Path getCurrentPath() {
        return currentPath;
    }

    @Override
    public FillType getFillType() {
        return fillType;
    }

    @Override
    public int getGraphicsMode() {
        return graphicsMode;
    }

    @Override
    public MapModeEnum getMapMode() {
        return mapMode;
    }

    @Override
    public Path getPathAccumulator() {
        return pathAccumulator;
    }

    @Override
    public Matrix getTransform() {
        return transform;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    public Rop2Enum getRop2Mode() {
        return rop2Mode;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    /**
     * setBitmap.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        // Bitmap
        this.bitmap = bitmap;

        // Reset canvas
        canvas = new Canvas(bitmap);

        // Clear the canvas
        Paint bg = new Paint();
        bg.setColor(0x00000000);
        canvas.drawPaint(bg);

        setCanvas(canvas);

        // The fresh canvas matrix becomes the base that recomputeMapping builds on; bounds must
        // already be set, because its width and height are read just below.
        baseMatrix = canvas.getMatrix();
        // These ratios are worked out again by recomputeMapping right after; a bitmap 200 pixels
        // wide over bounds 1000 units wide gives scaleX 0.2.
        scaleX = (float) canvas.getWidth() / bounds.width();
        scaleY = (float) canvas.getHeight() / bounds.height();
        recomputeMapping();

        // Reset current path
        pathAccumulator = null;
        // Paths and the accumulator are cleared, so recording appends nothing until
        // setPathAccumulator supplies a new accumulator.
        currentPath = null;
        // Even-odd is the starting rule; this class only stores and saves the fill type and never
        // applies it to a path itself.
        fillType = FillType.EVEN_ODD;

        // Reset paints
        strokePaint = new Paint();
        // New paints drop any settings left from earlier drawing: the stroke paint is black in
        // STROKE style, and the fill and text paints start black.
        strokePaint.setColor(Color.BLACK);
        strokePaint.setDither(false);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setColor(Color.BLACK);

        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);

        // Reset clip
        resetClip();
    }

    @Override
    public boolean isPathRecording() {
        return pathRecording;
    }

    /**
     * restoreState.
     */
    public void restoreState(SavedRenderState state) {
        // The saved Paint objects are the same instances held at pushState, not copies;
        // setFillPaint also turns pattern filling off.
        setFillPaint(state.getFillPaint());
        setStrokePaint(state.getStrokePaint());
        setTextPaint(state.getTextPaint());
        // The saved matrix is set before the clip, because getClipBounds returned the clip bounds
        // in that matrix's coordinates; the clip is then intersected with the full-canvas clip
        // that popState has just set.
        getCanvas().setMatrix(state.getMatrix());
        getCanvas().clipRect(state.getClipBounds());

        setPathAccumulator(state.getPathAccumulator());
        setTransform(state.getTransform());
        setFillType(state.getFillType());
    }

    @Override
    public RenderObject getObject(int handle) {
        // Returns null for a handle that has never been stored.
        return objectTable.get(handle);
    }

    /**
     * resetClip.
     */
    @Override
    public void resetClip() {
        // The identity matrix makes the full-canvas rectangle count in device pixels; REPLACE
        // discards any earlier clip, and the caller's matrix is put back afterwards.
        Matrix m = canvas.getMatrix();
        canvas.setMatrix(new Matrix());
        canvas.clipRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()),
                Op.REPLACE);
        canvas.setMatrix(m);
    }

    @Override
    public void recomputeMapping() {
        // These local factors come from the window and viewport extents in anisotropic mode and
        // otherwise stay 1; the fields this.scaleX and this.scaleY hold the canvas-to-area ratio,
        // and the final scale is the product of the two.
        float scaleX = 1.0F;
        float scaleY = 1.0F;

        // Each call starts again from the base matrix, so repeated calls do not compound earlier
        // mappings.
        Matrix m = new Matrix(baseMatrix);

        Rect r = new Rect(bounds);
        // The offsets move the area's top-left corner to the canvas origin before scaling; bounds
        // starting at (-50, 20) give offsets (50, -20).
        int offX = -r.left, offY = -r.top;

        // Adjust bounding box
        if (boundsAdjust) {
            // With bounds adjustment on, the reader's own min and max extents replace the bounds
            // that were set.
            readSourceBounds(r);
            offX = -r.left;
            offY = -r.top;
        }

        if (mapMode == MapModeEnum.MM_ANISOTROPIC) {
            // MM_ANISOTROPIC mapping mode
            if (viewportExtent != null && windowExtent != null) {

                // A zero width in either extent leaves scaleX at 1, so there is no division by
                // zero; the offset is divided by the factor and truncated to int so it survives
                // the combined postScale, for example viewport 200 over window 100 gives 2 and an
                // offset of -10 becomes -5.
                if (windowExtent.width() != 0 && viewportExtent.width() != 0) {
                    scaleX = (((float) viewportExtent.width()) / windowExtent
                            .width());
                    offX /= scaleX;
                }

                if (windowExtent.height() != 0
                        && viewportExtent.height() != 0) {
                    scaleY = (((float) viewportExtent.height()) / windowExtent
                            .height());
                    offY /= scaleY;
                }
            } else if (!boundsAdjust) {
                Rect r2 = new Rect();

                readSourceBounds(r2);

                // This applies only when exactly one extent is set and neither adjustment nor a
                // full extent pair applies: content extents under half the bounds on both axes
                // become the mapped area, so bounds 1000x800 with content 300x200 switch to the
                // content rectangle.
                if (r2.width() < r.width() / 2.0f
                        && r2.height() < r.height() / 2.0f
                        && (viewportExtent != null || windowExtent != null)) {

                    // force to new bounds
                    r = r2;
                    offX = -r2.left;
                    offY = -r2.top;
                }
            }
        } else {
            // Outside anisotropic mode, the window pair takes precedence over the viewport pair;
            // if neither pair is complete, the bounds (or the adjusted bounds) stay as the mapped
            // area.
            if (windowOrigin != null && windowExtent != null) {
                r.left = windowOrigin.x;
                r.right = windowOrigin.x + windowExtent.width();
                r.top = windowOrigin.y;
                r.bottom = windowOrigin.y + windowExtent.height();
                offX = -r.left;
                offY = -r.top;
            } else if (viewportOrigin != null && viewportExtent != null) {
                r.left = viewportOrigin.x;
                r.right = viewportOrigin.x + viewportExtent.width();
                r.top = viewportOrigin.y;
                r.bottom = viewportOrigin.y + viewportExtent.height();
                offX = -r.left;
                offY = -r.top;
            }
        }

        // Canvas size divided by the size of the mapped area; a 400-pixel canvas over a window
        // 2000 units wide gives 0.2.
        this.scaleX = (float) this.canvas.getWidth() / r.width();
        this.scaleY = (float) this.canvas.getHeight() / r.height();

        // Translate first, then scale: when the local factor is 1, the area's left edge maps to x
        // 0 and its right edge to the canvas width.
        m.postTranslate(offX, offY);
        m.postScale(this.scaleX * scaleX, this.scaleY * scaleY);
        canvas.setMatrix(m);
    }

    /**
     * popState.
     */
    @Override
    public void popState() {
        // The clip is reset first because restoreState only intersects with the saved clip; with
        // an empty stack, resetting the clip is all this call does.
        resetClip();
        if (!stateStack.empty()) {
            restoreState(stateStack.pop());
        }
    }

    /**
     * saveState.
     */
    public SavedRenderState createSavedState() {
        // The holder is itself a CanvasRenderer built with a null source and null device and is
        // used only for its getters and setters; the matrix and clip bounds are fresh copies taken
        // from the canvas, while the paints, accumulator and transform are kept by reference.
        SavedRenderState state = new SavedRenderState();
        state.setFillPaint(getFillPaint());
        state.setStrokePaint(getStrokePaint());
        state.setTextPaint(getTextPaint());
        state.setMatrix2(canvas.getMatrix());
        state.setClipBounds(canvas.getClipBounds());
        state.setPathAccumulator(getPathAccumulator());
        state.setTransform(getTransform());
        state.setFillType(getFillType());
        return state;
    }

    /**
     * saveState.
     */
    @Override
    public void pushState() {
        SavedRenderState state = createSavedState();
        // States nest last in, first out, so each popState undoes the most recent pushState.
        stateStack.push(state);
    }

    @Override
    public int addObject(RenderObject graphicsObject) {
        // Reuses the lowest free handle, so a slot emptied by storing null is filled again before
        // the table grows.
        int newIndex = allocateObjectSlot();
        putObject(newIndex, graphicsObject);
        return newIndex;
    }

    @Override
    public void putObject(int index, RenderObject obj) {
        // Overwrites any object already stored at this index.
        objectTable.put(index, obj);
    }

    @Override
    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public void setBkColor(int color) {
        // Background color and mode are only stored; no drawing in this class reads them.
        this.bkColor = color;
    }

    @Override
    public void setBkMode(int big) {
        this.bkMode = big;
    }

    @Override
    public void setBounds(Rect rect) {
        // Stored by reference and read by setBitmap and recomputeMapping, so it must be set before
        // setBitmap.
        bounds = rect;
    }

    @Override
    public void setFillPaint(Paint paint) {
        fillPaint = paint;
        // Choosing a solid paint turns pattern filling off until setFillBitmap is called again.
        useFillBitmap = false;
    }

    @Override
    public void setFillBitmap(Bitmap fillbitmap) {
        fillBitmap = fillbitmap;
        // Pattern filling stays on until the next setFillPaint, even for a null bitmap, in which
        // case fills draw nothing.
        useFillBitmap = true;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void setCurrentPath(Path linePath) {
        this.currentPath = linePath;
    }

    @Override
    public void setFillType(FillType fillType) {
        this.fillType = fillType;
    }

    @Override
    public void setBoundsAdjust(boolean boundsAdjust) {
        this.boundsAdjust = boundsAdjust;
    }

    @Override
    public void setGraphicsMode(int graphicsMode) {
        this.graphicsMode = graphicsMode;
    }

    @Override
    public void setMapMode(MapModeEnum mapMode) {
        // Null falls back to MM_TEXT; the new mode only takes effect at the next recomputeMapping
        // call.
        if (mapMode == null)
            mapMode = MapModeEnum.MM_TEXT;
        this.mapMode = mapMode;
    }

    @Override
    public void setPathAccumulator(Path path) {
        this.pathAccumulator = path;
    }

    @Override
    public void setTransform(Matrix transform) {
        // Applied in place to each path that is filled with a solid paint or stroked afterwards,
        // so the caller's Path objects are modified.
        this.transform = transform;
    }

    @Override
    public void setPathRecording(boolean pathRec) {
        // Recording has an effect only while an accumulator is also set.
        this.pathRecording = pathRec;
    }

    @Override
    public void setStrokePaint(Paint paint) {
        this.strokePaint = paint;

    }

    @Override
    public void setRop2Mode(Rop2Enum rop2Mode) {
        this.rop2Mode = rop2Mode;
    }

    @Override
    public void setTextAlign(int big) {
        // Stored as bit flags that drawTextAt tests against the TextAlignmentMode values.
        textAlign = big;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }

    @Override
    public void setOrientation(float degrees) {
        this.orientation = degrees;
    }

    @Override
    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }

    @Override
    public void setEscapement(float degrees) {
        escapement = degrees;
    }

    /**
     * Like the other origin and extent setters, this only stores the reference; the canvas matrix
     * changes at the next recomputeMapping.
     */
    @Override
    public void setViewportOrigin(Point origin) {
        this.viewportOrigin = origin;
    }

    @Override
    public void setViewportExtent(Rect extent) {
        this.viewportExtent = extent;
    }

    @Override
    public void setWindowOrigin(Point origin) {
        this.windowOrigin = origin;
    }

    @Override
    public void setWindowExtent(Rect extent) {
        this.windowExtent = extent;
    }

    @Override
    public void strokePath(Path path) {
        strokePathOrAccumulate(path, false);
    }

    /**
     * strokePath.
     */
    @Override
    public void strokePathOrAccumulate(Path path, boolean force) {
        // A null path is logged and ignored rather than stroked.
        if (path == null) {
            AppLog.warn("stroke: path is null!");
            return;
        }

        // While recording, the path is accumulated unless forced or it is
        // the accumulator itself. We skip stroking if paint is transparent.
        if (shouldAccumulatePath(path) && !force)
            addPath(path);
        else if (strokePaint.getColor() != Color.TRANSPARENT) {

            // transform path, if required
            if (transform != null) {
                // The path is transformed in place, changing the caller's Path object.
                path.transform(transform);
            }

            // Stroke
            strokePaint.setStyle(Paint.Style.STROKE);
            // setFlags replaces every flag on the stroke paint with anti-aliasing alone.
            strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setDither(false);
            // The raster op and the width adjustment both change the shared stroke paint, and
            // those changes stay for later strokes.
            applyRop2(strokePaint);
            adjustStrokeWidth();
            canvas.drawPath(path, strokePaint);
        }
    }
}
