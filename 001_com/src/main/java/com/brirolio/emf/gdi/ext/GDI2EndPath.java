/*
 * Ends a path bracket; it only calls the base paint and does not itself touch g2's path.
 */
package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2EndPath extends GDI2Command {

    @Override
    public void paint(Graphics2D g, GDI2State state) {
        super.paint(g, state);
    }
}
