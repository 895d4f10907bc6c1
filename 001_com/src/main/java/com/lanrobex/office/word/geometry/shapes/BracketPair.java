/*
 * Builds a rectangle with rounded corners from one adjust value. update clamps adj and derives the
 * corner radius x1 and the inset edges x2 and y2 from width and height. buildPaths returns a
 * filled, unstroked closed outline and a stroked, unfilled path along the corners and sides.
 * buildPaths reads only fields that update sets, so update must run after any change of size or
 * adj.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BracketPair extends Geometry {
	/**
	 * adj defaults to 16667 and is a share of the shorter side in units of 100000; every other
	 * field is set by update.
	 */
	private double adj = 16667, x1, x2, y2, il, ir, ib;

	public BracketPair(double adj) {
		this();
		this.adj = adj;
	}

	public BracketPair(){
		super();
	}

	/**
	 * Keys absent from the map keep the default; a null map throws NullPointerException at get.
	 */
	public BracketPair(Map<String, Double> adjustHandleMap){
		this();
		Double valMaybe=adjustHandleMap.get("adj");
		if(valMaybe != null)
			this.adj=valMaybe;
	}
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setStroke(false);
		commonPath.addCommand(new MoveTo(0, x1));
		// Each arc sweeps 5400000, a quarter turn at the 60000 units per degree that Chord
		// converts, with both radii equal to x1.
		commonPath.addCommand(new ArcToCommand(x1, x1, 10800000, 5400000));
		commonPath.addCommand(new LineTo(x2, 0));
		commonPath.addCommand(new ArcToCommand(x1, x1, 16200000, 5400000));
		commonPath.addCommand(new LineTo(width, y2));
		commonPath.addCommand(new ArcToCommand(x1, x1, 0, 5400000));
		commonPath.addCommand(new LineTo(x1, height));
		commonPath.addCommand(new ArcToCommand(x1, x1, 5400000, 5400000));
		commonPath.addCommand(new CloseCommand());
		retPath.add(commonPath);
		
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setFill(CommonPath.Fill.None);
		commonPath1.addCommand(new MoveTo(x1, height));
		commonPath1.addCommand(new ArcToCommand(x1, x1, 5400000, 5400000));
		commonPath1.addCommand(new LineTo(0, x1));
		commonPath1.addCommand(new ArcToCommand(x1, x1, 10800000, 5400000));
		// This MoveTo lifts the pen, so the stroke draws a left and a right bracket with no top or
		// bottom edge.
		commonPath1.addCommand(new MoveTo(x2, 0));
		commonPath1.addCommand(new ArcToCommand(x1, x1, 16200000, 5400000));
		commonPath1.addCommand(new LineTo(width, y2));
		commonPath1.addCommand(new ArcToCommand(x1, x1, 0, 5400000));
		retPath.add(commonPath1);
		return retPath;
	}

	@Override
	public void update() {
		double x2_adj = adj;
		// Clamping to 0..50000 keeps x1 at most half the shorter side. Example: width 200, height
		// 100 and the default adj give x1 16.667, x2 183.333 and y2 83.333.
		if (adj < 0) {
			x2_adj = 0;
		} else if (adj > 50000) {
			x2_adj = 50000;
		}
		x1 = x2_adj * Math.min(width, height) / 100000;

		x2 = width + 0 - x1;

		y2 = height + 0 - x1;

		il = x1 * 29289 / 100000;

		ir = width + 0 - il;

		ib = height + 0 - il;

	}

}
