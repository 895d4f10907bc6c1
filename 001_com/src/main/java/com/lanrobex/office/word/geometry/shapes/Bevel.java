/*
 * Builds a rectangle with a bevelled border: a centre rectangle inset the same distance on every
 * side, four edge bands with their own fill settings, and a final outline path. update turns the
 * adjustment and the inherited width and height into the inner corner fields, and buildPaths reads
 * only those fields and the size. So update must run after the size is set and before buildPaths,
 * or every inner corner sits at 0.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Bevel extends Geometry {
	/**
	 * Inner-rectangle corners: x1 is both the left x and the top y, x2 is the right x and y2 is
	 * the bottom y. All three stay 0.0 until update runs.
	 */
	private double x1, x2, y2;
	/**
	 * Default inset, in thousandths of a percent of the shorter side (12.5%); update clamps it to
	 * 0..50000.
	 */
	private double adj = 12500.0;

	public Bevel(double adj) {
		this();
		this.adj = adj;
	}

	public Bevel() {
	}

	/**
	 * Extract adj values from map (optional).
	 */
	public Bevel(Map<String, Double> map) {
		this();
		Double value;
		// A missing key and a key mapped to null both leave the default in place.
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
			// The top-left inner corner is (x1, x1) because the inset is equal in both directions.
			cmdGroup.addCommand(new MoveTo(x1, x1));
			cmdGroup.addCommand(new LineTo(x2, x1));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroup.addCommand(new LineTo(x1, y2));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			// Top band: a trapezoid between the frame's top edge and the inner rectangle's top
			// edge.
			cmdGroup.setFill(Fill.LightenLess);
			cmdGroup.setStroke(false);
			cmdGroup.addCommand(new MoveTo(0, 0));
			cmdGroup.addCommand(new LineTo(width, 0));
			cmdGroup.addCommand(new LineTo(x2, x1));
			cmdGroup.addCommand(new LineTo(x1, x1));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			cmdGroup.setFill(Fill.DarkenLess);
			cmdGroup.setStroke(false);
			cmdGroup.addCommand(new MoveTo(0, height));
			cmdGroup.addCommand(new LineTo(x1, y2));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroup.addCommand(new LineTo(width, height));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			cmdGroup.setFill(Fill.Lighten);
			cmdGroup.setStroke(false);
			cmdGroup.addCommand(new MoveTo(0, 0));
			cmdGroup.addCommand(new LineTo(x1, x1));
			cmdGroup.addCommand(new LineTo(x1, y2));
			cmdGroup.addCommand(new LineTo(0, height));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			cmdGroup.setFill(Fill.Darken);
			cmdGroup.setStroke(false);
			cmdGroup.addCommand(new MoveTo(width, 0));
			cmdGroup.addCommand(new LineTo(width, height));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroup.addCommand(new LineTo(x2, x1));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroups.add(cmdGroup);
		}

		{
			CommonPath cmdGroup = new CommonPath();
			cmdGroup.setExtrusionOk(false);
			// Only this last path leaves stroke at CommonPath's setting. With no fill, it draws
			// the frame, the inner rectangle and the four corner diagonals; the five paths above
			// only fill.
			cmdGroup.setFill(Fill.None);
			cmdGroup.addCommand(new MoveTo(0, 0));
			cmdGroup.addCommand(new LineTo(width, 0));
			cmdGroup.addCommand(new LineTo(width, height));
			cmdGroup.addCommand(new LineTo(0, height));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroup.addCommand(new MoveTo(x1, x1));
			cmdGroup.addCommand(new LineTo(x2, x1));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroup.addCommand(new LineTo(x1, y2));
			cmdGroup.addCommand(new CloseCommand());
			cmdGroup.addCommand(new MoveTo(0, 0));
			cmdGroup.addCommand(new LineTo(x1, x1));
			cmdGroup.addCommand(new MoveTo(0, height));
			cmdGroup.addCommand(new LineTo(x1, y2));
			cmdGroup.addCommand(new MoveTo(width, 0));
			cmdGroup.addCommand(new LineTo(x2, x1));
			cmdGroup.addCommand(new MoveTo(width, height));
			cmdGroup.addCommand(new LineTo(x2, y2));
			cmdGroups.add(cmdGroup);
		}

		return cmdGroups;
	}

	/**
	 * Calculate variables after setting adj value.
	 */
	@Override
	public void update() {
		double adjValue = 50000.0;

		// Clamping to 0..50000 keeps the inset at most half the shorter side, so x1 <= x2 and x1
		// <= y2 hold.
		if (adj < 0)
			adjValue = 0.0;
		else if (adj > 50000.0)
			adjValue = 50000.0;

		else
			adjValue = adj;
		double offset = 0.0 + adjValue;
		double minSide = Math.min(width, height);
		// Example: width 200, height 100, adj 12500 gives x1 = 12500 * 100 / 100000 = 12.5, x2 =
		// 187.5 and y2 = 87.5.
		offset = offset * minSide;
		offset = offset / 100000.0;
		x1 = offset;
		double right = 0.0 + width;
		double inset = 0.0 + x1;
		right = right - inset;
		x2 = right;
		double bottom = 0.0 + height;
		bottom = bottom - inset;
		y2 = bottom;
	}

}
