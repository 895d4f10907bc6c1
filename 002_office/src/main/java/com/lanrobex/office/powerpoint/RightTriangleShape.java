/*
 * Produces a single unfilled open path that runs along the top edge and down the right edge of the
 * bounds. There are no adjust values, so computeGuides has nothing to derive and getPaths reads
 * only the width and height.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class RightTriangleShape extends ShapeGeometry3 {
    @Override
    public IntRect getTextRect() {
        return new IntRect(0, 0, (int) this.width, (int) this.height);
    }

    @Override
    public List getPaths() {
        final List paths = new ArrayList();
        final PathData result_0 = new PathData();
        {
            result_0.setFill(FillMode.None);
            result_0.addCommand(new MoveToCommand(0.0, 0.0));
            result_0.addCommand(new LineToPoint(this.width, 0.0));
            result_0.addCommand(new LineToPoint(this.width, this.height));
        }
        paths.add(result_0);
        return paths;
    }

    @Override
    public void computeGuides() {
    }
}
