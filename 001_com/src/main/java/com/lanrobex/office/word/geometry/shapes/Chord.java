/*
 * Draws the region cut from the shape's inscribed ellipse by a straight chord. update clamps two
 * angles, finds the sweep between them and locates the start point on the ellipse. buildPaths
 * moves there, arcs along the ellipse and closes with a straight line. update must run before
 * buildPaths, since buildPaths reads only derived fields.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Chord extends Geometry {
	/**
	 * Angles are in 60000 units per degree; adj1 2700000 is 45 degrees and adj2 16200000 is 270
	 * degrees.
	 */
	private double adj1 = 2700000, adj2 = 16200000,
			x1, x2, x3, y1, y2, y3,
	il,
	 ir,
	 it,
	 ib,
	 stAng,
	 enAng,
	 swAng, midAng;

	public Chord(double adj1, double adj2){
		this();

		this.adj1=adj1;
		this.adj2=adj2;
	}

	public Chord(){
		super();
	}

	public Chord(Map<String, Double> adjustHandleMap){
		this();
		Double valMaybe=adjustHandleMap.get("adj1");
		if(valMaybe != null)
			this.adj1=valMaybe;
		valMaybe=adjustHandleMap.get("adj2");
		if(valMaybe != null)
			this.adj2=valMaybe;
	}
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.addCommand(new MoveTo(x1, y1));
		commonPath.addCommand(new ArcToCommand(width/2, height/2, stAng, swAng));
		commonPath.addCommand(new CloseCommand());
		retPath.add(commonPath);
		return retPath;
	}

	@Override
	public void update() {
		// Both angles are clamped to 0..21599999, just under a full turn. A sweep of zero or less
		// gains a full turn of 21600000, so equal angles give a full ellipse.
		stAng = adj1 < 0 ? 0 : (adj1 > 21599999 ? 21599999 : adj1);
		enAng = adj2 < 0 ? 0 : (adj2 > 21599999 ? 21599999 : adj2);
		double  swAng_val = enAng + 0 - stAng;
		swAng = swAng_val > 0 ? swAng_val : (360 * 60000) + swAng_val - 0;
		
		// The atan2 step turns the angle into the ellipse's own parameter, so the point lies on
		// the ray at that true angle. Example: width 200, height 100, 45 degrees gives str = sti =
		// 44.72, so x1 = 144.72 and y1 = 94.72.
		double v_val=(width/2 * Math.sin(Math.toRadians(stAng/60000)));
		double u_val=(height/2 * Math.cos(Math.toRadians(stAng/60000)));
		double str = width/2 * Math.cos(Math.atan2(v_val,u_val));
		double sti = height/2 * Math.sin(Math.atan2(v_val,u_val));
		double v_val1=(width/2 * Math.sin(Math.toRadians(enAng/60000)));
		double u_val1=(height/2 * Math.cos(Math.toRadians(enAng/60000)));
		double enr = width/2 * Math.cos(Math.atan2(v_val1, u_val1));
		double eni = height/2 * Math.sin(Math.atan2(v_val1, u_val1));

		x1 = str + width / 2 - 0;

		y1 = sti + height / 2 - 0;

		x2 = width / 2 + enr - 0;

		y2 = height / 2 + eni - 0;


		x3 = (x1 + x2) / 2;

		y3 = (y1 + y2) / 2;


		// midAng is half the sweep past stAng, minus a half turn of 180 × 60000.
		midAng = swAng * 1 / 2 + stAng - (180 * 60000);

		// il, ir, it and ib are the ellipse's bounding box shrunk to the points at 45 degrees, so
		// il = width/2 − (width/2)·cos 45°.
		double dang = Math.toRadians(45);
		double hd2 = height / 2;
		double wd2 = width / 2;
		double idxRadX = wd2 * Math.cos(dang);
		double idxRadY = hd2 * Math.sin(dang);
		il = width / 2 + 0 - idxRadX;

		ir = idxRadX + width / 2 - 0;

		it = height / 2 + 0 - idxRadY;

		ib = height / 2 + idxRadY - 0;
	}

}
