/*
 * Base drawing record; paint is a no-op that subclasses override to replay.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

public class GDI2Command {
    public void paint(Graphics2D g2, GDI2State state) {
    }
}
