/*
 * Describes a curved arrow whose band lies between an outer ellipse (rw1, rh1) and an inner
 * ellipse (rw2, rh2), both centred in the box, and which ends in a head whose tip A sits on the
 * band's middle ellipse. update clamps the five adjust values and derives the band, the head angle
 * ptAng, the points where the head's base meets each ellipse, and the arc angles. buildPaths turns
 * these into one closed outline, so update must run first. Angles are in 60000ths of a degree, so
 * 21600000 is a full turn, and negative atan2 results are wrapped into 0 to 21600000.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftCircularArrow extends Geometry {

	private double adj1 = 12500.0;
	private double adj2 = -1142319.0;
	private double adj3 = 1142319.0;
	private double adj4 = 10800000.0;
	private double adj5 = 12500.0;
	private double maxAdj1;
	private double minAng;
	private double ptAng;
	private double stAng0;
	private double swAng0;
	private double rw1;
	private double rh1;
	private double xE;
	private double yE;
	private double xF;
	private double yF;
	private double xGp;
	private double yGp;
	private double rw2;
	private double rh2;
	private double xB;
	private double yB;
	private double xD;
	private double yD;
	private double xBp;
	private double yBp;
	private double istAng;
	private double iswAng;
	private double xA;
	private double yA;
	private double xI;
	private double yI;
	private double aI;
	private double aA;
	private double aB;
	private double il;
	private double ir;
	private double it;
	private double ib;

	public LeftCircularArrow(double adj1, double adj2, double adj3, double adj4, double adj5) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
	}

	public LeftCircularArrow() {
	}

	public LeftCircularArrow(Map<String, Double> avList) {
		this();
		Double adj1 = avList.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = avList.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = avList.get("adj3");
		if (adj3 != null) {
			this.adj3 = adj3;
		}
		Double adj4 = avList.get("adj4");
		if (adj4 != null) {
			this.adj4 = adj4;
		}
		Double adj5 =  avList.get("adj5");
		if(adj5 != null) {
			this.adj5 = adj5;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// The outline runs from E on the outer ellipse at angle adj4 inward to D, back along the
		// inner arc, out to the head's base, to the tip A, to the other base corner, and then
		// along the outer arc from F back to E.
		path.addCommand(new MoveTo(xE, yE));
		path.addCommand(new LineTo(xD, yD));
		path.addCommand(new ArcTo(rw2, rh2, istAng, iswAng));
		path.addCommand(new LineTo(xBp, yBp));
		path.addCommand(new LineTo(xA, yA));
		path.addCommand(new LineTo(xGp, yGp));
		path.addCommand(new LineTo(xF, yF));
		path.addCommand(new ArcTo(rw1, rh1, stAng0, swAng0));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {

		{
			// adj5 (0 to 25000) sets d1, the head's half-width, and adj1 is capped at 2*adj5 to
			// give the band thickness dr. For a 100 by 100 box with the defaults: d1 and dr are
			// both 12.5, rw1 = rh1 = 50 + 6.25 - 12.5 = 43.75, and rw2 = rh2 = 31.25.
			double f0 = adj5;
			double f1;
			if (f0 < 0) {
				f1 = 0;
			} else if (f0 > 25000.0) {
				f1 = 25000.0;
			} else {
				f1 = f0;
			}
			maxAdj1 = 2.0 * f1 / 1.0;
			double f2 = adj1;
			double f3;
			if (f2 < 0) {
				f3 = 0;
			} else if (f2 > maxAdj1) {
				f3 = maxAdj1;
			} else {
				f3 = f2;
			}
			double f4 = f1;
			double f5 = f3;
			double f6 = adj3;
			double f7;
			// adj3, the angle of the head's base, is kept at least 1, and adj4, the angle of the
			// tail end, is kept within 0 to 21599999, so both stay under a full turn.
			if (f6 < 1) {
				f7 = 1;
			} else if (f6 > 21599999.0) {
				f7 = 21599999.0;
			} else {
				f7 = f6;
			}
			double f8 = adj4;
			double f9;
			if (f8 < 0) {
				f9 = 0;
			} else if (f8 > 21599999.0) {
				f9 = 21599999.0;
			} else {
				f9 = f8;
			}

			double dr = f5 * Math.min(w, height) / 100000.0;
			double d1 = f4 * Math.min(w, height) / 100000.0;
			double d3 = 1.0 * dr / 2.0;
			rw1 = w / 2.0 + d3 - d1;
			rh1 = height / 2.0 + d3 - d1;
			rw2 = rw1 - dr;
			rh2 = rh1 - dr;
			double xGs = rw2 + d3;
			double yGs = d3 + rh2;
			// Taking atan2 of the sine times one radius over the cosine times the other gives the
			// ellipse parameter whose point lies on the ray at angle f7, so H is where that ray
			// meets the middle ellipse of radii xGs and yGs; the same method places A, E, D and I.
			double dx1 = Math.sin(Math.toRadians(f7 / 60000.0)) * xGs;
			double dy1 = Math.cos(Math.toRadians(f7 / 60000.0)) * yGs;
			double xG = Math.cos(Math.atan2(dx1, dy1)) * xGs;
			double yG = Math.sin(Math.atan2(dx1, dy1)) * yGs;
			double xH = w / 2.0 + xG;
			double yH = height / 2.0 + yG;
			double dd1 = Math.min(rw2, rh2);
			double dx2 = xG * xG / 1.0;
			double dy2 = yG * yG / 1.0;
			double dd2 = dd1 * dd1 / 1.0;
			double dq1 = dx2 - dd2;
			double qd = dy2 - dd2;
			double qr = 1.0 - qd * dq1 / dx2 * 1.0 / dy2;
			double pc = 1.0 * dq1 / xG * 1.0 / yG;
			double sd = (Math.sqrt(qr) + 1.0) / pc;
			double d = Math.toDegrees(Math.atan2(sd, 1.0)) * 60000.0;
			double dd3 = d > 0.0 ? d : 21600000.0 + d;
			double td = dd3 - f7;
			double td2 = td > 0.0 ? td : 21600000.0 + td;
			// minAng folds td2 into the range -10800000 to 0. The head's sweep ud is -|adj2| held
			// between minAng and 0, so the sign of adj2 has no effect; with the defaults, ud is
			// -1142319 and ptAng is 0 unless minAng lies above that value.
			minAng = Math.abs(td2 - 10800000.0 > 0.0 ? td2 - 21600000.0 : td2) * -1.0 / 1.0;
			double ad = Math.abs(adj2) * -1.0 / 1.0;
			double ud = ad < minAng ? minAng : ad > 0.0 ? 0.0 : ad;
			ptAng = ud + f7;
			double vx = Math.sin(Math.toRadians(ptAng / 60000.0)) * xGs;
			double vy = Math.cos(Math.toRadians(ptAng / 60000.0)) * yGs;
			double vxh = Math.cos(Math.atan2(vx, vy)) * xGs;
			double vyh = Math.sin(Math.atan2(vx, vy)) * yGs;
			xA = w / 2.0 + vxh;
			yA = vyh + height / 2.0;
			double dvx = rw1 * Math.sin(Math.toRadians(f9 / 60000.0));
			double dvy = rh1 * Math.cos(Math.toRadians(f9 / 60000.0));
			double xEs = rw1 * Math.cos(Math.atan2(dvx, dvy));
			double yEs = Math.sin(Math.atan2(dvx, dvy)) * rh1;
			xE = w / 2.0 + xEs;
			yE = yEs + height / 2.0;
			double dwx = rw2 * Math.sin(Math.toRadians(f9 / 60000.0));
			double dwy = rh2 * Math.cos(Math.toRadians(f9 / 60000.0));
			double xDs = rw2 * Math.cos(Math.atan2(dwx, dwy));
			double yDs = Math.sin(Math.atan2(dwx, dwy)) * rh2;
			xD = w / 2.0 + xDs;
			yD = yDs + height / 2.0;
			// Both offset pairs equal d1 along ptAng, so the base runs from B = H minus the offset
			// to (adjX, adjY) = H plus the offset, a length of 2*d1.
			double ddx = Math.cos(Math.toRadians(ptAng / 60000.0)) * d1;
			double ddy = Math.sin(Math.toRadians(ptAng / 60000.0)) * d1;
			double adjX = ddx + xH;
			double adjY = yH + ddy;
			double ndx = Math.cos(Math.toRadians(ptAng / 60000.0)) * d1;
			double ndy = Math.sin(Math.toRadians(ptAng / 60000.0)) * d1;
			xB = xH - ndx;
			yB = yH - ndy;
			double ubx = xB - w / 2.0;
			double uby = yB - height / 2.0;
			double ubt = adjX - w / 2.0;
			double ubb = adjY - height / 2.0;

			// intersection of the arrowhead base with the outer ellipse
			double dd4 = Math.min(rw1, rh1);
			// Scaling by dd4/rw1 and dd4/rh1 turns the outer ellipse into a circle of radius dd4,
			// so the base line can be cut with the circle-line formula. obdet is the cross
			// product, obrt is the root of the discriminant held at zero or above so that a miss
			// still gives one point rather than NaN, and sdelx is the sign of obdy with zero
			// counted as positive.
			double obsx = ubx * dd4 / rw1;
			double obsy = uby * dd4 / rh1;
			double obex = ubt * dd4 / rw1;
			double obey = ubb * dd4 / rh1;
			double obdx = obex - obsx;
			double obdy = obey - obsy;
			double obdl = Math.sqrt(obdx * obdx + obdy * obdy + 0.0);
			double obdet = obsx * obey / 1.0 - obsy * obex / 1.0;
			double obdl2 = obdl * obdl / 1.0;
			double obrt = Math.sqrt(Math.max(dd4 * dd4 / 1.0 * obdl2 / 1.0 - obdet * obdet / 1.0, 0.0));
			double sdelx = -1.0 * obdy / 1.0 > 0.0 ? -1.0 : 1.0;
			double obxn = sdelx * obdx / 1.0 * obrt / 1.0;
			double obxd = obdet * obdy / 1.0;
			double obx1 = (obxd + obxn) / obdl2;
			double obx2 = (obxd - obxn) * 1.0 / obdl2;
			double obyn = Math.abs(obdy) * obrt / 1.0;
			double obyd = obdet * obdx / -1.0;
			double oby1 = (obyd + obyn) / obdl2;
			double oby2 = (obyd - obyn) * 1.0 / obdl2;
			double obdx1 = obex - obx1;
			double obdx2 = obex - obx2;
			double obdy1 = obey - oby1;
			double obdy2 = obey - oby2;
			double obds1 = Math.sqrt(obdx1 * obdx1 + obdy1 * obdy1 + 0.0);
			double obdsd = Math.sqrt(obdx2 * obdx2 + obdy2 * obdy2 + 0.0) - obds1;
			// Of the two roots, keeps the one nearer the base's (adjX, adjY) end, then scales it
			// back to ellipse coordinates to give F.
			double obxc = obdsd > 0.0 ? obx1 : obx2;
			double obyc = obdsd > 0.0 ? oby1 : oby2;
			double pdx = rw1 * obxc / dd4;
			double pdy = obyc * rh1 / dd4;
			xF = w / 2.0 + pdx;
			yF = height / 2.0 + pdy;

			// intersection of the arrowhead base with the inner ellipse
			double insx = ubx * dd1 / rw2;
			double insy = uby * dd1 / rh2;
			double inex = ubt * dd1 / rw2;
			double iney = ubb * dd1 / rh2;
			double indx = inex - insx;
			double indy = iney - insy;
			double indl = Math.sqrt(indx * indx + indy * indy + 0.0);
			double indet = iney * insx / 1.0 - inex * insy / 1.0;
			double indl2 = indl * indl / 1.0;
			double inrt = Math.sqrt(Math.max(dd1 * dd1 / 1.0 * indl2 / 1.0 - indet * indet / 1.0, 0.0));
			double inxn = sdelx * indx / 1.0 * inrt / 1.0;
			double inxd = indet * indy / 1.0;
			double inx1 = (inxd + inxn) / indl2;
			double inx2 = (inxd - inxn) * 1.0 / indl2;
			double inyn = Math.abs(indy) * inrt / 1.0;
			double inyd = indet * indx / -1.0;
			double iny1 = (inyd + inyn) / indl2;
			double iny2 = (inyd - inyn) * 1.0 / indl2;
			// This is the same construction against the inner ellipse scaled to radius dd1, but
			// here the root nearer B is kept, giving C.
			double indx1 = insx - inx1;
			double indx2 = insx - inx2;
			double indy1 = insy - iny1;
			double indy2 = insy - iny2;
			double inds1 = Math.sqrt(indx1 * indx1 + indy1 * indy1 + 0.0);
			double indsd = Math.sqrt(indx2 * indx2 + indy2 * indy2 + 0.0) - inds1;
			double inxc = indsd > 0.0 ? inx1 : inx2;
			double inyc = indsd > 0.0 ? iny1 : iny2;
			double idx = rw2 * inxc / dd1;
			double idy = inyc * rh2 / dd1;
			double xC = w / 2.0 + idx;
			double yC = height / 2.0 + idy;
			// ist is C's angle and isw is the positive sweep from it round to adj4; the inner arc
			// starts at ist + isw, which is D's angle, and runs back by isw to C.
			double ist0 = Math.toDegrees(Math.atan2(idy, idx)) * 60000.0;
			double ist = ist0 > 0.0 ? ist0 : 21600000.0 + ist0;
			double isw0 = f9 - ist;
			double isw = isw0 > 0.0 ? isw0 : 21600000.0 + isw0;
			istAng = ist + isw;
			iswAng = 0.0 - isw;
			double cdx = xF - xC;
			double cdy = yF - yC;
			double bdx = Math.sqrt(cdx * cdx + cdy * cdy + 0.0) * 1.0 / 2.0 - d1;
			// When C and F are more than 2*d1 apart, the head's base uses them as its corners;
			// otherwise it uses the base ends B and (adjX, adjY).
			boolean half = bdx > 0.0;
			xGp = half ? xF : adjX;
			yGp = half ? yF : adjY;
			xBp = half ? xC : xB;
			yBp = half ? yC : yB;
			// sw0 is F's angle minus adj4, brought into the range -21600000 to 0, so the outer arc
			// starts at F's angle and sweeps forward by -sw0 to end at E.
			double st0 = 60000.0 * Math.toDegrees(Math.atan2(pdy, pdx));
			double st1 = (st0 > 0.0 ? st0 : 21600000.0 + st0) - f9;
			double sw0 = st1 > 0.0 ? st1 - 21600000.0 : st1;
			stAng0 = f9 + sw0;
			swAng0 = 0.0 - sw0;
			double dix = Math.sin(Math.toRadians(f9 / 60000.0)) * xGs;
			double diy = Math.cos(Math.toRadians(f9 / 60000.0)) * yGs;
			double xIs = Math.cos(Math.atan2(dix, diy)) * xGs;
			double yIs = Math.sin(Math.atan2(dix, diy)) * yGs;
			xI = w / 2.0 + xIs;
			yI = yIs + height / 2.0;
			aI = 5400000.0 + f9;
			aA = ptAng - 5400000.0;
			aB = ptAng + 10800000.0;
			// il, ir, it and ib are the 45-degree points of the outer ellipse.
			double dbhwd = rw1 * Math.cos(Math.toRadians(45.0));
			double dbhhd = rh1 * Math.sin(Math.toRadians(45.0));
			il = w / 2.0 - dbhwd;
			ir = dbhwd + w / 2.0;
			it = height / 2.0 - dbhhd;
			ib = height / 2.0 + dbhhd;
		}

	}

}
