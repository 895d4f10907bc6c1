/*
 * Builds a pair of curly braces facing each other across the frame, with their points at
 * mid-height on the left and right edges. The braces are made of quarter-turn arcs of radius x1
 * joined by straight lines. The first path fills the closed region between both braces without
 * stroke. The second traces the same curves without fill and starts the right brace with a move,
 * so the top and bottom gaps stay undrawn. update derives every field from the clamped adjustment
 * and the inherited size and must run before buildPaths.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BracePair extends Geometry {
	/**
	 * x1 is the arc radius and x2 twice it, while x3 and x4 mirror x2 and x1 from the right edge.
	 * y2, y3 and y4 are arc joints around the middle and near the bottom; il, ir and ib are inset
	 * bounds.
	 */
	private double x1, x2, x3, x4, y2, y3, y4, il, ir, ib;
	private double adj = 8333.0;

	public BracePair(double adj) {
		this();
		this.adj = adj;
	}

	public BracePair() {
	}

	/**
	 * Extract adj values from map (optional).
	 */
	public BracePair(Map<String, Double> map) {
		this();
		Double value;
		value = map.get("adj");
		if (value != null)
			adj = value;
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> cmdGroups = new ArrayList<CommonPath>();

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			cmdGroup.setStroke(false);
			cmdGroup.addCommand(new MoveTo(x2, height));
			// From the bottom, the left brace rises to its point at (0, height / 2) and continues
			// to (x2, 0). Each arc turns a quarter (5400000), and the sign of the sweep sets its
			// direction.
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 5400000, 5400000));
			cmdGroup.addCommand(new LineTo(x1, y3));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 0, -5400000));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 5400000, -5400000));
			cmdGroup.addCommand(new LineTo(x1, x1));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 10800000, 5400000));
			// In the fill path this line spans the top gap, so the area between the braces forms
			// one region.
			cmdGroup.addCommand(new LineTo(x3, 0));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 16200000, 5400000));
			cmdGroup.addCommand(new LineTo(x4, y2));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 10800000, -5400000));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 16200000, -5400000));
			cmdGroup.addCommand(new LineTo(x4, y4));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 0, 5400000));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setFill(Fill.None);
			cmdGroup.addCommand(new MoveTo(x2, height));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 5400000, 5400000));
			cmdGroup.addCommand(new LineTo(x1, y3));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 0, -5400000));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 5400000, -5400000));
			cmdGroup.addCommand(new LineTo(x1, x1));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 10800000, 5400000));
			// A move here, unlike the fill path's line, leaves the top gap undrawn, and this path
			// ends without a close, leaving the bottom gap undrawn too.
			cmdGroup.addCommand(new MoveTo(x3, 0));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 16200000, 5400000));
			cmdGroup.addCommand(new LineTo(x4, y2));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 10800000, -5400000));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 16200000, -5400000));
			cmdGroup.addCommand(new LineTo(x4, y4));
			cmdGroup.addCommand(new ArcToCommand(x1, x1, 0, 5400000));
			cmdGroups.add(cmdGroup);
		}

		return cmdGroups;
	}

	/**
	 * Calculate variables after setting adj value.
	 */
	@Override
	public void update() {
		double adjValue = 25000.0;

		// Clamping to 0..25000 limits the radius to a quarter of the shorter side and x2 to half
		// of it, which keeps x2 <= x3.
		if (adj < 0)
			adjValue = 0.0;
		else if (adj > 25000.0)
			adjValue = 25000.0;

		else
			adjValue = adj;
		double arcRadius = Math.min(width, height);
		arcRadius *= adjValue;
		arcRadius /= 100000.0;
		x1 = arcRadius;
		// Example: width 200, height 400, adj 8333 give x1 = 16.666, x2 = 33.332, x3 = 166.668, x4
		// = 183.334, y2 = 183.334, y3 = 216.666 and y4 = 383.334.
		double braceWidth = adjValue;
		braceWidth *= Math.min(width, height);
		braceWidth /= 50000.0;
		x2 = braceWidth;
		double rightInner = 0.0 + width;
		rightInner = rightInner - x2;
		x3 = rightInner;
		double rightOuter = 0.0 + width;
		rightOuter = rightOuter - x1;
		x4 = rightOuter;
		double upperMid = height / 2.0;
		upperMid = upperMid + 0.0;
		upperMid = upperMid - x1;
		y2 = upperMid;
		double lowerMid = (height / 2.0) + x1;
		lowerMid = lowerMid - 0.0;
		y3 = lowerMid;
		double bottom = 0.0 + height;
		bottom = bottom - x1;
		y4 = bottom;
		double insetLeft = 0.0 + x1;
		double insetOffset = x1;
		// The inset adds x1 * 29289 / 100000 to x1: for x1 = 16.666 that is about 4.881, so il is
		// about 21.547. ib subtracts only this offset from the height.
		insetOffset = insetOffset * 29289;
		insetOffset = insetOffset / 100000.0;
		insetLeft = insetLeft + insetOffset;
		il = insetLeft;
		double insetRight = 0.0 + width;
		insetRight = insetRight - il;
		ir = insetRight;
		double insetBottom = 0.0 + height;
		insetBottom = insetBottom - insetOffset;
		ib = insetBottom;
	}

}
