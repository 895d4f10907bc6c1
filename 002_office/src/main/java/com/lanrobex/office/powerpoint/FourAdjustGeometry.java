/*
 * Builds a filled box plus two unfilled paths whose points come from four adjust values. Each
 * adjust is a fraction of width or height in 1/100000 units. Constructors set the defaults first
 * and then override them. updateGuides turns the adjusts into coordinates and getPaths reads
 * those, so updateGuides must run after width and height are set.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourAdjustGeometry extends ShapeGeometry3 {
	private double adjust1,
			adjust2,
			adjust3,
			adjust4;

	public FourAdjustGeometry() {
		this.adjust1=18750;
		this.adjust2=-8333;
		this.adjust3=112500;
		this.adjust4=-38333;
	}

	public FourAdjustGeometry(final double adjust1, final double adjust2, final double adjust3, final double adjust4) {
		this();
		this.adjust1=adjust1;
		this.adjust2=adjust2;
		this.adjust3=adjust3;
		this.adjust4=adjust4;
	}

	/**
	 * Keys adj1 to adj4 each override one default. A missing key keeps its default, a null map
	 * throws NullPointerException, and a value that is not a Double throws ClassCastException.
	 */
	public FourAdjustGeometry(final Map adjustValues) {
		this();
		Double adjust=(Double) adjustValues.get("adj1");
		if (adjust != null) {
			this.adjust1=adjust;
		}
		adjust=(Double) adjustValues.get("adj2");
		if (adjust != null) {
			this.adjust2=adjust;
		}
		adjust=(Double) adjustValues.get("adj3");
		if (adjust != null) {
			this.adjust3=adjust;
		}
		adjust=(Double) adjustValues.get("adj4");
		if (adjust != null) {
			this.adjust4=adjust;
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
		lowPath.addCommand(new MoveToCommand(scaledX1, scaledY2));
		lowPath.addCommand(new LineToPoint(scaledX2, scaledY1));
		path.add(lowPath);

		return path;
	}

	private double scaledY2,
			scaledX1,
			scaledY1,
			scaledX2;

	@Override
	public void updateGuides() {
		// Example with w = 1000, h = 400 and the defaults: scaledY2 is 75, scaledX1 about -83.3,
		// scaledY1 450 and scaledX2 about -383.3. Negative adjusts, and adjusts above 100000, put
		// points outside the box.
		scaledY2=height * adjust1 / 100000;
		scaledX1=width * adjust2 / 100000;
		scaledY1=height * adjust3 / 100000;
		scaledX2=width * adjust4 / 100000;
	}

}
