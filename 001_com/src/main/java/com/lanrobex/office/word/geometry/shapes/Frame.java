/*
 * Builds a rectangular frame of uniform thickness as one path holding an outer and an inner
 * rectangle. update turns adj1 into the thickness x1 and the inner edges x4 and y4. buildPaths
 * reads these, so update must run first.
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

public class Frame extends Geometry {

    private double adj1 = 12500;

    private double x1;
    private double x4;
    private double y4;

    public Frame(double adj1Value) {
        this();
        adj1 = adj1Value;
    }

    public Frame() {
    }

    public Frame(Map<String, Double> adjValues) {
        this();
        Double adj1Value = adjValues.get("adj1");
        if (adj1Value != null) {
            adj1 = adj1Value;
        }
    }

    @Override
    public void update() {

        double fPosAdj1;
        if (adj1 < 0) {
            fPosAdj1 = 0;
        } else if (adj1 > 50000) {
            fPosAdj1 = 50000;
        } else {
            fPosAdj1 = adj1;
        }

        // The thickness is adj1 thousandths of a percent of the shorter side, with adj1 clamped to
        // 0 to 50000. For a 200 by 100 box and the default 12500, x1 is 12.5, x4 is 187.5 and y4
        // is 87.5.
        x1 = fPosAdj1 * Math.min(width, height) / 100000;

        x4 = width - x1;

        y4 = height - x1;
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<>();

        CommonPath mainShape = new CommonPath();

        mainShape.addCommand(new MoveTo(0, 0));
        mainShape.addCommand(new LineTo(width, 0));
        mainShape.addCommand(new LineTo(width, height));
        mainShape.addCommand(new LineTo(0, height));

        mainShape.addCommand(new CloseCommand());

        // The inner rectangle is traced opposite to the outer one, which leaves it as a hole under
        // both the nonzero and the even-odd fill rules.
        mainShape.addCommand(new MoveTo(x1, x1));
        mainShape.addCommand(new LineTo(x1, y4));
        mainShape.addCommand(new LineTo(x4, y4));
        mainShape.addCommand(new LineTo(x4, x1));

        mainShape.addCommand(new CloseCommand());

        paths.add(mainShape);
        return paths;
    }
}
