/*
 * Draws a chevron, an arrow-like band pointing right. update clamps adj and derives the point
 * depth x1 and the inner edge x2. buildPaths joins six points into one closed path. buildPaths
 * reads x1 and x2, so update must run first.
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

public class Chevron extends Geometry {
	private double adj = 50000, x1, x2, x3,il,ir,maxAdj;

	public Chevron(double adj) {
		this();
		this.adj = adj;
	}

	public Chevron(){
		super();
	}

	public Chevron(Map<String, Double> adjustHandleMap){
		this();
		Double valMaybe=adjustHandleMap.get("adj");
		if(valMaybe != null)
			this.adj=valMaybe;
	}
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.addCommand(new MoveTo(0, 0));
		commonPath.addCommand(new LineTo(x2, 0));
		commonPath.addCommand(new LineTo(width, height / 2));
		commonPath.addCommand(new LineTo(x2, height));
		commonPath.addCommand(new LineTo(0, height));
		// The notch at (x1, height/2) mirrors the tip's depth on the left side.
		commonPath.addCommand(new LineTo(x1, height/2));
		commonPath.addCommand(new CloseCommand());
		retPath.add(commonPath);
		return retPath;
	}

	@Override
	public void update() {
		// maxAdj lets x1 grow up to the full width. Example: width 200, height 100 and adj 50000
		// give maxAdj 200000, x1 50 and x2 150, so the points are (0,0), (150,0), (200,50),
		// (150,100), (0,100) and (50,50).
		maxAdj = width * 100000 / Math.min(width, height);
		double x1_adj = adj < 0 ? 0 : ((adj > maxAdj) ? maxAdj : adj);
		x1 = x1_adj * Math.min(width, height) / 100000;

		x2 = width + 0 - x1;

		x3 = x2 * 1 / 2;

		// When x2 is not past x1, il and ir fall back to 0 and width.
		double ad = x2 + 0 - x1;
		il = ad > 0 ? x1 : 0;
		ir = ad > 0 ? x2 : width;
	}

}
