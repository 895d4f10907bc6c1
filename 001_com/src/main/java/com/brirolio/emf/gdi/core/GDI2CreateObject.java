/*
 * Replays object creation by handing the stored brush, font or other GDI2Object to the drawing
 * state's createObject.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2CreateObject extends GDI2Command {
    private int type;
    GDI2Object object ;

    public GDI2CreateObject(GDI2Object object, int type) {
        this.object=object;
        this.type = type;
    }

    public GDI2CreateObject(GDI2Object object) {
        this.object=object;
    }

    public void paint(Graphics2D g2, GDI2State state) {
        state.createObject(object);
    }
}
