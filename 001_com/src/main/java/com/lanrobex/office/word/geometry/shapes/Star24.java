/*
 * Builds a 24-point star outline scaled to the shape's width and height, with one adjustment value
 * that sets how deep the notches between the points reach. update() turns the current width,
 * height and adj into vertex coordinates held in fields, and buildPaths() reads those fields to
 * emit one closed polygon that alternates outer tips and inner notch points. The fields hold
 * whatever the last update() produced, so update() has to run after any change to size or adj and
 * before buildPaths(). Before the first update every vertex except the four axis tips sits at (0,
 * 0), the Java default for the fields.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star24 extends Geometry
{

	private double yAdj;
	private double adjX11;
	private double baseX3;
	private double baseX1;
	private double baseX4;
	private double baseX5;
	private double baseX2;
	private double baseX6;
	private double adjX10;
	private double adjX3;
	private double baseX7;
	private double baseX8;
	private double baseY4;
	private double adjX9;
	private double baseY5;
	private double baseY3;
	private double baseY2;
	private double baseY10;
	private double baseX10;
	private double baseX9;
	private double baseY1;
	private double adjX5;
	private double adjX12;
	private double adjX6;
	private double adjX1;
	private double adjX7;
	private double adjX8;
	private double adjX2;
	private double adjX4;
	private double baseY8;
	private double baseY9;
	private double adjY1;
	private double baseY6;
	private double baseY7;
	private double adjY12;
	private double adjY4;
	private double adjY5;
	private double adjY6;
	private double adjY7;
	private double adjY8;
	private double adjY2;
	private double adjY3;
	/**
	 * Notch depth on a scale where 50000 puts the inner radius at the full half-size; update()
	 * clamps it to 0..50000, so the default 37500 places the notches three quarters of the way
	 * out.
	 */
	private double adj = 37500.0;
	private double adjY9;
	private double adjY10;
	private double adjY11;
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	/**
	 * Stores the value as given; range checking happens only in update().
	 */
	public Star24(double adj)
	{
		this();
		this.adj = adj;
	}

	public Star24()
	{
	}

	/**
	 * Takes the entry under the key "adj" and keeps the default when that key is absent; a null
	 * map fails with a NullPointerException at the get call.
	 */
	public Star24(Map<String, Double> adj)
	{
		this();
		Double a = adj.get("adj");
		if (a != null)
			this.adj = a;
	}

	/**
	 * Each outer vertex pairs an X offset with the Y offset of the same angle, so the indices run
	 * in opposite directions, e.g. baseX1 with baseY5 and baseX5 with baseY1.
	 */
	@Override
	public List<CommonPath> buildPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The four axis tips are not stored in fields because they are always the midpoints of the
		// box edges; the walk starts at the left one.
		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new LineTo(adjX1, adjY6));
		path.addCommand(new LineTo(baseX1, baseY5));
		path.addCommand(new LineTo(adjX2, adjY5));
		path.addCommand(new LineTo(baseX2, baseY4));
		path.addCommand(new LineTo(adjX3, adjY4));
		path.addCommand(new LineTo(baseX3, baseY3));
		path.addCommand(new LineTo(adjX4, adjY3));
		path.addCommand(new LineTo(baseX4, baseY2));
		path.addCommand(new LineTo(adjX5, adjY2));
		path.addCommand(new LineTo(baseX5, baseY1));
		path.addCommand(new LineTo(adjX6, adjY1));
		path.addCommand(new LineTo(width / 2, 0));
		path.addCommand(new LineTo(adjX7, adjY1));
		path.addCommand(new LineTo(baseX6, baseY1));
		path.addCommand(new LineTo(adjX8, adjY2));
		path.addCommand(new LineTo(baseX7, baseY2));
		path.addCommand(new LineTo(adjX9, adjY3));
		path.addCommand(new LineTo(baseX8, baseY3));
		path.addCommand(new LineTo(adjX10, adjY4));
		path.addCommand(new LineTo(baseX9, baseY4));
		path.addCommand(new LineTo(adjX11, adjY5));
		path.addCommand(new LineTo(baseX10, baseY5));
		path.addCommand(new LineTo(adjX12, adjY6));
		path.addCommand(new LineTo(width, height / 2));
		path.addCommand(new LineTo(adjX12, adjY7));
		path.addCommand(new LineTo(baseX10, baseY6));
		path.addCommand(new LineTo(adjX11, adjY8));
		path.addCommand(new LineTo(baseX9, baseY7));
		path.addCommand(new LineTo(adjX10, adjY9));
		path.addCommand(new LineTo(baseX8, baseY8));
		path.addCommand(new LineTo(adjX9, adjY10));
		path.addCommand(new LineTo(baseX7, baseY9));
		path.addCommand(new LineTo(adjX8, adjY11));
		path.addCommand(new LineTo(baseX6, baseY10));
		path.addCommand(new LineTo(adjX7, adjY12));
		path.addCommand(new LineTo(width / 2, height));
		path.addCommand(new LineTo(adjX6, adjY12));
		path.addCommand(new LineTo(baseX5, baseY10));
		path.addCommand(new LineTo(adjX5, adjY11));
		path.addCommand(new LineTo(baseX4, baseY9));
		path.addCommand(new LineTo(adjX4, adjY10));
		path.addCommand(new LineTo(baseX3, baseY8));
		path.addCommand(new LineTo(adjX3, adjY9));
		path.addCommand(new LineTo(baseX2, baseY7));
		path.addCommand(new LineTo(adjX2, adjY8));
		path.addCommand(new LineTo(baseX1, baseY6));
		path.addCommand(new LineTo(adjX1, adjY7));
		// Closing back to the left tip gives 48 vertices: 24 outer tips and 24 notch points.
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update()
	{
		// Clamping keeps the inner radius between zero, where all notches meet at the centre, and
		// the full half-size, so no notch point can leave the bounding box.
		double a;
		if (adj < 0)
			a = 0.0;
		else if (adj > 50000.0)
			a = 50000.0;
		else
			a = adj;
		// Offsets of the tips at 15, 30, 45, 60 and 75 degrees on the ellipse inscribed in the
		// box; dx4 and dy4 write the 60- and 30-degree values directly as a quarter of the size.
		double dx1 = width / 2 * Math.cos(Math.toRadians(15.0));
		double dx2 = width / 2 * Math.cos(Math.toRadians(30.0));
		double dx3 = width / 2 * Math.cos(Math.toRadians(45.0));
		double dx4 = width / 4;
		double dx5 = width / 2 * Math.cos(Math.toRadians(75.0));
		double dy1 = height / 2 * Math.sin(Math.toRadians(75.0));
		double dy2 = height / 2 * Math.sin(Math.toRadians(60.0));
		double dy3 = height / 2 * Math.sin(Math.toRadians(45.0));
		double dy4 = height / 4;
		double dy5 = height / 2 * Math.sin(Math.toRadians(15.0));
		// Left-half tips subtract from the centre and right-half tips add, so baseX1 (leftmost)
		// through baseX10 (rightmost) rise across the box; the Y values work the same way, with
		// baseY1 nearest the top.
		baseX1 = width / 2 + 0 - dx1;
		baseX2 = width / 2 + 0 - dx2;
		baseX3 = width / 2 + 0 - dx3;
		baseX4 = width / 2 + 0 - dx4;
		baseX5 = width / 2 + 0 - dx5;
		baseX6 = width / 2 + dx5 - 0;
		baseX7 = width / 2 + dx4 - 0;
		baseX8 = width / 2 + dx3 - 0;
		baseX9 = width / 2 + dx2 - 0;
		baseX10 = width / 2 + dx1 - 0;
		baseY1 = height / 2 + 0 - dy1;
		baseY2 = height / 2 + 0 - dy2;
		baseY3 = height / 2 + 0 - dy3;
		baseY4 = height / 2 + 0 - dy4;
		baseY5 = height / 2 + 0 - dy5;
		baseY6 = height / 2 + dy5 - 0;
		baseY7 = height / 2 + dy4 - 0;
		baseY8 = height / 2 + dy3 - 0;
		baseY9 = height / 2 + dy2 - 0;
		baseY10 = height / 2 + dy1 - 0;
		// Inner radii scale the half-size by a/50000: for width 200, height 100 and the default
		// 37500, dx = 75 and dy = 37.5.
		double dx = width / 2 * a / 50000.0;
		double dy = a * (height / 2) / 50000.0;
		// Per-100000 factors, largest first, spread the notch points; with dx = 75, kx1 = 99144 *
		// 75 / 100000 ≈ 74.36, so adjX1 ≈ 100 - 74.36 = 25.64 and adjX12 ≈ 174.36.
		double kx1 = 99144.0 * dx / 100000.0;
		double kx2 = 92388.0 * dx / 100000.0;
		double kx3 = 79335.0 * dx / 100000.0;
		double kx4 = 60876.0 * dx / 100000.0;
		double kx5 = 38268.0 * dx / 100000.0;
		double kx6 = 13053.0 * dx / 100000.0;
		double ky1 = 99144.0 * dy / 100000.0;
		double ky2 = 92388.0 * dy / 100000.0;
		double ky3 = 79335.0 * dy / 100000.0;
		double ky4 = 60876.0 * dy / 100000.0;
		double ky5 = 38268.0 * dy / 100000.0;
		double ky6 = 13053.0 * dy / 100000.0;
		// Same layout as the base points: adjX1..adjX6 lie left of centre and adjX7..adjX12 right
		// of it, while adjY1..adjY6 lie above and adjY7..adjY12 below.
		adjX1 = width / 2 + 0 - kx1;
		adjX2 = width / 2 + 0 - kx2;
		adjX3 = width / 2 + 0 - kx3;
		adjX4 = width / 2 + 0 - kx4;
		adjX5 = width / 2 + 0 - kx5;
		adjX6 = width / 2 + 0 - kx6;
		adjX7 = width / 2 + kx6 - 0;
		adjX8 = width / 2 + kx5 - 0;
		adjX9 = width / 2 + kx4 - 0;
		adjX10 = width / 2 + kx3 - 0;
		adjX11 = width / 2 + kx2 - 0;
		adjX12 = width / 2 + kx1 - 0;
		adjY1 = height / 2 + 0 - ky1;
		adjY2 = height / 2 + 0 - ky2;
		adjY3 = height / 2 + 0 - ky3;
		adjY4 = height / 2 + 0 - ky4;
		adjY5 = height / 2 + 0 - ky5;
		adjY6 = height / 2 + 0 - ky6;
		adjY7 = height / 2 + ky6 - 0;
		adjY8 = height / 2 + ky5 - 0;
		adjY9 = height / 2 + ky4 - 0;
		adjY10 = height / 2 + ky3 - 0;
		adjY11 = height / 2 + ky2 - 0;
		adjY12 = height / 2 + ky1 - 0;
		// Taking 45 degrees of the inner radii puts the text rectangle's corners on the inner
		// ellipse; with dx = 75 and dy = 37.5 it spans about 46.97 to 153.03 across and 23.48 to
		// 76.52 down.
		double dxA = dx * Math.cos(Math.toRadians(45.0));
		double dyA = Math.sin(Math.toRadians(45)) * dy;
		textLeft = width / 2 + 0 - dxA;
		textTop = height / 2 + 0 - dyA;
		textRight = width / 2 + dxA - 0;
		textBottom = height / 2 + dyA - 0;
		// Top of the inner ellipse on the vertical axis: equal to the centre line at a = 0 and 0
		// at a = 50000.
		yAdj = height / 2 + 0 - dy;
	}
}
