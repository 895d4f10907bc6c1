/*
 * Draws a square figure centred in the shape's box and sized to the shorter side, as four layered
 * paths over the full width-by-height rectangle. update() turns width and height into the figure's
 * edge and inner coordinates. It must run after the size is set and before buildPaths(), which
 * only reads those fields; until then they are zero. buildPaths() returns four paths in order: a
 * filled, unstroked background rectangle with the figure's polygon as a second subpath; a Darken
 * fill of the same polygon; a stroke-only outline of the polygon with three short strokes beside
 * it; and a stroke of the outer rectangle.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonSound extends Geometry {
    private double yTop;
    private double yBottom;
    private double xLeft;
    private double xRight;
    private double yInnerTop;
    private double yInnerBottom;
    private double xInnerLeft;
    private double xInnerRight;
    private double yMidUpper;
    private double xMid;
    private double yLowerTip;

    @Override
    public void update() {
        // r is three eighths of the shorter side, so the figure square spans 2r about the box
        // centre. Example: width 160 and height 80 give r 30, yTop 10, yBottom 70, xLeft 50 and
        // xRight 110.
        double r = Math.min(this.width, this.height) * 3 / 8;
        this.yTop = (0 + this.height / 2) - r;
        this.yBottom = (this.height / 2 + r) - 0;
        this.xLeft = (0 + this.width / 2) - r;
        this.xRight = (r + this.width / 2) - 0;
        // dim equals 2r, the figure's side, and every inner coordinate is a fraction of it added
        // to yTop or xLeft. With dim 60 from the example: offset 18.75, yMidUpper 17.5, yInnerTop
        // 28.75, yInnerBottom 51.25, yLowerTip 62.5, xInnerLeft 68.75, xInnerRight 87.5 and xMid
        // 95.
        double dim = Math.min(this.width, this.height) * 3 / 4;
        double offset = 5 * dim / 16;
        this.yMidUpper = (1 * dim / 8 + this.yTop) - 0;
        this.yInnerTop = (this.yTop + offset) - 0;
        this.yInnerBottom = (this.yTop + 11 * dim / 16) - 0;
        this.yLowerTip = (7 * dim / 8 + this.yTop) - 0;
        this.xInnerLeft = (this.xLeft + offset) - 0;
        this.xInnerRight = (this.xLeft + 5 * dim / 8) - 0;
        this.xMid = (this.xLeft + 3 * dim / 4) - 0;
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();
        CommonPath path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(this.width, 0));
        path.addCommand(new LineTo(this.width, this.height));
        path.addCommand(new LineTo(0, this.height));
        path.addCommand(new CloseCommand());
        // The polygon is a narrow band from xLeft to xInnerLeft between yInnerTop and
        // yInnerBottom. It then flares out to the full figure height, yTop to yBottom, at
        // xInnerRight.
        path.addCommand(new MoveTo(xLeft, yInnerTop));
        path.addCommand(new LineTo(xLeft, yInnerBottom));
        path.addCommand(new LineTo(xInnerLeft, yInnerBottom));
        path.addCommand(new LineTo(xInnerRight, yBottom));
        path.addCommand(new LineTo(xInnerRight, yTop));
        path.addCommand(new LineTo(xInnerLeft, yInnerTop));
        path.addCommand(new CloseCommand());
        paths.add(path);
        path = new CommonPath();
        path.setExtrusionOk(false);
        // The same polygon again, filled with the Darken mode and not stroked, layered over the
        // first path.
        path.setFill(CommonPath.Fill.Darken);
        path.setStroke(false);
        path.addCommand(new MoveTo(xLeft, yInnerTop));
        path.addCommand(new LineTo(xLeft, yInnerBottom));
        path.addCommand(new LineTo(xInnerLeft, yInnerBottom));
        path.addCommand(new LineTo(xInnerRight, yBottom));
        path.addCommand(new LineTo(xInnerRight, yTop));
        path.addCommand(new LineTo(xInnerLeft, yInnerTop));
        path.addCommand(new CloseCommand());
        paths.add(path);
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveTo(xLeft, yInnerTop));
        path.addCommand(new LineTo(xInnerLeft, yInnerTop));
        path.addCommand(new LineTo(xInnerRight, yTop));
        path.addCommand(new LineTo(xInnerRight, yBottom));
        path.addCommand(new LineTo(xInnerLeft, yInnerBottom));
        path.addCommand(new LineTo(xLeft, yInnerBottom));
        path.addCommand(new CloseCommand());
        // Three open strokes run from xMid to xRight: one rising to yMidUpper, one level at
        // mid-height and one falling to yLowerTip. The MoveTo before each one keeps them
        // unconnected.
        path.addCommand(new MoveTo(xMid, yInnerTop));
        path.addCommand(new LineTo(xRight, yMidUpper));
        path.addCommand(new MoveTo(xMid, height / 2));
        path.addCommand(new LineTo(xRight, height / 2));
        path.addCommand(new MoveTo(xMid, yInnerBottom));
        path.addCommand(new LineTo(xRight, yLowerTip));
        paths.add(path);
        path = new CommonPath();
        // The last path only outlines the whole box; unlike the first two paths, its stroke is not
        // turned off here.
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(this.width, 0));
        path.addCommand(new LineTo(this.width, this.height));
        path.addCommand(new LineTo(0, this.height));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }


}
