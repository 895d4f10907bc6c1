/*
 * Replays an object-creation record: when painted, it registers its GDI2Object with the state
 * through createObject.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2CreateObject extends GDI2Command {
    GDI2Object object;
    private int type;

    public GDI2CreateObject(GDI2Object object, int type) {
        this.object = object;
        this.type = type;
    }

    public GDI2CreateObject(GDI2Object object) {
        this.object = object;
    }

    @Override
    public void paint(Graphics2D graphics, GDI2State gs) {
        gs.createObject(object);
    }
}
