/*
 * Opens a path bracket by giving g2 an empty Path. Later drawing commands then see a non-null
 * g2.getPath() and append to it instead of drawing, until a fill or stroke command draws the path
 * and clears it.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Path;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2BeginPath extends GDI2Command {
    @Override
    public void paint(Graphics2D g2, GDI2State state) {
        Path path = g2.getPath();

        if (path != null) {
            // A reused path keeps the fill type it already had, because reset clears only its
            // contours; the poly fill mode is read only when a new path is made.
            path.reset();
        } else {
            path = new Path();

            // 1 = ALTERNATE, 2 = WINDING
            switch (state.getPolyFillMode()) {
                // Any other mode leaves the new Path at its default fill type.
                case 1:
                    path.setFillType(Path.FillType.EVEN_ODD);
                    break;
                case 2:
                    path.setFillType(Path.FillType.WINDING);
                    break;
            }
        }
        g2.setPath(path);
    }

}
