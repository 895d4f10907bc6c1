/*
 * Draws a box with a leader of two joined segments. update scales six adjust values by width and
 * height into three points. buildPaths returns a filled, unstroked rectangle over the whole shape
 * and an unfilled polyline through those points in order. buildPaths only reads what update
 * stored, so update must run after the size or adjust values change.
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

public class Callout2 extends Geometry {
	/**
	 * The values come in pairs: each odd-numbered one is a y as a share of height, and the next
	 * even-numbered one is an x as a share of width, in units of 100000.
	 */
	private double adj1 = 18750,
			adj2 = -8333,
			adj3 = 18750,
			adj4 = -16667,
			adj5 = 112500,
			adj6 = -46667,
			 x1, x2, x3, y1, y2, y3;

	public Callout2(double adj1, double adj2,
	double adj3,
	double adj4,
	double adj5,
	double adj6){
		this();

		this.adj1=adj1;
		this.adj2=adj2;
		this.adj3=adj3;
		this.adj4=adj4;
		this.adj5=adj5;
		this.adj6=adj6;
	}

	public Callout2(){
		super();
	}

	/**
	 * Any key not present leaves its default; the map itself must not be null.
	 */
	public Callout2(Map<String, Double> adjustHandleMap){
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
		// The leader starts at (x1, y1), bends at (x2, y2) and ends at (x3, y3).
		commonPath1.addCommand(new MoveTo(x1, y1));
		commonPath1.addCommand(new LineTo(x2, y2));
		commonPath1.addCommand(new LineTo(x3, y3));
		retPath.add(commonPath1);
		return retPath;
	}

	@Override
	public void update() {
		// The values are used unclamped. Example: width 200, height 100 and the defaults give
		// (-16.666, 18.75), (-33.334, 18.75) and (-93.334, 112.5).
		y1 = height * adj1 / 100000;

		x1 = width * adj2 / 100000;

		y2 = height * adj3 / 100000;

		x2 = width * adj4 / 100000;

		y3 = height * adj5 / 100000;

		x3 = width * adj6 / 100000;

	}

}
