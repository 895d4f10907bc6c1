/*
 * Base type for selectable drawing objects; its selectObject does nothing, and GDI2Font overrides
 * it.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

public class GDI2Object {

    public GDI2Object() {
    }

    public void selectObject(Graphics2D g2, GDI2State state) {
    }
}
