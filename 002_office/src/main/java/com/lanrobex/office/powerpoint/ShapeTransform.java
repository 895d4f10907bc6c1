/*
 * Graphics context that holds a bounds rectangle and a matrix, each set and read back through its
 * own pair of methods.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Special instance of {@link GraphicsContext} used to return 2D transformation.
 */
public class ShapeTransform extends GraphicsContext {

    private Rect bounds2;
    private Matrix matrix;

    public ShapeTransform() {
        super(null, null);
    }

    /**
     * Returns the rectangle last passed to loadBounds, or null before any call.
     */
    public Rect nextFreeKey() {
        return bounds2;
    }

    public Matrix adjustStrokeWidth() {
        return matrix;
    }

    public void loadBounds(Rect bounds) {
        bounds2 = bounds;
    }

    public void setMatrix3(Matrix matrix) {
        this.matrix = matrix;
    }
}
