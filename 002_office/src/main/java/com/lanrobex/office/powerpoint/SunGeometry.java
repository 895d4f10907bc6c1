/*
 * Draws a sun-like shape from fixed outlines in a 43200 by 43200 path space plus three circles.
 * The circles' centres lie on a ray from a movable centre toward the edge of the ellipse inscribed
 * in the box. computeGuides derives that centre from the two adjust values, then places the
 * circles and the text bounds. getPaths and getTextRect only read those fields, so computeGuides
 * must run before them.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SunGeometry extends ShapeGeometry3 {

	private double firstAdj = -20833.0;
	private double secondAdj = 62500.0;
	/* gd */ private double ringMinX;
	/* gd */ private double ringMinY;
	/* gd */ private double ringMaxX;
	/* gd */ private double ringMaxY;
	/* gd */ private double innerX;
	/* gd */ private double pointAX;
	/* gd */ private double pointBX;
	/* gd */ private double pointAY;
	/* gd */ private double pointBY;
	/* gd */ private double spanA;
	/* gd */ private double spanB;
	/* gd */ private double spanC;
	/* gd */ private double angle;
	/* gd */ private double smallOffsetX;
	/* gd */ private double smallOffsetY;
	/* gd */ private double innerMaxX;
	/* gd */ private double innerMaxY;
	/* gd */ private double centerX;
	/* gd */ private double centerY;

	public SunGeometry(double firstAdj, double secondAdj) {
		this();
		this.firstAdj = firstAdj;
		this.secondAdj = secondAdj;
	}

	public SunGeometry() {
		super();
	}

	/**
	 * The keys "adj1" and "adj2" are read independently. A missing key keeps its default, and a
	 * value that is not a Double throws ClassCastException.
	 */
	public SunGeometry(Map adjustValues) {
		this();
        final Double adj1 = (Double) adjustValues.get("adj1");
        if (adj1 != null) {
            firstAdj = adj1;
        }
        final Double adj2 = (Double) adjustValues.get("adj2");
        if (adj2 != null) {
            secondAdj = adj2;
        }
	}

	@Override
	public IntRect getTextRect() {
		return new IntRect((int) ringMinX, (int) ringMinY, (int) ringMaxX,
                (int) ringMaxY);
	}

	@Override
	public List getPaths() {
		List ret = new ArrayList();
		PathData pd;
		pd = new PathData();
		// This path's coordinates are in a 43200 by 43200 space rather than in the shape's own
		// width and height.
		pd.setWidth(new Double(43200));
		pd.setHeight(new Double(43200));
		pd.addCommand(new MoveToCommand(3900, 14370));
		pd.addCommand(new ArcToCommand(6753, 9190, -1.1429249E7, 7.426832E6));
		pd.addCommand(new ArcToCommand(5333, 7267, -8646143, 5396714));
		pd.addCommand(new ArcToCommand(4365, 5945, -8748475, 5983381));
		pd.addCommand(new ArcToCommand(4857, 6595, -7859164, 7034504));
		pd.addCommand(new ArcToCommand(5333, 7273, -4722533, 6541615));
		pd.addCommand(new ArcToCommand(6775, 9220, -2776035, 7816140));
		pd.addCommand(new ArcToCommand(5785, 7867, 37501, 6842000));
		pd.addCommand(new ArcToCommand(6752, 9215, 1347096, 6910353));
		pd.addCommand(new ArcToCommand(7720, 10543, 3974558, 4542661));
		pd.addCommand(new ArcToCommand(4360, 5918, -1.6496525E7, 8804134));
		pd.addCommand(new ArcToCommand(4345, 5945, -1.480971E7, 9151131));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		// Starting spanC to the right of (centerX, centerY) and then arcing with radius spanC from
		// angle 0 through 2.16E7 draws a full circle centred on that point. 2.16E7 is 360 times
		// the 60000-per-degree factor used for angle. The next two paths place their circles the
		// same way.
		pd.addCommand(new MoveToCommand(innerX, centerY));
		pd.addCommand(new ArcToCommand(spanC, spanC, 0, 2.16E7));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.addCommand(new MoveToCommand(pointAX, pointAY));
		pd.addCommand(new ArcToCommand(spanB, spanB, 0, 2.16E7));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		pd.addCommand(new MoveToCommand(pointBX, pointBY));
		pd.addCommand(new ArcToCommand(spanA, spanA, 0, 2.16E7));
		pd.addCommand(new CloseCommand());
		ret.add(pd);
		pd = new PathData();
		// These are stroke-only detail lines with no fill and extrusion off. Each arc is begun by
		// its own move, so the pieces are not joined.
		pd.setExtrusionOk(false);
		pd.setFill(FillMode.None);
		pd.setWidth(new Double(43200));
		pd.setHeight(new Double(43200));
		pd.addCommand(new MoveToCommand(4693, 26177));
		pd.addCommand(new ArcToCommand(4345, 5945, 5204520, 1585770));
		pd.addCommand(new MoveToCommand(6928, 34899));
		pd.addCommand(new ArcToCommand(4360, 5918, 4416628, 686848));
		pd.addCommand(new MoveToCommand(16478, 39090));
		pd.addCommand(new ArcToCommand(6752, 9215, 8257449, 844866));
		pd.addCommand(new MoveToCommand(28827, 34751));
		pd.addCommand(new ArcToCommand(6752, 9215, 387196, 959901));
		pd.addCommand(new MoveToCommand(34129, 22954));
		pd.addCommand(new ArcToCommand(5785, 7867, -4217541, 4255042));
		pd.addCommand(new MoveToCommand(41798, 15354));
		pd.addCommand(new ArcToCommand(5333, 7273, 1819082, 1665090));
		pd.addCommand(new MoveToCommand(38324, 5426));
		pd.addCommand(new ArcToCommand(4857, 6595, -824660, 891534));
		pd.addCommand(new MoveToCommand(29078, 3952));
		pd.addCommand(new ArcToCommand(4857, 6595, -8950887, 1091722));
		pd.addCommand(new MoveToCommand(22141, 4720));
		pd.addCommand(new ArcToCommand(4365, 5945, -9809656, 1061181));
		pd.addCommand(new MoveToCommand(14000, 5192));
		pd.addCommand(new ArcToCommand(6753, 9190, -4002417, 739161));
		pd.addCommand(new MoveToCommand(4127, 15789));
		pd.addCommand(new ArcToCommand(6753, 9190, 9459261, 711490));
		ret.add(pd);
		return ret;
	}

	@Override
	public void computeGuides() {
		// ADJUSTMENT VALUES
		final double adj1 = this.firstAdj;
		final double adj2 = this.secondAdj;
		final double shapeAdj1;
		final double shapeAdj2;
		final double origCx;
		final double origCy;
		shapeAdj1 = adj1;
		shapeAdj2 = adj2;
		// SHAPE VALUES
		origCx = (width * shapeAdj1) / 100000;
		origCy = (height * shapeAdj2) / 100000;
		// GUIDES
		centerX = width / 2.0 + origCx - 0;
		centerY = height / 2.0 + origCy - 0;
		// r1 to r4 find where a ray from the box centre, in the direction of (origCx, origCy),
		// meets the ellipse inscribed in the box. (x1, y1) is that point, and (dx3, dy3) is the
		// vector from the moved centre to it. If dist3 is 0, the divisions below give NaN
		// coordinates.
		final double r1 = height / 2.0 * Math.cos(Math.atan2(origCy, origCx));
		final double r2 = width / 2.0 * Math.sin(Math.atan2(origCy, origCx));
		final double r3 = width / 2.0 * Math.cos(Math.atan2(r2, r1));
		final double r4 = height / 2.0 * Math.sin(Math.atan2(r2, r1));
		final double x1 = width / 2.0 + r3 - 0;
		final double y1 = height / 2.0 + r4 - 0;
		final double dx3 = x1 + 0 - centerX;
		final double dy3 = y1 + 0 - centerY;
		final double dist3 = Math.sqrt(dx3 * dx3 + dy3 * dy3 + 0);
		// k is a third of how far dist3 exceeds 6600/21600 of the shorter side, and it spaces the
		// circles along the ray. With zero adjust values on a 21600 square, dist3 is 10800, k is
		// 1400, dist2 is 3200 and dist4 is 7600. The circle centres therefore land at x 14000 and
		// 18400, both at y 10800.
		final double distDiff = dist3 + 0 - Math.min(width, height) * 6600.0 / 21600;
		final double k = (distDiff * 1) / 3.0;
		spanA = Math.min(width, height) * 1800.0 / 21600;
		final double dist2 = spanA + k - 0;
		final double x2 = centerX + (dist2 * dx3) / dist3 - 0;
		pointAY = centerY + (dist2 * dy3) / dist3 - 0;
		final double dist4 = k * 2 / 1.0 + Math.min(width, height) * 4800.0 / 21600 - 0;
		// At this point pointBX holds the outermost circle's centre. It is shifted by spanA
		// further down, so it ends as that circle's start point.
		pointBX = centerX + (dist4 * dx3) / dist3 - 0;
		pointBY = centerY + (dist4 * dy3) / dist3 - 0;
		spanB = Math.min(width, height) * 1200.0 / 21600;
		spanC = Math.min(width, height) * 600.0 / 21600;
		innerX = centerX + spanC - 0;
		// Each centre becomes a start point one radius to its right, matching the circle paths
		// that begin their arc at angle 0.
		pointAX = spanB + x2 - 0;
		pointBX = spanA + pointBX - 0;
		ringMinX = width * 2977.0 / 21600;
		ringMinY = height * 3262.0 / 21600;
		ringMaxX = width * 17087.0 / 21600;
		ringMaxY = height * 17337.0 / 21600;
		smallOffsetX = width * 67.0 / 21600;
		smallOffsetY = height * 21577.0 / 21600;
		innerMaxX = width * 21582.0 / 21600;
		innerMaxY = height * 1235.0 / 21600;
		// This is the offset direction in 60000ths of a degree. An offset straight down, with
		// origCx 0 and origCy positive, gives 90 × 60000 = 5400000.
		angle = 60000 * Math.toDegrees(Math.atan2(origCy, origCx));
	}
}
