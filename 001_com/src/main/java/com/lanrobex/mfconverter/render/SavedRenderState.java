package com.lanrobex.mfconverter.render;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Subclass for saving the state of a {@link CanvasRenderer}
 */
public class SavedRenderState extends CanvasRenderer {
    private Matrix matrix;
    private Rect clipBounds;

    /**
     * Null constructor for a separate Canvas context not used o render.
     */
    public SavedRenderState() {
        super(null, null);
    }

    public Rect getClipBounds() {
        return this.clipBounds;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public void setClipBounds(Rect restoreClip) {
        this.clipBounds = restoreClip;
    }

    public void setMatrix2(Matrix matrix2) {
        this.matrix = matrix2;
    }

}
