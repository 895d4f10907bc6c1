/*
 * Builds the outline of a nine-toothed gear inside the shape's width and height as one closed
 * path. update() clamps the two adjust values, derives an inner ellipse with radii rw and rh, and
 * stores the corner points and arc angles of every tooth in fields. buildPaths() only reads those
 * fields, so update() must run after any size or adjust change and before buildPaths(). Tooth
 * centres sit every 40 degrees around the ellipse. Teeth 1 to 4 are computed in full, and teeth 5
 * to 8 reuse their y values with x mirrored about the vertical centre line. Tooth 9 is built
 * directly on that centre line.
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

public class Gear9 extends Geometry {

	/**
	 * adj1 becomes the tooth height t1 and adj2 the tip inset t2, both as parts per 100000 of the
	 * shorter side.
	 */
	private double adj1 = 10000;
	private double adj2 = 1763;
	/**
	 * Radii of the inner ellipse that the teeth stand on; the gaps between teeth are drawn as arcs
	 * of this ellipse.
	 */
	private double rh;
	private double rw;
	/**
	 * A and D are where a tooth meets the ellipse, and B and C are its outer corners; the digit is
	 * the tooth index. Teeth 5 to 8 keep only x fields because their y values are taken from teeth
	 * 4 to 1.
	 */
	private double xA1;
	private double yA1;
	/**
	 * bD fields hold the start angle of the arc after each tooth and swAng fields hold that arc's
	 * sweep, both in 60000ths of a degree.
	 */
	private double bD1;
	private double xD1;
	private double yD1;
	private double xB1;
	private double yB1;
	private double xC1;
	private double yC1;
	private double xA8;
	private double xA9;
	private double swAng1;
	private double xB2;
	private double xC2;
	private double yC2;
	private double xD2;
	private double yA2;
	private double yD2;
	private double yB2;
	private double bD2;
	private double xB3;
	private double xC3;
	private double yC3;
	private double xD3;
	private double yA3;
	private double yD3;
	private double yB3;
	private double bD3;
	private double xB4;
	private double xC4;
	private double yC4;
	private double xD4;
	private double yA4;
	private double yD4;
	private double yB4;
	private double bD4;
	private double xB5;
	private double xD5;
	private double bD5;
	private double swAng4;
	private double xB6;
	private double xC6;
	private double xD6;
	private double bD6;
	private double xB7;
	private double xC7;
	private double xD7;
	private double bD7;
	private double xB8;
	private double xC8;
	private double xD8;
	private double bD8;
	private double xD9;
	private double yD9;
	private double xE9;
	private double yC9;
	private double xF9;
	private double xCxn1;
	private double xCxn2;
	private double xCxn3;
	private double xCxn4;
	private double xCxn5;
	private double xCxn6;
	private double xCxn7;
	private double xCxn8;
	private double yCxn1;
	private double yCxn2;
	private double yCxn3;
	private double yCxn4;
	private double swAng2;
	private double swAng3;
	private double swAng5;
	private double bD9;
	private double xC5;

	/**
	 * Adjust values are stored as given; update() limits them to range.
	 */
	public Gear9(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Gear9() {

	}

	/**
	 * Keys missing from the map keep the field defaults, so an empty map gives the same gear as
	 * the no-argument constructor.
	 */
	public Gear9(Map<String, Double> adjustValues) {
		this();
		Double adj = adjustValues.get("adj1");
		if (adj != null) {
			this.adj1 = adj;
		}

		adj = adjustValues.get("adj2");
		if (adj != null) {
			this.adj2 = adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();

		path.addCommand(new MoveTo(xA1, yA1));
		path.addCommand(new LineTo(xB1, yB1));
		path.addCommand(new LineTo(xC1, yC1));
		path.addCommand(new LineTo(xD1, yD1));
		path.addCommand(new ArcToCommand(rw, rh, bD1, swAng1));
		path.addCommand(new LineTo(xB2, yB2));
		path.addCommand(new LineTo(xC2, yC2));
		path.addCommand(new LineTo(xD2, yD2));
		path.addCommand(new ArcToCommand(rw, rh, bD2, swAng2));
		path.addCommand(new LineTo(xB3, yB3));
		path.addCommand(new LineTo(xC3, yC3));
		path.addCommand(new LineTo(xD3, yD3));
		path.addCommand(new ArcToCommand(rw, rh, bD3, swAng3));
		path.addCommand(new LineTo(xB4, yB4));
		path.addCommand(new LineTo(xC4, yC4));
		path.addCommand(new LineTo(xD4, yD4));
		path.addCommand(new ArcToCommand(rw, rh, bD4, swAng4));
		// Mirrored teeth are walked in the opposite order, so tooth 5's first corner mirrors C4
		// and its last mirrors A4, and each mirrored x is paired with the swapped y.
		path.addCommand(new LineTo(xB5, yC4));
		path.addCommand(new LineTo(xC5, yB4));
		path.addCommand(new LineTo(xD5, yA4));
		// Reflecting an arc about the vertical axis keeps its sweep, so the gap from tooth 5 to 6
		// reuses swAng3, the sweep of the gap from tooth 3 to 4.
		path.addCommand(new ArcToCommand(rw, rh, bD5, swAng3));
		path.addCommand(new LineTo(xB6, yC3));
		path.addCommand(new LineTo(xC6, yB3));
		path.addCommand(new LineTo(xD6, yA3));
		path.addCommand(new ArcToCommand(rw, rh, bD6, swAng2));
		path.addCommand(new LineTo(xB7, yC2));
		path.addCommand(new LineTo(xC7, yB2));
		path.addCommand(new LineTo(xD7, yA2));
		path.addCommand(new ArcToCommand(rw, rh, bD7, swAng1));
		path.addCommand(new LineTo(xB8, yC1));
		path.addCommand(new LineTo(xC8, yB1));
		path.addCommand(new LineTo(xD8, yA1));
		// swAng5 serves both gaps beside tooth 9, from tooth 8 to 9 and from tooth 9 back to tooth
		// 1, because they mirror each other.
		path.addCommand(new ArcToCommand(rw, rh, bD8, swAng5));
		path.addCommand(new LineTo(xE9, yC9));
		path.addCommand(new LineTo(xF9, yC9));
		path.addCommand(new LineTo(xD9, yD9));
		path.addCommand(new ArcToCommand(rw, rh, bD9, swAng5));
		
		// The last arc already ends at A1, so closing adds no visible segment.
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Only the locals are clamped, adj1 to 0..20000 and adj2 to 0..2679; the fields keep
		// whatever was set.
		double a1 = (adj1 < 0) ? 0 : (adj1 > 20000 ? 20000 : adj1);
		double a2 = (adj2 < 0) ? 0 : (adj2 > 2679 ? 2679 : adj2);

		// Both sizes scale with the shorter side; 200 by 200 with the defaults gives t1 = 20 and
		// t2 = 3.526.
		double t1 = a1 * Math.min(width, height) / 100000;
		double t2 = Math.min(width, height) * a2 / 100000;
		// The ellipse is the bounding box shrunk by t1 on every side, so the teeth fit inside the
		// box; 200 by 200 gives rw = rh = 80.
		rh = height / 2.0 + 0 - t1;
		rw = width / 2.0 + 0 - t1;
		// a12, the angle of q9 against the smaller radius, is half the angular width of each tooth
		// base. In the 200 by 200 case q9 = 11.763 and a12 = atan(11.763 / 80), about 8.37 degrees
		// or 502000 units.
		double q9 = 1 * t1 / 2 + 1 * t2 / 2;
		// angles are in 60000ths of a degree
		double a12 = Math.toDegrees(Math.atan2(q9 - 0, rw + 0 - rh > 0 ? rh
				: rw)) * 60000;

		// tooth 1
		double a23 = 18600000 - a12;
		// Tooth 1 is centred at 310 degrees, and its base spans 310 minus a12 to 310 plus a12.
		double a25 = 18600000 + a12 - 0;

		// The angle is parametric on the ellipse, so the point (rw cos, rh sin) is built and atan2
		// turns it into the true polar angle used below.
		double xB38 = rw * Math.cos(Math.toRadians(a23 / 60000));
		double yB38 = rh * Math.sin(Math.toRadians(a23 / 60000));
		double stAng5 = Math.toDegrees(Math.atan2(yB38, xB38)) * 60000;

		// The ellipse's polar radius at that angle, rw·rh / sqrt((rh cos)^2 + (rw sin)^2), is
		// added to the centre to give A1; on a circle with rw = rh = 80 it is 80·80/80 = 80.
		double xR1 = rh * Math.cos(Math.toRadians(stAng5 / 60000));
		double yR1 = rw * Math.sin(Math.toRadians(stAng5 / 60000));
		double w18 = Math.sqrt(0 + xR1 * xR1 + yR1 * yR1);
		double x20 = rw * rh / w18;
		double x19 = 0 + x20;
		double xt1 = x19 * Math.cos(Math.toRadians(stAng5 / 60000));
		double yt1 = x19 * Math.sin(Math.toRadians(stAng5 / 60000));
		double xA1 = width / 2.0 + xt1 - 0;
		double yA1 = height / 2.0 + yt1 - 0;
		this.xA1 = xA1;
		this.yA1 = yA1;

		double xB39 = rw * Math.cos(Math.toRadians(a25 / 60000));
		double yB39 = rh * Math.sin(Math.toRadians(a25 / 60000));
		// bD1 is the polar angle of D1, the far base corner of tooth 1, where the arc toward tooth
		// 2 starts.
		this.bD1 = Math.toDegrees(Math.atan2(yB39, xB39)) * 60000;
		double xD20 = rh * Math.cos(Math.toRadians(bD1 / 60000));
		double yD20 = rw * Math.sin(Math.toRadians(bD1 / 60000));
		double w21 = Math.sqrt(0 + xD20 * xD20 + yD20 * yD20);
		double x23 = rw * rh / w21;
		double x22 = 0 + x23;
		double xt2 = x22 * Math.cos(Math.toRadians(bD1 / 60000));
		double yt2 = x22 * Math.sin(Math.toRadians(bD1 / 60000));
		this.xD1 = width / 2.0 + xt2 - 0;
		this.yD1 = height / 2.0 + yt2 - 0;

		// The chord from D1 to A1 gives the base direction. Because atan2 takes vt first, sin g3
		// gives the x part and cos g3 the y part of the chord's unit vector.
		double vt1 = xA1 + 0 - xD1;
		double ut1 = yA1 + 0 - yD1;
		double a27 = Math.sqrt(vt1 * vt1 + ut1 * ut1 + 0);
		double g3 = Math.toDegrees(Math.atan2(vt1, ut1)) * 60000;
		double x3 = t2 * Math.sin(Math.toRadians(g3 / 60000));
		double y3 = t2 * Math.cos(Math.toRadians(g3 / 60000));
		// Ds and As are D1 and A1 each moved t2 along the chord toward the other, so the top is
		// 2·t2 narrower than the base.
		double xDs1 = xD1 + x3 - 0;
		double yDs1 = yD1 + y3 - 0;
		double xAs1 = xA1 + 0 - x3;
		double yAs1 = yA1 + 0 - y3;
		double x4 = t1 * Math.sin(Math.toRadians(g3 / 60000));
		double y4 = t1 * Math.cos(Math.toRadians(g3 / 60000));
		// C1 and B1 are Ds and As pushed t1 at right angles to the chord by (−y4, x4), which gives
		// the tooth its height.
		this.yC1 = yDs1 + x4 - 0;
		this.xC1 = xDs1 + 0 - y4;
		this.yB1 = yAs1 + x4 - 0;
		this.xB1 = xAs1 + 0 - y4;

		// tooth 2
		double aCwVert = 21000000 - a12;
		// Tooth 2 repeats the tooth 1 steps with its centre at 350 degrees.
		double aDwVert = 21000000 + a12 - 0;

		double xC36 = rw * Math.cos(Math.toRadians(aCwVert / 60000));
		double yC36 = rh * Math.sin(Math.toRadians(aCwVert / 60000));
		double stAngCwVert = Math.toDegrees(Math.atan2(yC36, xC36)) * 60000;

		double xC43 = rh * Math.cos(Math.toRadians(stAngCwVert / 60000));
		double yC43 = rw * Math.sin(Math.toRadians(stAngCwVert / 60000));
		double w44 = Math.sqrt(0 + xC43 * xC43 + yC43 * yC43);
		double x47 = rw * rh / w44;
		double x46 = 0 + x47;
		double xt3 = x46 * Math.cos(Math.toRadians(stAngCwVert / 60000));
		double yt3 = x46 * Math.sin(Math.toRadians(stAngCwVert / 60000));
		double xA2 = width / 2.0 + xt3 - 0;
		this.yA2 = height / 2.0 + yt3 - 0;

		double xD48 = rw * Math.cos(Math.toRadians(aDwVert / 60000));
		double yD48 = rh * Math.sin(Math.toRadians(aDwVert / 60000));
		double stAng2 = Math.toDegrees(Math.atan2(yD48, xD48)) * 60000;
		this.bD2 = stAng2;

		double xD43 = rh * Math.cos(Math.toRadians(bD2 / 60000));
		double yD43 = rw * Math.sin(Math.toRadians(bD2 / 60000));
		double w46 = Math.sqrt(0 + xD43 * xD43 + yD43 * yD43);
		double x49 = rw * rh / w46;
		double x48 = 0 + x49;
		double xt4 = x48 * Math.cos(Math.toRadians(bD2 / 60000));
		double yt4 = x48 * Math.sin(Math.toRadians(bD2 / 60000));
		this.xD2 = width / 2.0 + xt4 - 0;
		this.yD2 = height / 2.0 + yt4 - 0;

		double vt3 = 0 + xA2 - xD2;
		double ut3 = yA2 + 0 - yD2;
		double a51 = Math.sqrt(vt3 * vt3 + ut3 * ut3 + 0);
		double g4 = Math.toDegrees(Math.atan2(vt3, ut3)) * 60000;
		double x5 = t2 * Math.sin(Math.toRadians(g4 / 60000));
		double y5 = t2 * Math.cos(Math.toRadians(g4 / 60000));
		double xDs2 = xD2 + x5 - 0;
		double yDs2 = yD2 + y5 - 0;
		double yAs2 = yA2 + 0 - y5;
		double x6 = t1 * Math.sin(Math.toRadians(g4 / 60000));
		double y6 = t1 * Math.cos(Math.toRadians(g4 / 60000));
		this.yC2 = yDs2 + x6 - 0;
		this.xC2 = xDs2 + 0 - y6;
		this.yB2 = yAs2 + x6 - 0;
		// This folds xAs2 = xA2 − x5 into one expression before the perpendicular push.
		this.xB2 = 0 + xA2 - x5 + 0 - y6;
		// The gap after tooth 1 runs from D1's angle to tooth 2's first corner. For a circle with
		// the defaults it is 40 − 2·a12, about 23.3 degrees.
		this.swAng1 = stAngCwVert + 0 - bD1;

		// tooth 3
		double aExVert = 1800000 - a12;
		// Tooth 3 is centred at 30 degrees.
		double aFxVert = 1800000 + a12 - 0;

		double xE27 = rw * Math.cos(Math.toRadians(aExVert / 60000));
		double yE27 = rh * Math.sin(Math.toRadians(aExVert / 60000));
		double stAngExVert = Math.toDegrees(Math.atan2(yE27, xE27)) * 60000;

		double xE34 = rh * Math.cos(Math.toRadians(stAngExVert / 60000));
		double yE34 = rw * Math.sin(Math.toRadians(stAngExVert / 60000));
		double w35 = Math.sqrt(0 + xE34 * xE34 + yE34 * yE34);
		double x38 = rw * rh / w35;
		double x37 = 0 + x38;
		double xt5 = x37 * Math.cos(Math.toRadians(stAngExVert / 60000));
		double yt5 = x37 * Math.sin(Math.toRadians(stAngExVert / 60000));
		double xA3 = width / 2.0 + xt5 - 0;
		this.yA3 = height / 2.0 + yt5 - 0;

		double xF39 = rw * Math.cos(Math.toRadians(aFxVert / 60000));
		double yF39 = rh * Math.sin(Math.toRadians(aFxVert / 60000));
		double stAng3 = Math.toDegrees(Math.atan2(yF39, xF39)) * 60000;
		this.bD3 = stAng3;

		double xF34 = rh * Math.cos(Math.toRadians(bD3 / 60000));
		double yF34 = rw * Math.sin(Math.toRadians(bD3 / 60000));
		double w37 = Math.sqrt(0 + xF34 * xF34 + yF34 * yF34);
		double x40 = rw * rh / w37;
		double x39 = 0 + x40;
		double xt6 = x39 * Math.cos(Math.toRadians(bD3 / 60000));
		double yt6 = x39 * Math.sin(Math.toRadians(bD3 / 60000));
		this.xD3 = width / 2.0 + xt6 - 0;
		this.yD3 = height / 2.0 + yt6 - 0;

		double vt5 = 0 + xA3 - xD3;
		double ut5 = yA3 + 0 - yD3;
		double a75 = Math.sqrt(vt5 * vt5 + ut5 * ut5 + 0);
		double g5 = Math.toDegrees(Math.atan2(vt5, ut5)) * 60000;
		double x7 = t2 * Math.sin(Math.toRadians(g5 / 60000));
		double y7 = t2 * Math.cos(Math.toRadians(g5 / 60000));
		double xDs3 = xD3 + x7 - 0;
		double yDs3 = yD3 + y7 - 0;
		double yAs3 = yA3 + 0 - y7;
		double x8 = t1 * Math.sin(Math.toRadians(g5 / 60000));
		double y8 = t1 * Math.cos(Math.toRadians(g5 / 60000));
		this.yC3 = yDs3 + x8 - 0;
		this.xC3 = xDs3 + 0 - y8;
		this.yB3 = yAs3 + x8 - 0;
		this.xB3 = 0 + xA3 - x7 + 0 - y8;
		// This gap crosses 0 degrees. atan2 returns values in (−180, 180], so in the circle
		// example the ends are about −1.6 and 21.6 degrees and the sweep stays 23.3.
		this.swAng2 = stAngExVert + 0 - bD2;

		// tooth 4
		double aGwVert = 4200000 - a12;
		// Tooth 4 is centred at 70 degrees.
		double aHwVert = 4200000 + a12 - 0;

		double xG37 = rw * Math.cos(Math.toRadians(aGwVert / 60000));
		double yG37 = rh * Math.sin(Math.toRadians(aGwVert / 60000));
		double stAngGwVert = Math.toDegrees(Math.atan2(yG37, xG37)) * 60000;

		double xG44 = rh * Math.cos(Math.toRadians(stAngGwVert / 60000));
		double yG44 = rw * Math.sin(Math.toRadians(stAngGwVert / 60000));
		double w45 = Math.sqrt(0 + xG44 * xG44 + yG44 * yG44);
		double x58 = rw * rh / w45;
		double x57 = 0 + x58;
		double xt7 = x57 * Math.cos(Math.toRadians(stAngGwVert / 60000));
		double yt7 = x57 * Math.sin(Math.toRadians(stAngGwVert / 60000));
		double xA4 = width / 2.0 + xt7 - 0;
		this.yA4 = height / 2.0 + yt7 - 0;

		double xH49 = rw * Math.cos(Math.toRadians(aHwVert / 60000));
		double yH49 = rh * Math.sin(Math.toRadians(aHwVert / 60000));
		double stAng4 = Math.toDegrees(Math.atan2(yH49, xH49)) * 60000;
		this.bD4 = stAng4;

		double xH44 = rh * Math.cos(Math.toRadians(bD4 / 60000));
		double yH44 = rw * Math.sin(Math.toRadians(bD4 / 60000));
		double w47 = Math.sqrt(0 + xH44 * xH44 + yH44 * yH44);
		double x60 = rw * rh / w47;
		double x59 = 0 + x60;
		double xt8 = x59 * Math.cos(Math.toRadians(bD4 / 60000));
		double yt8 = x59 * Math.sin(Math.toRadians(bD4 / 60000));
		this.xD4 = width / 2.0 + xt8 - 0;
		this.yD4 = height / 2.0 + yt8 - 0;
		double vt7 = 0 + xA4 - xD4;
		double ut7 = yA4 + 0 - yD4;
		double a99 = Math.sqrt(vt7 * vt7 + ut7 * ut7 + 0);
		double g6 = Math.toDegrees(Math.atan2(vt7, ut7)) * 60000;
		double x9 = t2 * Math.sin(Math.toRadians(g6 / 60000));
		double y9 = t2 * Math.cos(Math.toRadians(g6 / 60000));
		double xDs4 = xD4 + x9 - 0;
		double yDs4 = yD4 + y9 - 0;
		double yAs4 = yA4 + 0 - y9;
		double x10 = t1 * Math.sin(Math.toRadians(g6 / 60000));
		double y10 = t1 * Math.cos(Math.toRadians(g6 / 60000));
		this.yC4 = yDs4 + x10 - 0;
		this.xC4 = xDs4 + 0 - y10;
		this.yB4 = yAs4 + x10 - 0;
		this.xB4 = 0 + xA4 - x9 + 0 - y10;
		this.swAng3 = stAngGwVert + 0 - bD3;

		// tooth 5, mirrored from tooth 4
		double aIwVert = 6600000 - a12;
		// 110 degrees mirrors 70 about the vertical axis, so only the angles are computed here and
		// the corners come from tooth 4 as width − x.
		double aJwVert = 6600000 + a12 - 0;

		double xI37 = rw * Math.cos(Math.toRadians(aIwVert / 60000));
		double yI37 = rh * Math.sin(Math.toRadians(aIwVert / 60000));
		double stAngIwVert = Math.toDegrees(Math.atan2(yI37, xI37)) * 60000;
		double xJ38 = rw * Math.cos(Math.toRadians(aJwVert / 60000));
		double yJ38 = rh * Math.sin(Math.toRadians(aJwVert / 60000));
		double stAng = Math.toDegrees(Math.atan2(yJ38, xJ38)) * 60000;
		this.bD5 = stAng;
		this.xD5 = width + 0 - xA4;
		this.xC5 = width + 0 - xB4;
		this.xB5 = width + 0 - xC4;
		// The gap from tooth 4 to tooth 5 straddles the vertical axis and has no mirrored partner,
		// so it gets its own sweep.
		this.swAng4 = (stAngIwVert + 0 - bD4);

		// tooth 6, mirrored from tooth 3
		double aKwVert = 9000000 + a12 - 0;

		// Teeth 6 to 8 need only their far-side arc start, since their gap sweeps are borrowed
		// from teeth 1 to 3.
		double xK44 = rw * Math.cos(Math.toRadians(aKwVert / 60000));
		double yK44 = rh * Math.sin(Math.toRadians(aKwVert / 60000));
		double stAng6 = Math.toDegrees(Math.atan2(yK44, xK44)) * 60000;
		this.bD6 = stAng6;
		this.xD6 = width + 0 - xA3;
		this.xC6 = width + 0 - xB3;
		this.xB6 = width + 0 - xC3;

		// tooth 7, mirrored from tooth 2
		double aLwVert = 11400000 + a12 - 0;

		double xL51 = rw * Math.cos(Math.toRadians(aLwVert / 60000));
		double yL51 = rh * Math.sin(Math.toRadians(aLwVert / 60000));
		double stAng7 = Math.toDegrees(Math.atan2(yL51, xL51)) * 60000;
		this.bD7 = stAng7;
		this.xD7 = width + 0 - xA2;
		this.xC7 = width + 0 - xB2;
		this.xB7 = width + 0 - xC2;

		// tooth 8, mirrored from tooth 1
		double aMwVert = 13800000 + a12 - 0;

		double xM58 = rw * Math.cos(Math.toRadians(aMwVert / 60000));
		double yM58 = rh * Math.sin(Math.toRadians(aMwVert / 60000));
		double stAng8 = Math.toDegrees(Math.atan2(yM58, xM58)) * 60000;
		this.bD8 = stAng8;
		this.xA8 = width + 0 - xD1;
		this.xD8 = width + 0 - xA1;
		this.xC8 = width + 0 - xB1;
		this.xB8 = width + 0 - xC1;

		// tooth 9
		double aNwVert = 16200000 - a12;
		// Tooth 9 at 270 degrees lies on the vertical axis and is built from D9 alone.
		double aOwVert = a12 + 16200000 - 0;

		double xO71 = rw * Math.cos(Math.toRadians(aOwVert / 60000));
		double yO71 = rh * Math.sin(Math.toRadians(aOwVert / 60000));
		double stAng9 = Math.toDegrees(Math.atan2(yO71, xO71)) * 60000;
		this.bD9 = stAng9;
		// This uses the same polar-radius formula as tooth 1.
		double xD71 = rh * Math.cos(Math.toRadians(stAng9 / 60000));
		double yD71 = rw * Math.sin(Math.toRadians(stAng9 / 60000));
		double w74 = Math.sqrt(0 + xD71 * xD71 + yD71 * yD71);
		double x77 = rw * rh / w74;
		double x76 = 0 + x77;
		double xt9 = x76 * Math.cos(Math.toRadians(stAng9 / 60000));
		double yt9 = x76 * Math.sin(Math.toRadians(stAng9 / 60000));
		this.xD9 = width / 2.0 + xt9 - 0;
		this.yD9 = height / 2.0 + yt9 - 0;

		double xO65 = rw * Math.cos(Math.toRadians(aNwVert / 60000));
		double yO65 = rh * Math.sin(Math.toRadians(aNwVert / 60000));
		double stAngOwVert = Math.toDegrees(Math.atan2(yO65, xO65)) * 60000;

		// A9 mirrors D9 about the centre line. E9 and F9 are A9 and D9 moved t2 inward, and yC9 is
		// t1 less than yD9, so this tooth has straight vertical sides instead of the chord
		// construction.
		this.xA9 = width / 2.0 + 0 - xt9;
		this.xF9 = xD9 + 0 - t2;
		this.xE9 = t2 + xA9 - 0;
		this.yC9 = yD9 + 0 - t1;
		// For a circle with the defaults this is again 40 − 2·a12.
		this.swAng5 = stAngOwVert + 0 - bD8;
		// Connection points are the midpoints of each outer edge B–C; 5 to 8 are 4 to 1 mirrored.
		this.xCxn1 = (xB1 + xC1) / 2;
		this.yCxn1 = (yB1 + yC1) / 2;
		this.xCxn2 = (xB2 + xC2) / 2;
		this.yCxn2 = (yB2 + yC2) / 2;
		this.xCxn3 = (xB3 + xC3) / 2;
		this.yCxn3 = (yB3 + yC3) / 2;
		this.xCxn4 = (xB4 + xC4) / 2;
		this.yCxn4 = (yB4 + yC4) / 2;
		this.xCxn5 = (width + 0) - this.xCxn4;
		this.xCxn6 = (width + 0) - this.xCxn3;
		this.xCxn7 = (width + 0) - this.xCxn2;
		this.xCxn8 = (width + 0) - this.xCxn1;
	}
}
