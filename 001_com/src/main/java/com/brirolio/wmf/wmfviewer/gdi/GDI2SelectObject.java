/*
 * Makes the object at a table index current by delegating to the state and passing the graphics,
 * so the object can configure the paint.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SelectObject
        extends GDI2Command {

    int index;

    public GDI2SelectObject(int index) {

        this.index = index;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.selectObject(this.index, g2);

    }
}
