/*
 * Builds a minus sign as a single closed rectangle centred in the shape. update clamps adj1 to
 * 0..100000 as the bar thickness relative to height and fixes the bar length at 73490/100000 of
 * the width. It stores the corners that buildPaths reads.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MathMinus extends Geometry {

	private double adj1 = 23520d;
	private double x1;
	private double x2;
	private double y1;
	private double y2;

	public MathMinus(double adj1) {
		this();
		this.adj1 = adj1;
	}

	public MathMinus() {
	}

	public MathMinus(Map<String, Double> adjs) {
		this();
		Double adj1 = adjs.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double s;
		if (adj1 < 0) {
			s = 0;
		} else if (adj1 > 100000) {
			s = 100000;
		} else {
			s = adj1;
		}
		// Here a1 is half the bar thickness, not the clamped adjustment. With h=1000 and the
		// default 23520 it is 117.6, giving y1=382.4 and y2=617.6. At s=100000 the bar fills the
		// full height.
		double a1 = s * height / 200000;
		double dx = 73490 * width / 200000;
		y1 = 0 + height / 2 - a1;
		y2 = height / 2 + a1 - 0;
		x1 = 0 + width / 2 - dx;
		x2 = width / 2 + dx - 0;
	}
}
