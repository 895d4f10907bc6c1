/*
 * Produces a pie slice of the ellipse filling the inherited w by height box, bounded by two radii
 * and the arc between angles adj1 and adj2 in 1/60000 degree. update() clamps the angles, derives
 * the sweep and the start point and stores them; buildPaths() uses those fields, so update() must
 * run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pie extends Geometry {

	/**
	 * 1/60000deg.
	 */
	private double adj1 = 0f;// 0 up to 21600000;
	// the clamped value of adj1 captured at update time
	private double stAng;
	private double adj2 = 1.62E7f;// 0 up to 21600000;
	// the sweep angle derived from adj2 at update time
	private double swAng;
	private double startX;
	private double endX;
	private double startY;
	private double endY;
	private double innerLeft;
	private double innerRight;
	private double innerTop;
	private double innerBottom;

	public Pie(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Pie() {
	}

	@Override
	public void update() {
		stAng = adj1<0? 0 : (adj1>21599999)? 21600000-1 : adj1; 
		// Sweep is the clamped end minus the start; the defaults 0 and 16200000 give a 270-degree
		// sweep.
		swAng = (adj2<0? 0 : (adj2>21599999)? 21600000-1 : adj2)-stAng;
		// a non-positive sweep wraps around the full circle
		swAng = swAng>0? swAng : 21600000+swAng-0;
		

		double startAng = stAng;
		double endAng = adj2<0? 0 : (adj2>21599999)? 21600000-1 : adj2;
		
		double x14 =  Math.sin(Math.toRadians(startAng/60000))*w/2;
		double y14 =  Math.cos(Math.toRadians(startAng/60000))*height/2;
		// atan2 of the radius-scaled sine and cosine maps the angle onto the ellipse so the point
		// lies on its outline; adj1=0 gives atan2(0, height/2)=0 and a start point of (w,
		// height/2).
		double x15 =  Math.cos(Math.atan2(x14, y14))*w/2;
		double y15 =  Math.sin(Math.atan2(x14, y14))*height/2;
		startX = w/2+x15;
		startY = height/2+y15;
		
		double x16 =  Math.sin(Math.toRadians(endAng/60000))*w/2;
		double y16 =  Math.cos(Math.toRadians(endAng/60000))*height/2;
		double x17 =  Math.cos(Math.atan2(x16, y16))*w/2;
		double y17 =  Math.sin(Math.atan2(x16, y16))*height/2;
		endX = w/2+x17;
		endY = height/2+y17;
		

		
		// Inner bounds are the 45-degree points of the ellipse, about 0.293 of each radius in from
		// the box edges.
		double x10 = Math.cos(Math.toRadians(45))*w/2;
		double y10 = Math.sin(Math.toRadians(45))*height/2;
		innerLeft = w/2-x10;
		innerRight = w/2+x10;
		innerTop = height/2-y10;
		innerBottom = height/2+y10;
	}

	public Pie(Map<String, Double> avLst) {
		this();
		Double adj1 = avLst.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = avLst.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(startX,startY));
		// The arc begins at startX, startY because that point was derived from the same stAng.
		path.addCommand(new ArcToCommand(w/2, height/2, stAng, swAng));
		path.addCommand(new LineTo(w/2, height/2));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

}
