/*
 * Builds the outline of a curved arrow whose body follows two concentric ellipses inside the
 * width-by-height box and ends in a pointed head. The five adjustment values come from a
 * constructor; update clamps them and turns them into radii, angles and points stored in fields,
 * and buildPaths reads those fields into one closed path. Because of that, update must run after
 * the size and adjustments are set and before buildPaths, or the path is built from zeros. Angles
 * are held in 60000ths of a degree, and lengths taken from adjustments are 100000ths of the
 * shorter side.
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

/**
 * The fields are not recomputed on their own: every point and angle keeps the value written by the
 * last update call.
 */
public class CircularArrow extends Geometry {
    /**
     * Body thickness as 100000ths of min(width, height), clamped by update to [0, 2 * adj5]; with
     * the defaults and width = height = 100 the body is 12.5 thick.
     */
    private double adj1 = 12500;
    /**
     * Added to adj3 to place the arrow tip, after update clamps it to [0, maxAng].
     */
    private double adj2 = 1142319;
    /**
     * Angle in 60000ths of a degree of the spot on the middle ellipse where the head is anchored,
     * clamped to [1, 21599999].
     */
    private double adj3 = 20457681;
    /**
     * Start angle of the body in the same units, clamped to [0, 21599999] into stAng; the default
     * is half of the 21600000 full turn.
     */
    private double adj4 = 10800000;
    /**
     * Sets _dx3 as 100000ths of min(width, height), clamped to [0, 25000]; the middle ellipse's
     * radius works out to width / 2 - _dx3, so a head reaching _dx3 beyond it touches the box
     * edge.
     */
    private double adj5 = 12500;

    @SuppressWarnings("unused")
    private double textLeft;
    @SuppressWarnings("unused")
    private double textTop;
    @SuppressWarnings("unused")
    private double textRight;
    @SuppressWarnings("unused")
    private double textBottom;

    /**
     * Absolute points written by update: A is the tip, E the start on the outer ellipse, F and C
     * the head line's cuts of the outer and inner ellipses, and Gp and Bp the head base corners
     * chosen from them.
     */
    private double xA;
    private double yA;
    private double xB;
    private double yB;
    private double xC;
    private double yC;
    private double xE;
    private double yE;
    private double xF;
    private double yF;
    private double xGp;
    private double yGp;
    private double xBp;
    private double yBp;
    private double xI;
    private double yI;

    /**
     * rw1/rh1 here and rw2/rh2 below are the outer and inner ellipse radii; the angle fields are
     * in 60000ths of a degree.
     */
    private double rw1;
    private double rh1;
    private double ptAng;
    private double stAng;
    private double iswAng;
    private double swAng;
    private double istAng;
    @SuppressWarnings("unused")
    private double angleI;
    @SuppressWarnings("unused")
    private double angleA;
    @SuppressWarnings("unused")
    private double angleB;

    private double rw2;
    private double rh2;

    @SuppressWarnings("unused")
    private double maxAng;

    @SuppressWarnings("unused")
    private double maxAdj1;

    public CircularArrow(double adj1,
                         double adj2,
                         double adj3,
                         double adj4,
                         double adj5) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
    }

    public CircularArrow() {
    }

    /**
     * Reads the keys adj1 to adj5; a missing key or null value keeps the default, other keys are
     * ignored, and avList itself must not be null.
     */
    public CircularArrow(Map<String, Double> avList) {
        this();

        Double x;
        x = avList.get("adj1");
        if (x != null)
            adj1 = x;
        x = avList.get("adj2");
        if (x != null)
            adj2 = x;
        x = avList.get("adj3");
        if (x != null)
            adj3 = x;
        x = avList.get("adj4");
        if (x != null)
            adj4 = x;
        x = avList.get("adj5");
        if (x != null)
            adj5 = x;
    }

    /**
     * Emits one closed path: from E along the outer arc, straight to the head corner Gp, the tip
     * A, the other corner Bp, then C, back along the inner arc and closed.
     */
    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        // 0
        final CommonPath path0 = new CommonPath();
        path0.addCommand(new MoveTo(xE, yE));
        path0.addCommand(new ArcTo(rw1, rh1, stAng, swAng));
        path0.addCommand(new LineTo(xGp, yGp));
        path0.addCommand(new LineTo(xA, yA));
        path0.addCommand(new LineTo(xBp, yBp));
        path0.addCommand(new LineTo(xC, yC));
        path0.addCommand(new ArcTo(rw2, rh2, istAng, iswAng));
        path0.addCommand(new CloseCommand());
        paths.add(path0);

        return paths;
    }

    @Override
    public void update() {
        // adj5 is bounded first because it fixes maxAdj1, the upper limit for adj1; for example
        // adj5 = 30000 becomes 25000, which allows adj1 up to 50000.
        double _adj5 = adj5 < 0 ? 0 : (adj5 > 25000 ? 25000 : adj5);
        maxAdj1 = (_adj5 * (2 * 1) / 1);
        double adj1Val = adj1 < 0 ? 0 : (adj1 > maxAdj1 ? maxAdj1 : adj1);
        double adj3Val = adj3 < 1 ? 1 : (adj3 > 21599999 ? 21599999 : adj3);
        stAng = adj4 < 0 ? 0 : (adj4 > 21599999 ? 21599999 : adj4);
        double _dx1 = (adj1Val * Math.min(width, height) / 100000);
        double _dx3 = (_adj5 * Math.min(width, height) / 100000);
        double _dx4 = (1 * _dx1 / 2);
        // Example with width = height = 100 and default adjustments: _dx1 = _dx3 = 12.5 and _dx4 =
        // 6.25, so rw1 = 43.75, rw2 = 31.25 and the middle radius _rw3 = 37.5.
        rw1 = ((width / 2.0) + _dx4 - _dx3);
        rh1 = ((height / 2.0) + _dx4 - _dx3);
        rw2 = (rw1 + 0 - _dx1);
        rh2 = (rh1 + 0 - _dx1);
        double _iang = adj3Val;
        double _iang2 = adj3Val / 60000;
        // Radii of the ellipse running through the middle of the arrow body
        double _rw3 = (rw2 + _dx4 - 0);
        double _rh3 = (_dx4 + rh2 - 0);
        // Converts the polar angle adj3 into the ellipse's parametric angle (atan2 of sin times rw
        // against cos times rh) and takes the point at that parameter, so _idx1, _idy1 lie on the
        // middle ellipse in the direction adj3.
        double _y1 = Math.sin(Math.toRadians(_iang2)) * _rw3;
        double _x1 = Math.cos(Math.toRadians(_iang2)) * _rh3;
        double _iang3 = Math.atan2(_y1, _x1);
        double _idx1 = Math.cos(_iang3) * _rw3;
        double _idy1 = Math.sin(_iang3) * _rh3;
        double _yb = ((height / 2.0) + _idy1 - 0);
        double _xb = ((width / 2.0) + _idx1 - 0);
        double _r = Math.min(rw2, rh2);
        double _m = (1 * _idx1 / 1 * _idx1 / 1);
        double _n = (1 * _idy1 / 1 * _idy1 / 1);
        double _sm = (_r * _r / 1);
        double _dx = (0 + _m - _sm);
        double _dy = (0 + _n - _sm);
        double _aTmp = java.lang.Math.toDegrees(java.lang.Math.atan2((java.lang.Math
                .sqrt(1 - _dy * _dx / _m * 1 / _n) + 1) / (1 * _dx / _idx1 * 1 / _idy1), 1)) * 60000;
        // The sweep is measured from adj3 and normalized into (0, 21600000]; maxAng folds any
        // sweep over half a turn to its complement, so 16200000 gives 5400000.
        double _swTmp = ((_aTmp > 0 ? _aTmp : (21600000 + _aTmp - 0)) + 0 - _iang);
        double _swAng = (_swTmp > 0 ? _swTmp : (21600000 + _swTmp - 0));
        maxAng = Math.abs((0 + _swAng - 10800000) > 0 ? (0 + _swAng - 21600000) : _swAng);
        // ptAng, the tip angle, is adj3 plus adj2 clamped to [0, maxAng].
        ptAng = ((adj2 < 0 ? 0 : (adj2 > maxAng ? maxAng : adj2)) + _iang - 0);
        // Same polar-to-ellipse conversion as for adj3, giving tip A on the middle ellipse at
        // angle ptAng.
        double _aang2 = ptAng / 60000;
        double _y2 = Math.sin(Math.toRadians(_aang2)) * _rw3;
        double _x2 = Math.cos(Math.toRadians(_aang2)) * _rh3;
        double _aang3 = Math.atan2(_y2, _x2);
        double _adx1 = Math.cos(_aang3) * _rw3;
        double _ady1 = Math.sin(_aang3) * _rh3;
        xA = (width / 2.0 + _adx1 - 0);
        yA = (_ady1 + height / 2.0 - 0);
        // E is the point on the outer ellipse at polar angle stAng, where the path starts.
        double _center = stAng;
        double _yc2 = rw1 * Math.sin(Math.toRadians(_center / 60000));
        double _xc2 = rh1 * Math.cos(Math.toRadians(_center / 60000));
        double _ang2 = Math.atan2(_yc2, _xc2);
        double _xC = rw1 * Math.cos(_ang2);
        double _yC = rh1 * Math.sin(_ang2);
        xE = (width / 2.0 + _xC - 0);
        yE = (_yC + height / 2.0 - 0);
        // Offsets the middle-ellipse point at adj3 by _dx3 along direction ptAng both ways: (_x32,
        // _y32) on the plus side and B on the minus side; the head line runs through these two
        // points.
        double _angle = ptAng;
        double _xC2 = _dx3 * Math.cos(Math.toRadians(_angle / 60000));
        double _yC2 = _dx3 * Math.sin(Math.toRadians(_angle / 60000));
        double _x32 = (_xC2 + _xb - 0);
        double _y32 = (_yb + _yC2 - 0);
        double _angle2 = ptAng;
        double _xD = _dx3 * Math.cos(Math.toRadians(_angle2 / 60000));
        double _yD = _dx3 * Math.sin(Math.toRadians(_angle2 / 60000));
        xB = (0.0 + _xb - _xD);
        yB = (0.0 + _yb - _yD);
        // Shifted to center-relative coordinates for the intersection steps that follow.
        double _x1B = (xB + 0 - width / 2.0);
        double _y1B = (yB + 0 - height / 2.0);
        double _x3B = (0.0 + _x32 - width / 2.0);
        double _y4B = (0.0 + _y32 - height / 2.0);
        // Intersection of the arrow head line with the outer ellipse
        double _rw = Math.min(rw1, rh1);
        // Scales x by _rw / rw1 and y by _rw / rh1 so the outer ellipse becomes a circle of radius
        // _rw and the line-circle intersection formula applies; the result is scaled back at _xF,
        // _yF.
        double _x1I = (_rw * _x1B / rw1);
        double _y1I = (_rw * _y1B / rh1);
        double _x2I = (_rw * _x3B / rw1);
        double _y2I = (_rw * _y4B / rh1);
        double _dx1B = (0.0 + _x2I - _x1I);
        double _dy2B = (0.0 + _y2I - _y1I);
        double _dr = java.lang.Math.sqrt(_dx1B * _dx1B + _dy2B * _dy2B + 0);
        double _d = (_x1I * _y2I / 1 + 0 - _y1I * _x2I / 1);
        double _r2 = (_dr * _dr / 1);
        double _r2r2 = (_rw * _rw / 1);
        double _D = (_r2 * _r2r2 + (0) - _d * _d
                / 1);
        // A negative discriminant, when the line misses the circle, is clamped to 0 so the root
        // stays real and both candidates become the same point.
        double _D1 = java.lang.Math.sqrt(Math.max(_D, 0));
        // Sign of dy as the formula needs it, with zero counted as positive.
        double _sdy = (-1 * _dy2B / 1) > 0 ? -1 : 1;
        double _dxdy = (_sdy * _dx1B / 1 * _D1 / 1);
        double _dyd = (_d * _dy2B / 1);
        double _xIa = ((_dyd + _dxdy) / _r2);
        double _xIb = ((_dyd + (0) - _dxdy) * 1 / _r2);
        double _indst = java.lang.Math.abs(_dy2B) * _D1 / 1;
        double _dxd = (_d * _dx1B / -1);
        double _yIa = ((_dxd + _indst) / _r2);
        double _yIb = ((_dxd + (0) - _indst) * 1 / _r2);
        double _spt1A = (0 + _x2I - _xIa);
        double _spt1B = (_x2I + 0 - _xIb);
        double _spt2A = (0 + _y2I - _yIa);
        double _spt2B = (_y2I + 0 - _yIb);
        double _ln1 = (java.lang.Math.sqrt(_spt1A * _spt1A + _spt2A * _spt2A + 0));
        double _ln2 = (java.lang.Math.sqrt(_spt1B * _spt1B + _spt2B * _spt2B + 0));
        // Of the two intersections, keeps the one nearer the plus-side point (_x2I, _y2I); on a
        // tie the b candidate is taken.
        double _xIp = ((_ln2 + 0 - _ln1) > 0 ? _xIa : _xIb);
        double _yIp = ((_ln2 + 0 - _ln1) > 0 ? _yIa : _yIb);
        double _xF = (rw1 * _xIp / _rw);
        double _yF = (rh1 * _yIp / _rw);
        xF = (width / 2.0 + _xF - 0);
        yF = (height / 2.0 + _yF - 0);
        // Intersection of the arrow head line with the inner ellipse
        double _x1I2 = (_r * _x1B / rw2);
        double _y1I2 = (_r * _y1B / rh2);
        double _x2I2 = (_r * _x3B / rw2);
        double _y2I2 = (_r * _y4B / rh2);
        double _dx1B2 = (0.0 + _x2I2 - _x1I2);
        double _dy2B2 = (0.0 + _y2I2 - _y1I2);
        double _dr2 = java.lang.Math.sqrt(_dx1B2 * _dx1B2 + _dy2B2 * _dy2B2 + 0);
        double _d2 = (_y2I2 * _x1I2 / 1 + 0 - _x2I2 * _y1I2 / 1);
        double _r2_2 = (_dr2 * _dr2 / 1);
        double _r2r2_2 = (_r * _r / 1);
        double _D_2 = (_r2_2 * _r2r2_2 + (0) - _d2 * _d2
                / 1);
        double _D1_2 = java.lang.Math.sqrt(Math.max(_D_2, 0));
        double _dxdy_2 = (_sdy * _dx1B2 / 1 * _D1_2 / 1);
        double _dyd_2 = (_d2 * _dy2B2 / 1);
        double _xIa_2 = ((_dyd_2 + _dxdy_2) / _r2_2);
        double _xIb_2 = ((_dyd_2 + (0) - _dxdy_2) * 1 / _r2_2);
        double _indst_2 = java.lang.Math.abs(_dy2B2) * _D1_2 / 1;
        double _dxd_2 = (_d2 * _dx1B2 / -1);
        double _yIa_2 = ((_dxd_2 + _indst_2) / _r2_2);
        double _yIb_2 = ((_dxd_2 + (0) - _indst_2) * 1 / _r2_2);
        double _spt1A_2 = (0 + _x1I2 - _xIa_2);
        double _spt1B_2 = (_x1I2 + 0 - _xIb_2);
        double _spt2A_2 = (0 + _y1I2 - _yIa_2);
        double _spt2B_2 = (_y1I2 + 0 - _yIb_2);
        double _ln1_2 = (java.lang.Math.sqrt(_spt1A_2 * _spt1A_2 + _spt2A_2 * _spt2A_2 + 0));
        double _ln2_2 = (java.lang.Math.sqrt(_spt1B_2 * _spt1B_2 + _spt2B_2 * _spt2B_2 + 0));
        double _xIp_2 = ((_ln2_2 + 0 - _ln1_2) > 0 ? _xIa_2 : _xIb_2);
        double _yIp_2 = ((_ln2_2 + 0 - _ln1_2) > 0 ? _yIa_2 : _yIb_2);
        double _xC2_2 = (rw2 * _xIp_2 / _r);
        double _yC2_2 = (rh2 * _yIp_2 / _r);
        xC = (width / 2.0 + _xC2_2 - 0);
        yC = (height / 2.0 + _yC2_2 - 0);
        // istAng is C's polar angle about the center, raised by a full turn when atan2 gives zero
        // or less; iswAng = stAng - istAng, lowered by a turn when positive so it is never
        // positive. Example: stAng 10800000 and istAng 5400000 give 5400000, stored as -16200000.
        double _iMdAng = java.lang.Math.toDegrees(java.lang.Math.atan2(_yC2_2, _xC2_2)) * 60000;
        istAng = ((_iMdAng > 0 ? _iMdAng : (21600000 + _iMdAng - 0)) + 0);
        double _iswAng = (stAng + 0 - istAng);
        iswAng = (_iswAng > 0 ? (0 + _iswAng - 21600000) : _iswAng);
        double _xmxC = (xF + 0 - xC);
        double _ymyC = (yF + 0 - yC);
        // Half the F-to-C distance minus _dx3 picks the head base: when positive, the corners are
        // F and C on the ellipses, otherwise the offset points (_x32, _y32) and B.
        double _dMbpCtrP = java.lang.Math.sqrt(_xmxC * _xmxC + _ymyC * _ymyC + 0) * 1 / 2 + 0
                - _dx3;
        xGp = (_dMbpCtrP > 0 ? xF : _x32);
        yGp = (_dMbpCtrP > 0 ? yF : _y32);
        xBp = (_dMbpCtrP > 0 ? xC : xB);
        yBp = (_dMbpCtrP > 0 ? yC : yB);
        // swAng is F's polar angle minus stAng, normalized into (0, 21600000], so the outer arc
        // from E gets a positive sweep.
        double _lAng = 60000 * java.lang.Math.toDegrees(java.lang.Math.atan2(_yF, _xF));
        double _chswAng = ((_lAng > 0 ? _lAng : (21600000 + _lAng - 0)) + 0 - stAng);
        swAng = (_chswAng > 0 ? _chswAng : (21600000 + _chswAng - 0));
        double _ac2 = stAng;
        double _D_1 = _ac2 / 60000;
        double _YiB = (Math.sin(Math.toRadians(_D_1)) * _rw3);
        double _XiB = (Math.cos(Math.toRadians(_D_1)) * _rh3);
        double _rXiB = Math.atan2(_YiB, _XiB);
        double _XiB2 = (Math.cos(_rXiB) * _rw3);
        double _YiB2 = (Math.sin(_rXiB) * _rh3);
        xI = ((width / 2.0 + _XiB2 - 0));
        yI = ((_YiB2 + height / 2.0 - 0));
        double _et = stAng;
        double _at2 = ptAng;
        angleI = ((_et + 0 - (0 + 75 * 72000)));
        angleA = ((_at2 + 75 * 72000 - 0));
        angleB = ((_at2 + 150 * 72000 - 0));
        double _sw11 = rw1 * Math.cos(Math.toRadians(45));
        double _sw12 = rh1 * Math.sin(Math.toRadians(45));
        textLeft = ((width / 2.0 + 0 - _sw11));
        textTop = ((height / 2.0 + 0 - _sw12));
        textRight = ((_sw11 + width / 2.0 - 0));
        textBottom = ((height / 2.0 + _sw12 - 0));
    }
}
