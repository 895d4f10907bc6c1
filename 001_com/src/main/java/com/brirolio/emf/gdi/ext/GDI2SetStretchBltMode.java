/*
 * When replayed, writes the stretch mode into the shared GDI2State; it draws nothing and passes
 * the value through unchecked.
 */
package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2SetStretchBltMode extends GDI2Command {
    int stretchMode;

    public GDI2SetStretchBltMode(int mode) {
        stretchMode = mode;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        core.setStretchBltMode(stretchMode);
    }
}
