/*
 * Produces a cloud outline made only of constants, so it does not vary with size or settings: one
 * closed path of eleven chained arcs and a second, unfilled path of eleven separate arcs with
 * extrusion turned off. Both paths set their width and height to 43200. buildPaths reads no
 * fields, so calling it before or after update gives the same result.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class Cloud extends Geometry {
    @SuppressWarnings("unused")
    private double textLeft;
    @SuppressWarnings("unused")
    private double textTop;
    @SuppressWarnings("unused")
    private double textRight;
    @SuppressWarnings("unused")
    private double textBottom;

    @SuppressWarnings("unused")
    private double guideX1;
    @SuppressWarnings("unused")
    private double guideY1;
    @SuppressWarnings("unused")
    private double guideX2;
    @SuppressWarnings("unused")
    private double guideY2;

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        // 0
        final CommonPath path0 = new CommonPath();
        path0.setWidth(43200d);
        path0.setHeight(43200d);
        // The arcs follow each other from one start point with no straight segments between them,
        // and the path closes back to that start.
        path0.addCommand(new MoveTo(3900d, 14370d));
        path0.addCommand(new ArcTo(6753d, 9190d, -11429249d, 7426832d));
        path0.addCommand(new ArcTo(5333d, 7267d, -8646143d, 5396714d));
        path0.addCommand(new ArcTo(4365d, 5945d, -8748475d, 5983381d));
        path0.addCommand(new ArcTo(4857d, 6595d, -7859164d, 7034504d));
        path0.addCommand(new ArcTo(5333d, 7273d, -4722533d, 6541615d));
        path0.addCommand(new ArcTo(6775d, 9220d, -2776035d, 7816140d));
        path0.addCommand(new ArcTo(5785d, 7867d, 37501d, 6842000d));
        path0.addCommand(new ArcTo(6752d, 9215d, 1347096d, 6910353d));
        path0.addCommand(new ArcTo(7720d, 10543d, 3974558d, 4542661d));
        path0.addCommand(new ArcTo(4360d, 5918d, -16496525d, 8804134d));
        path0.addCommand(new ArcTo(4345d, 5945d, -14809710d, 9151131d));
        path0.addCommand(new CloseCommand());
        paths.add(path0);

        // 1
        final CommonPath path1 = new CommonPath();
        // This path stays open and unfilled; each MoveTo starts a new piece, so every arc is drawn
        // on its own.
        path1.setExtrusionOk(false);
        path1.setFill(CommonPath.Fill.None);
        path1.setWidth(43200d);
        path1.setHeight(43200d);
        path1.addCommand(new MoveTo(4693d, 26177d));
        path1.addCommand(new ArcTo(4345d, 5945d, 5204520d, 1585770d));
        path1.addCommand(new MoveTo(6928d, 34899d));
        path1.addCommand(new ArcTo(4360d, 5918d, 4416628d, 686848d));
        path1.addCommand(new MoveTo(16478d, 39090d));
        path1.addCommand(new ArcTo(6752d, 9215d, 8257449d, 844866d));
        path1.addCommand(new MoveTo(28827d, 34751d));
        path1.addCommand(new ArcTo(6752d, 9215d, 387196d, 959901d));
        path1.addCommand(new MoveTo(34129d, 22954d));
        path1.addCommand(new ArcTo(5785d, 7867d, -4217541d, 4255042d));
        path1.addCommand(new MoveTo(41798d, 15354d));
        path1.addCommand(new ArcTo(5333d, 7273d, 1819082d, 1665090d));
        path1.addCommand(new MoveTo(38324d, 5426d));
        path1.addCommand(new ArcTo(4857d, 6595d, -824660d, 891534d));
        path1.addCommand(new MoveTo(29078d, 3952d));
        path1.addCommand(new ArcTo(4857d, 6595d, -8950887d, 1091722d));
        path1.addCommand(new MoveTo(22141d, 4720d));
        path1.addCommand(new ArcTo(4365d, 5945d, -9809656d, 1061181d));
        path1.addCommand(new MoveTo(14000d, 5192d));
        path1.addCommand(new ArcTo(6753d, 9190d, -4002417d, 739161d));
        path1.addCommand(new MoveTo(4127d, 15789d));
        path1.addCommand(new ArcTo(6753d, 9190d, 9459261d, 711490d));
        paths.add(path1);

        return paths;
    }

    @Override
    public void update() {
        // Rescales numbers given on a 21600 grid to the current box as value times width or height
        // over 21600; width 43200 gives textLeft = 5954, and zero width or height gives zeros.
        textLeft = width * 2977d / 21600;
        textTop = height * 3262d / 21600;
        textRight = width * 17087d / 21600;
        textBottom = height * 17337d / 21600;

        // The guide points use the same scaling, so width = height = 21600 leaves the numbers
        // unchanged, for example guideY1 = 21577.
        guideX1 = width * 67d / 21600;
        guideY1 = height * 21577d / 21600;
        guideX2 = width * 21582d / 21600;
        guideY2 = height * 1235d / 21600;
    }
}
