/*
 * Combines the open path with the canvas clip using one of five region modes mapped to Region.Op.
 * With no path set, or with an unknown mode, the clip is unchanged. The path is left on g2, and
 * the clip is not saved here, so it lasts for the drawing that follows.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Path;
import android.graphics.Region;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2SelectClipPath extends GDI2Command {
    /**
     * Mode values 1 to 5 as read from the record. AND intersects, OR unions, XOR keeps the area
     * covered by exactly one, DIFF removes the path's area, and COPY replaces the clip with the
     * path.
     */
    public static final byte RGN_AND = 0x01;
    public static final byte RGN_OR = 0x02;
    public static final byte RGN_XOR = 0x03;
    public static final byte RGN_DIFF = 0x04;
    public static final byte RGN_COPY = 0x05;
    private int regionMode;

    public GDI2SelectClipPath(int regionMode) {
        this.regionMode = regionMode;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Path path = g2.getPath();
        if (path != null)
            switch (regionMode) {
                case GDI2SelectClipPath.RGN_AND:
                    g2.canvas.clipPath(path, Region.Op.INTERSECT);
                    break;
                case GDI2SelectClipPath.RGN_OR:
                    g2.canvas.clipPath(path, Region.Op.UNION);
                    break;
                case GDI2SelectClipPath.RGN_XOR:
                    g2.canvas.clipPath(path, Region.Op.XOR);
                    break;
                case GDI2SelectClipPath.RGN_DIFF:
                    g2.canvas.clipPath(path, Region.Op.DIFFERENCE);
                    break;
                case GDI2SelectClipPath.RGN_COPY:
                    g2.canvas.clipPath(path, Region.Op.REPLACE);
                    break;
            }

    }
}
