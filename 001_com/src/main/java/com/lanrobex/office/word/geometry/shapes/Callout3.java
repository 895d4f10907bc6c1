/*
 * Draws a box with a leader of three joined segments. update scales eight adjust values by width
 * and height into four points. buildPaths returns a filled, unstroked rectangle over the whole
 * shape and an unfilled polyline through the points in order. buildPaths only reads what update
 * stored, so update must run first.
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

public class Callout3 extends Geometry {
	/**
	 * Each odd-numbered value is a y as a share of height, and the next even-numbered one is an x
	 * as a share of width, in units of 100000. The default adj5 of 100000 puts the third point's y
	 * exactly on the bottom edge.
	 */
	private double adj1 = 18750,
			 adj2 = -8333,
			 adj3 = 18750,
			 adj4 = -16667,
			 adj5 = 100000,
			 adj6 = -16667,
			 adj7 = 112963,
			 adj8 = -8333,
			 x1, x2, x3, x4, y1, y2, y3, y4;

	public Callout3(double adj1, double adj2,
	double adj3,
	double adj4,
	double adj5,
	double adj6,
	double adj7,
	double adj8){
		this();

		this.adj1=adj1;
		this.adj2=adj2;
		this.adj3=adj3;
		this.adj4=adj4;
		this.adj5=adj5;
		this.adj6=adj6;
		this.adj7=adj7;
		this.adj8=adj8;
	}

	public Callout3(){
		super();
	}

	/**
	 * Each key is read on its own, so any subset may be given and the rest keep their defaults; a
	 * null map throws.
	 */
	public Callout3(Map<String, Double> adjustHandleMap){
		this();
		Double valMaybe=adjustHandleMap.get("adj1");
		if(valMaybe != null)
			this.adj1=valMaybe;
		valMaybe=adjustHandleMap.get("adj2");
		if(valMaybe != null)
			this.adj2=valMaybe;
		valMaybe=adjustHandleMap.get("adj3");
		if(valMaybe != null)
			this.adj3=valMaybe;
		valMaybe=adjustHandleMap.get("adj4");
		if(valMaybe != null)
			this.adj4=valMaybe;
		valMaybe=adjustHandleMap.get("adj5");
		if(valMaybe != null)
			this.adj5=valMaybe;
		valMaybe=adjustHandleMap.get("adj6");
		if(valMaybe != null)
			this.adj6=valMaybe;
		valMaybe=adjustHandleMap.get("adj7");
		if(valMaybe != null)
			this.adj7=valMaybe;
		valMaybe=adjustHandleMap.get("adj8");
		if(valMaybe != null)
			this.adj8=valMaybe;
	}
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setStroke(false);
		commonPath.addCommand(new MoveTo(0, 0));
		commonPath.addCommand(new LineTo(width, 0));
		commonPath.addCommand(new LineTo(width, height));
		commonPath.addCommand(new LineTo(0, height));
		commonPath.addCommand(new CloseCommand());
		retPath.add(commonPath);
		
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setExtrusionOk(false);
		commonPath1.setFill(CommonPath.Fill.None);
		// The leader runs (x1, y1), (x2, y2), (x3, y3), (x4, y4), and each LineTo joins the
		// previous point.
		commonPath1.addCommand(new MoveTo(x1, y1));
		commonPath1.addCommand(new LineTo(x2, y2));
		commonPath1.addCommand(new LineTo(x3, y3));
		commonPath1.addCommand(new LineTo(x4, y4));
		retPath.add(commonPath1);
		return retPath;
	}

	@Override
	public void update() {
		// Nothing is clamped. Example: width 100, height 80 and the defaults give (-8.333, 15),
		// (-16.667, 15), (-16.667, 80) and (-8.333, 90.370).
		y1 = height * adj1 / 100000;

		x1 = width * adj2 / 100000;

		y2 = height * adj3 / 100000;

		x2 = width * adj4 / 100000;

		y3 = height * adj5 / 100000;

		x3 = width * adj6 / 100000;

		y4 = height * adj7 / 100000;

		x4 = width * adj8 / 100000;

	}

}
