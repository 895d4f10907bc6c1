package com.lanrobex.mfconverter.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.mfconverter.emf.model.text.TextOutRecord;
import com.lanrobex.mfconverter.emf.enums.MapModeEnum;
import com.lanrobex.mfconverter.emf.enums.Rop2Enum;
import com.lanrobex.mfconverter.option.ConversionOptions;

/**
 * Interface for a context for rendering a series of {@link RenderObject}s
 * encountered in reading a Windows metafile. This interface and the reference
 * implementation, {@link CanvasRenderer}, are intended for clients rendering
 * WMFs and EMFs.
 *
 */
public interface RenderContext {

    /**
     * Adds the object to the context and returns its index.
     *
     * @param object
     *            to add to context, cannot be <code>null</code>.
     * @return the index of the object.
     */
    int addObject(RenderObject object);

    /**
     * Returns the object with the given index in the context.
     *
     * @param index
     *            index of the object in the table
     * @return the object at given index in context or <code>null</code> if it is
     *         undefined (null index).
     */
    RenderObject getObject(int index);

    /**
     * Returns the device context object.
     *
     * @return the device.
     */
    ConversionOptions getDevice();

    /**
     * Sets the orientation angle for all subsequent text draws in degrees.
     *
     * @param degrees
     *            the angle from the horizontal to the base line of the text.
     */
    void setOrientation(float degrees);

    /**
     * Puts object at given index.
     *
     * @param index
     *            index of position to insert object
     */
    void putObject(int index, RenderObject object);

    /**
     * Sets the bitmap to be rendered into.
     *
     * @param bitmap
     *            the bitmap to render into, may not be <code>null</code>.
     */
    void setBitmap(Bitmap bitmap);

    /**
     * Sets a transform to be applied to all subsequently drawn paths before
     * they are drawn.
     */
    void setTransform(Matrix m);

    /**
     * Sets the color and style for subsequent fills.
     *
     * @param paint
     *            Android paint object, may not be <code>null</code>.
     */
    void setFillPaint(Paint paint);

    /**
     * Sets the fill type for subsequent fills.
     *
     * @param ft
     *            the new fill type.
     */
    void setFillType(Path.FillType ft);

    /**
     * Adds a the provided path to the accumulating path.
     *
     * @param path
     *            the segment to add, may not be <code>null</code>.
     */
    void addPath(Path path);

    /**
     * Fills the path, or adds it to the accumulating path while path
     * recording is active.
     *
     * @param path
     *            the path to fill.
     * @param force
     *            <code>true</code> to fill even while path recording is
     *            active.
     */
    void fillPathOrAccumulate(Path path, boolean force);

    /**
     * Sets the viewport origin through the specified point.
     *
     * @param p
     *            the viewport origin.
     */
    void setViewportOrigin(Point p);

    /**
     * Replaces the clip with the given rectangle if it lies at least partly
     * on the canvas.
     *
     * @param rect
     *            the new clip rectangle.
     */
    void clipRect2(Rect rect);

    /**
     * Sets the text paint.
     *
     * @param paint
     *            the text paint.
     */
    void setTextPaint(TextPaint paint);

    /**
     * Draws the text at the given absolute location according to the context's
     * current settings.
     *
     * @param textOutRecord
     *            the text to draw, may not be <code>null</code>.
     * @param kerning
     *            the kerning for text.
     * @param horScale
     *            the horizontal scale of the text
     * @param verScale
     *            the vertical scale of the text.
     */
    void drawTextAt(TextOutRecord textOutRecord, int kerning, float horScale,
                    float verScale);

    /**
     * Sets the mapping mode for translation from the window coordinates of the
     * WMF to the space of the output canvas.
     *
     * @param mapMode
     *            the mapping.
     */
    void setMapMode(MapModeEnum mapMode);

    /**
     * Sets rop2 mode.
     *
     * @param route
     *            the rop2 mode
     */
    void setRop2Mode(Rop2Enum route);

    /**
     * Set bounds adjustment mode. Adjusts bounds to match content.
     *
     * @param b
     *            enabled switch
     */
    void setBoundsAdjust(boolean b);

    /**
     * Returns depth.
     *
     * @return depth
     */
    int getDepth();

    /**
     * Sets end-line-angle of text in degrees.
     *
     * @param degrees
     *            of text
     */
    void setEscapement(float degrees);

    /**
     * Sets depth.
     *
     * @param d
     *            the depth
     */
    void setDepth(int d);

    /**
     * Sets a bitmap pattern for subsequent fills.
     *
     * @param fillBitmap
     *            bitmap to use as a fill pattern.
     */
    void setFillBitmap(Bitmap fillBitmap);

    /**
     * Applies the paint for subsequet stroke operations.
     *
     * @param paint
     *            Android paint object, may not be <code>null</code>.
     */
    void setStrokePaint(Paint paint);

    /**
     * Fills the given path, or adds it to the accumulating path while path
     * recording is active.
     *
     * @param path
     *            the path to fill.
     */
    void fillPath(Path path);

    /**
     * Strokes the current path if the stroke paint is not set to transparent.
     *
     * @param currentPath
     *            the path to potentially stroke.
     * @param acc
     *            <code>true</code> to stroke even while path recording is
     *            active.
     */
    void strokePathOrAccumulate(Path currentPath, boolean acc);

    /**
     * Sets the window origin at the specified point.
     *
     * @param p
     *            the point of the window origin.
     */
    void setWindowOrigin(Point p);

    /**
     * Sets the bounds within the coordinate space of the metafile being
     * rendered.
     *
     * @param bounds
     *            the current bounds.
     */
    void setBounds(Rect bounds);

    /**
     * Can be used to set recording of path accumulation active for subsequent
     * stroke/fill invocations.
     *
     * @param recording
     */
    void setPathRecording(boolean recording);

    /**
     * Returns the bitmap being used to render into.
     *
     * @return the bitmap render target.
     */
    Bitmap getBitmap();

    /**
     * Set BKColor.
     *
     * @param colorRef
     *            BK color
     */
    void setBkColor(int colorRef);

    /**
     * Sets the current path.
     *
     * @param path
     *            the current path.
     */
    void setCurrentPath(Path path);

    /**
     * Sets the viewport extent to be the specified rectangle.
     *
     * @param rect
     *            the viewport extent.
     */
    void setViewportExtent(Rect rect);

    /**
     * Returns the paint for fills.
     *
     * @return the fill paint.
     */
    Paint getFillPaint();

    /**
     * Sets Bk mode.
     *
     * @param bkMode
     *            bk mode
     */
    void setBkMode(int bkMode);

    /**
     * Sets path accumulator.
     *
     * @param path
     *            the current path.
     */
    void setPathAccumulator(Path path);

    /**
     * Sets the window extent of the WMF image.
     *
     * @param rect
     *            the window extent.
     */
    void setWindowExtent(Rect rect);

    /**
     * Returns the canvas.
     *
     * @return the canvas.
     */
    Canvas getCanvas();

    /**
     * Sets graphics mode.
     *
     * @param graphicsMode
     *            the new graphics mode.
     */
    void setGraphicsMode(int graphicsMode);

    /**
     * Draws the provided path in the context.
     *
     * @param path
     *            the path to draw.
     */
    void strokePath(Path path);

    /**
     * Returns the current path.
     *
     * @return the current path.
     */
    Path getCurrentPath();

    /**
     * Sets the text alignment when drawing text.
     *
     * @param mode
     *            the text alignment mode.
     */
    void setTextAlign(int mode);

    /**
     * Returns the current fill type.
     *
     * @return the fill type.
     */
    Path.FillType getFillType();

    /**
     * Sets the text color for subsequent operations.
     *
     * @param textColor
     *            the text color.
     */
    void setTextColor(int textColor);

    /**
     * Returns the graphics mode.
     *
     * @return the graphics mode.
     */
    int getGraphicsMode();

    /**
     * Returns the mapping mode.
     *
     * @return the mapping mode.
     */
    MapModeEnum getMapMode();

    /**
     * Returns path accumulator.
     *
     * @return path accumulator
     */
    Path getPathAccumulator();

    /**
     * Gets current matrix transform.
     *
     * @return the current matrix or <code>null</code> if no transformation is
     *         applied.
     */
    Matrix getTransform();

    /**
     * Returns <code>true</code> if in path recording state.
     *
     * @return recording
     */
    boolean isPathRecording();

	/*
     * --------------------------------------- rendering structural
	 * functionality ---------------------------------------
	 */

    /**
     * Resets clip.
     */
    void resetClip();

    /**
     * Compute mapping between the source metafile coordinate space and the
     * target canvas.
     */
    void recomputeMapping();

    /**
     * Renders a saved state off the stack.
     */
    void popState();

    /**
     * Saves the context state on the stack.
     */
    void pushState();
}
