/*
 * Describes a fixed figure: the outline and strokes use constant coordinates, and only the guide
 * points scale with the inherited width and height. getPaths returns two paths declared in a 43200
 * by 43200 coordinate space, first a closed outline of one move and eleven chained arcs, then a
 * path with no fill and extrusion disabled made of eleven separate move-and-arc strokes.
 * updateGuides computes eight guides as fixed fractions over 21600 of width or height, and
 * getBounds reads four of them, so updateGuides must run before getBounds.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class FaceShape extends ShapeGeometry3 {
    /**
     * Guide coordinates in the shape's own pixel space, set only by updateGuides.
     */
    private double guideX1;
    private double guideY4;
    private double guideX2;
    private double guideY1;
    private double guideY3;
    private double guideY2;
    private double guideX3;
    private double guideX4;

    @Override
    public IntRect getBounds() {
        // Guides are truncated to int; e.g. width 432 gives guideX1 = 432*2977/21600 = 59.54, so
        // 59.
        return new IntRect((int) guideX1, (int) guideY1, (int) guideX2, (int) guideY4);
    }

    @Override
    public List<PathData> getPaths() {
        List<PathData> paths = new ArrayList<>();
        {
            PathData pathData = new PathData();
            // Coordinates below are in this declared space rather than in pixels, which is why
            // none of them depends on width or height.
            pathData.setWidth(43200.0);
            pathData.setHeight(43200.0);
            pathData.addCommand(new MoveToCommand(3900.0, 14370.0));
            // Each arc continues from the end of the previous command, so the outline depends on
            // these arcs staying in this order.
            pathData.addCommand(new ArcToCommand(6753.0, 9190.0, -11429249.0, 7426832.0));
            pathData.addCommand(new ArcToCommand(5333.0, 7267.0, -8646143.0, 5396714.0));
            pathData.addCommand(new ArcToCommand(4365.0, 5945.0, -8748475.0, 5983381.0));
            pathData.addCommand(new ArcToCommand(4857.0, 6595.0, -7859164.0, 7034504.0));
            pathData.addCommand(new ArcToCommand(5333.0, 7273.0, -4722533.0, 6541615.0));
            pathData.addCommand(new ArcToCommand(6775.0, 9220.0, -2776035.0, 7816140.0));
            pathData.addCommand(new ArcToCommand(5785.0, 7867.0, 37501.0, 6842000.0));
            pathData.addCommand(new ArcToCommand(6752.0, 9215.0, 1347096.0, 6910353.0));
            pathData.addCommand(new ArcToCommand(7720.0, 10543.0, 3974558.0, 4542661.0));
            pathData.addCommand(new ArcToCommand(4360.0, 5918.0, -16496525.0, 8804134.0));
            pathData.addCommand(new ArcToCommand(4345.0, 5945.0, -14809710.0, 9151131.0));
            pathData.addCommand(new CloseCommand());
            paths.add(pathData);
        }
        {
            PathData pathData2 = new PathData();
            // This path sets no fill and disables extrusion; each MoveToCommand starts a new
            // subpath, so consecutive arcs are not joined to each other.
            pathData2.setExtrusionOk(false);
            pathData2.setFill(FillMode.None);
            pathData2.setWidth(43200.0);
            pathData2.setHeight(43200.0);
            pathData2.addCommand(new MoveToCommand(4693.0, 26177.0));
            pathData2.addCommand(new ArcToCommand(4345.0, 5945.0, 5204520.0, 1585770.0));
            pathData2.addCommand(new MoveToCommand(6928.0, 34899.0));
            pathData2.addCommand(new ArcToCommand(4360.0, 5918.0, 4416628.0, 686848.0));
            pathData2.addCommand(new MoveToCommand(16478.0, 39090.0));
            pathData2.addCommand(new ArcToCommand(6752.0, 9215.0, 8257449.0, 844866.0));
            pathData2.addCommand(new MoveToCommand(28827.0, 34751.0));
            pathData2.addCommand(new ArcToCommand(6752.0, 9215.0, 387196.0, 959901.0));
            pathData2.addCommand(new MoveToCommand(34129.0, 22954.0));
            pathData2.addCommand(new ArcToCommand(5785.0, 7867.0, -4217541.0, 4255042.0));
            pathData2.addCommand(new MoveToCommand(41798.0, 15354.0));
            pathData2.addCommand(new ArcToCommand(5333.0, 7273.0, 1819082.0, 1665090.0));
            pathData2.addCommand(new MoveToCommand(38324.0, 5426.0));
            pathData2.addCommand(new ArcToCommand(4857.0, 6595.0, -824660.0, 891534.0));
            pathData2.addCommand(new MoveToCommand(29078.0, 3952.0));
            pathData2.addCommand(new ArcToCommand(4857.0, 6595.0, -8950887.0, 1091722.0));
            pathData2.addCommand(new MoveToCommand(22141.0, 4720.0));
            pathData2.addCommand(new ArcToCommand(4365.0, 5945.0, -9809656.0, 1061181.0));
            pathData2.addCommand(new MoveToCommand(14000.0, 5192.0));
            pathData2.addCommand(new ArcToCommand(6753.0, 9190.0, -4002417.0, 739161.0));
            pathData2.addCommand(new MoveToCommand(4127.0, 15789.0));
            pathData2.addCommand(new ArcToCommand(6753.0, 9190.0, 9459261.0, 711490.0));
            paths.add(pathData2);
        }
        return paths;
    }

    @Override
    public void updateGuides() {
        // Each guide is width or height times a numerator over 21600; with a width of 21600 the x
        // guides equal their numerators.
        this.guideX1 = (this.width * 2977.0d) / 21600.0d;
        this.guideY1 = (this.height * 3262.0d) / 21600.0d;
        this.guideX2 = (this.width * 17087.0d) / 21600.0d;
        this.guideY4 = (this.height * 17337.0d) / 21600.0d;
        this.guideX4 = (this.width * 67.0d) / 21600.0d;
        this.guideY3 = (this.height * 21577.0d) / 21600.0d;
        this.guideX3 = (this.width * 21582.0d) / 21600.0d;
        this.guideY2 = (this.height * 1235.0d) / 21600.0d;
    }
}
