package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Not-equal sign: two bars crossed by a slanted stroke. adj1 is the bar thickness, adj2 the stroke angle
 * (60000ths of a degree, from 70 to 110 degrees) and adj3 the gap between the bars.
 */
public class MathNotEqual extends Geometry {
	private double adj1 = 23520.0;
	private double adj2 = 6600000.0;
	private double adj3 = 11760.0;

	private double x1, x8, y1, y2, y3, y4, topLeft, slope, bhw;

	public MathNotEqual() {
	}

	public MathNotEqual(Map<String, Double> av) {
		this();
		Double adj1Value = av.get("adj1");
		if (adj1Value != null)
			this.adj1 = adj1Value;
		Double adj2Value = av.get("adj2");
		if (adj2Value != null)
			this.adj2 = adj2Value;
		Double adj3Value = av.get("adj3");
		if (adj3Value != null)
			this.adj3 = adj3Value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(left(y1), y1));
		path.addCommand(new LineTo(topLeft, 0));
		path.addCommand(new LineTo(topLeft + bhw, 0));
		path.addCommand(new LineTo(left(y1) + bhw, y1));
		path.addCommand(new LineTo(x8, y1));
		path.addCommand(new LineTo(x8, y2));
		path.addCommand(new LineTo(left(y2) + bhw, y2));
		path.addCommand(new LineTo(left(y3) + bhw, y3));
		path.addCommand(new LineTo(x8, y3));
		path.addCommand(new LineTo(x8, y4));
		path.addCommand(new LineTo(left(y4) + bhw, y4));
		path.addCommand(new LineTo(left(h) + bhw, h));
		path.addCommand(new LineTo(left(h), h));
		path.addCommand(new LineTo(left(y4), y4));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new LineTo(left(y3), y3));
		path.addCommand(new LineTo(left(y2), y2));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		double a1 = Math.max(0, Math.min(adj1, 50000.0));
		double crAng = Math.max(4200000.0, Math.min(adj2, 6600000.0));
		double a3 = Math.max(0, Math.min(adj3, 100000.0 - 2.0 * a1));
		double dy1 = h * a1 / 100000.0;
		double dy2 = h * a3 / 200000.0;
		double dx1 = w * 73490.0 / 200000.0;
		x1 = w / 2.0 - dx1;
		x8 = w / 2.0 + dx1;
		y2 = h / 2.0 - dy2;
		y3 = h / 2.0 + dy2;
		y1 = y2 - dy1;
		y4 = y3 + dy1;
		double xadj2 = h / 2.0 * Math.tan(Math.toRadians((crAng - 5400000.0) / 60000.0));
		// bhw is the stroke width along a horizontal line, so that the stroke is as thick as a bar.
		bhw = Math.sqrt(xadj2 * xadj2 + h * h / 4.0) * dy1 / (h / 2.0);
		topLeft = w / 2.0 + xadj2 - bhw / 2.0;
		slope = xadj2 / (h / 2.0);
	}

	/** Left edge of the slanted stroke at height y. */
	private double left(double y) {
		return topLeft - slope * y;
	}
}
