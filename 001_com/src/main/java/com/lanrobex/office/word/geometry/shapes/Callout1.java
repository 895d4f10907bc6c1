/*
 * Draws a box with a single leader line. update scales the four adjust values by width and height
 * to get the line's two end points. buildPaths returns a filled, unstroked rectangle over the
 * whole shape and an unfilled two-point line. Only update sets those points, so it must run before
 * buildPaths.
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

public class Callout1 extends Geometry {
	/**
	 * Adjust values are in units of 100000 of the shape size. adj1 and adj3 scale height into y,
	 * and adj2 and adj4 scale width into x. Values below 0 or above 100000 put points outside the
	 * box.
	 */
	private double adj1 = 18750,
			adj2 = -8333,
			adj3 = 112500,
			adj4 = -38333,
			x1, x2, y1, y2;

	public Callout1(double adj1, double adj2,
	double adj3,
	double adj4){
		this();

		this.adj1=adj1;
		this.adj2=adj2;
		this.adj3=adj3;
		this.adj4=adj4;
	}

	public Callout1(){
		super();
	}

	/**
	 * Missing keys keep their defaults; a null map throws at the first get.
	 */
	public Callout1(Map<String, Double> adjustHandleMap){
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
		commonPath1.addCommand(new MoveTo(x1, y1));
		commonPath1.addCommand(new LineTo(x2, y2));
		retPath.add(commonPath1);
		return retPath;
	}

	@Override
	public void update() {
		// Nothing is clamped. Example: at width 100 and height 100 the defaults give a line from
		// (-8.333, 18.75) to (-38.333, 112.5), left of and below the box.
		y1 = height * adj1 / 100000;
		x1 = width * adj2 / 100000;
	        
		y2 = height * adj3 / 100000;
	        
		x2 = width * adj4 / 100000;
	        
	}

}
