/*
 * When replayed, stores the arc direction in the shared GDI2State for later commands to read; it
 * draws nothing and does not check the value.
 */
package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2SetArcDirection extends GDI2Command {
    private int arcDirection;

    public GDI2SetArcDirection(int arcDirection) {
        this.arcDirection = arcDirection;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        core.setArcDirection(arcDirection);
    }
}
