/*
 * Applies a world-transform record's matrix to the drawing context in one of four modes.
 * readRecord lets the base class read its part of the record before reading the mode; until a
 * record is read, mode is null and applyTo only logs a warning.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Matrix;
import android.util.Log;

import java.io.IOException;

public class ModifyWorldTransform extends ColorTransformBase {
    public ModifyWorldTransform() {
        super(36);
    }

    @Override
    public void applyTo(DrawingContext data) {
        // Identity resets the canvas matrix, or, while a layer exists, replaces the layer matrix
        // with a fresh identity Matrix.
        if (this.mode == MatrixTransformType.MWT_IDENTITY) {
            if (data.getLayer() == null) {
                data.resetMatrix();
            } else {
                data.setLayerMatrix(new Matrix());
            }
        } else if (this.mode == MatrixTransformType.MWT_LEFTMULTIPLY) {
            if (data.isLayerActive() && data.getLayerMatrix() != null) {
                data.getLayerMatrix().preConcat(this.transform);
            } else {
                data.getCanvas().concat(this.transform);
            }
        } else if (this.mode == MatrixTransformType.MWT_RIGHTMULTIPLY) {
            if (data.getLayer() == null) {
                // Canvas.getMatrix hands back a copy, so the product must be written back with
                // setMatrix to take effect.
                Matrix matrix = data.getCanvas().getMatrix();
                boolean postConcat = matrix.postConcat(this.transform);
                data.getCanvas().setMatrix(matrix);
                if (!postConcat) {
                    Log.w("RENDER", "could not post concat on " + this.getTypeName());
                }
            } else {
                data.getLayerMatrix().postConcat(this.transform);
            }
        } else if (this.mode == MatrixTransformType.MWT_SET) {
            this.applyTransform(data);
        } else {
            Log.w("ModifyWorldTransform", "unknown!!2");
        }
    }

    @Override
    public void readRecord(StreamReader reader, int bytes) throws IOException {
        super.readRecord(reader, bytes);
        // Must follow super.readRecord, as the mode comes after the base fields.
        this.mode = MatrixTransformType.fromValue(reader.readIntH());
    }

    private MatrixTransformType mode;

    @Override
    public String toString() {
        return super.toString() + "|" + this.transform.toShortString() + " mode: " + this.mode.name();
    }
}
