/*
 * Exposes a single Shape to callers through getShape.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.word.content.Shape;

public interface ShapeProvider {
    Shape getShape();
}
