/*
 * Replays object deletion by passing the stored index to the state's deleteObject.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2DeleteObject extends GDI2Command {
    int index;

    public GDI2DeleteObject(int i) {
        index = i;
    }

    public void paint(Graphics2D g2, GDI2State state) {
        state.deleteObject(index);
    }
}
