/*
 * Builds a rectangle whose bottom-right corner is folded over, sized by one adjustment value, adj.
 * update clamps adj and turns it into the corner points that buildPaths reads, so update must run
 * after width and height are set and before buildPaths. The paths are the body with the corner cut
 * off, a flap triangle with a darker fill, and an unfilled outline.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoldedCorner extends Geometry {

    /**
     * The corner size is given in thousandths of a percent of the shorter side; the default 16667
     * gives about one sixth.
     */
    private double adj = 16667;

    private double x1;
    private double x2;
    private double y1;
    private double y2;

    public FoldedCorner(double adjValue) {
        this();
        adj = adjValue;
    }

    public FoldedCorner() {
    }

    /**
     * Only the key adj is read. A missing key keeps the default, and a null map throws
     * NullPointerException.
     */
    public FoldedCorner(Map<String, Double> adjValues) {
        this();
        Double adjValue = adjValues.get("adj");
        if (adjValue != null) {
            adj = adjValue;
        }
    }

    @Override
    public void update() {
        // Clamping to the range 0 to 50000 keeps the cut at no more than half the shorter side.
        double fPosAdj;
        if (adj < 0) {
            fPosAdj = 0;
        } else if (adj > 50000) {
            fPosAdj = 50000;
        } else {
            fPosAdj = adj;
        }

        // Example with width 200, height 100 and adj 16667: FCSize is about 16.67 and FoldSize
        // about 3.33. That gives x1 about 183.33, y2 about 83.33, x2 about 186.67 and y1 about
        // 86.67.
        double FCSize = fPosAdj * Math.min(width, height) / 100000;

        double FoldSize = FCSize / 5;

        x1 = width - FCSize;

        y2 = height - FCSize;

        x2 = x1 + FoldSize;

        y1 = y2 + FoldSize;
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();

        CommonPath mainShape = new CommonPath();
        mainShape.setExtrusionOk(false);
        mainShape.setStroke(false);
        mainShape.addCommand(new MoveTo(0, 0));
        mainShape.addCommand(new LineTo(width, 0));
        mainShape.addCommand(new LineTo(width, y2));
        mainShape.addCommand(new LineTo(x1, height));
        mainShape.addCommand(new LineTo(0, height));

        mainShape.addCommand(new CloseCommand());

        paths.add(mainShape);

        CommonPath innerShape = new CommonPath();
        innerShape.setExtrusionOk(false);
        innerShape.setFill(CommonPath.Fill.DarkenLess);
        innerShape.setStroke(false);
        innerShape.addCommand(new MoveTo(x1, height));
        innerShape.addCommand(new LineTo(x2, y1));
        innerShape.addCommand(new LineTo(width, y2));

        innerShape.addCommand(new CloseCommand());

        paths.add(innerShape);

        CommonPath stroke = new CommonPath();
        stroke.setExtrusionOk(false);
        stroke.setFill(CommonPath.Fill.None);

        // The outline traces the flap first, then the outer edge, and ends at (width, y2) without
        // a close command.
        stroke.addCommand(new MoveTo(x1, height));
        stroke.addCommand(new LineTo(x2, y1));
        stroke.addCommand(new LineTo(width, y2));

        stroke.addCommand(new LineTo(x1, height));
        stroke.addCommand(new LineTo(0, height) );
        stroke.addCommand(new LineTo(0, 0));
        stroke.addCommand(new LineTo(width, 0));
        stroke.addCommand(new LineTo(width, y2));

        paths.add(stroke);

        return paths;
    }
}
