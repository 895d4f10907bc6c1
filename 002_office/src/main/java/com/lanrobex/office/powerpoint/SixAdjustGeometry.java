/*
 * Builds a filled box plus two unfilled paths whose points come from six adjust values, each a
 * fraction of width or height in 1/100000 units. The last path is a two-segment polyline through
 * three such points. Constructors fill the defaults first, updateGuides scales the adjusts into
 * coordinates, and getPaths reads them. Sizes must therefore be set and updateGuides called before
 * paths are built.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SixAdjustGeometry extends ShapeGeometry3 {
	private double adjust1,
			adjust2,
			adjust3,
			adjust4,
			adjust5,
			adjust6;
	/**
	 * Calls this() for the defaults and then replaces all six, so none of the defaults survives
	 * this constructor.
	 */
	public SixAdjustGeometry(final double adjust1, final double adjust2, final double adjust3, final double adjust4, final double adjust5, final double adjust6) {
		this();
		this.adjust1=adjust1;
		this.adjust2=adjust2;
		this.adjust3=adjust3;
		this.adjust4=adjust4;
		this.adjust5=adjust5;
		this.adjust6=adjust6;
	}

	public SixAdjustGeometry() {
		
		this.adjust1=18750;
		this.adjust2=-8333;
		this.adjust3=18750;
		this.adjust4=-16667;
		this.adjust5=112500;
		this.adjust6=-46667;
	}
	/**
	 * Keys adj1 to adj6 each override one default. Absent keys keep it, a null map throws
	 * NullPointerException, and a value that is not a Double throws ClassCastException.
	 */
	public SixAdjustGeometry(final Map adjustValues) {
		this();
		Double adjust=(Double) adjustValues.get("adj1");
		if(adjust!=null) { 
			this.adjust1=adjust;
		}
		adjust=(Double) adjustValues.get("adj2");
		if(adjust!=null) { 
			this.adjust2=adjust;
		}
		adjust=(Double) adjustValues.get("adj3");
		if(adjust!=null) { 
			this.adjust3=adjust;
		}
		adjust=(Double) adjustValues.get("adj4");
		if(adjust!=null) { 
			this.adjust4=adjust;
		}
		adjust=(Double) adjustValues.get("adj5");
		if(adjust!=null) { 
			this.adjust5=adjust;
		}
		adjust=(Double) adjustValues.get("adj6");
		if(adjust!=null) { 
			this.adjust6=adjust;
		}
	}

	@Override
	public IntRect getBounds() {
		return new IntRect(0,0,(int)width,(int)height);
	}

	@Override
	public List getPaths() {
		List path=new ArrayList();
		final PathData outPath=new PathData();
		outPath.setExtrusionOk(false);
		outPath.addCommand(new MoveToCommand(0.0, 0.0));
		outPath.addCommand(new LineToPoint(width, 0.0));
		outPath.addCommand(new LineToPoint(width, height));
		outPath.addCommand(new LineToPoint(0.0, height));
		outPath.addCommand(new CloseCommand());
		path.add(outPath);

		final PathData innerPath=new PathData();
		innerPath.setExtrusionOk(false);
		innerPath.setFill(FillMode.None);
		innerPath.addCommand(new MoveToCommand(scaledX1, 0.0));
		innerPath.addCommand(new CloseCommand());
		innerPath.addCommand(new LineToPoint(scaledX1, height));
		path.add(innerPath);
		final PathData lowPath=new PathData();
		lowPath.setExtrusionOk(false);
		lowPath.setFill(FillMode.None);
		lowPath.addCommand(new MoveToCommand(scaledX1, scaledY1));
		lowPath.addCommand(new LineToPoint(scaledX2, scaledY2));
		lowPath.addCommand(new LineToPoint(scaledX3, scaledY3));
		path.add(lowPath);

		return path;
	}
	private double scaledY1,
			scaledX1,
			scaledY2,
			scaledX2,
			scaledY3,
			scaledX3;
	@Override
	public void updateGuides() {
		// Odd-numbered adjusts scale height and even-numbered ones scale width. Example with w =
		// 1000, h = 400 and the defaults: the points are (-83.3,75), (-166.7,75) and (-466.7,450),
		// all left of the box because those adjusts are negative.
		scaledY1=height*adjust1/100000;
		scaledX1=width*adjust2/100000;
		scaledY2=height*adjust3/100000;
		scaledX2=width*adjust4/100000;
		scaledY3=height*adjust5/100000;
		scaledX3=width*adjust6/100000;
	}

}
