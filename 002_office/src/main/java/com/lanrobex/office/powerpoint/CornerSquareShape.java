/*
 * Describes a four-sided shape in a 5 by 5 path box whose top edge slopes from one fifth down on
 * the left up to the top right corner; getBounds starts one fifth down to match, and no guides are
 * needed.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class CornerSquareShape extends ShapeGeometry3
{
    public CornerSquareShape() {
    }
    
    @Override
    public IntRect getBounds()
    {
        return new IntRect(0, (int)( height/5.0), (int)width, (int)height);
    }
    
    @Override
    public List getPaths()
    {
        ArrayList paths = new ArrayList();
        PathData path = new PathData();
        path.setWidth( 5.0);
        path.setHeight( 5.0);
        path.addCommand(new MoveToCommand(0.0, 1.0));
        path.addCommand(new LineToPoint(5.0, 0.0));
        path.addCommand(new LineToPoint(5.0, 5.0));
        path.addCommand(new LineToPoint(0.0, 5.0));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void computeGuides()
    {
    }
}
