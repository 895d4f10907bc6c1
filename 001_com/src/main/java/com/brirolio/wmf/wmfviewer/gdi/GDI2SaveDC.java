/*
 * Asks the state to save its current settings, so that a matching restore command can return to
 * them.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SaveDC
        extends GDI2Command {

    public void paint(Graphics2D g2, GDI2State state) {

        state.saveDC();
    }
}
