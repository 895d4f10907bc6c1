/*
 * Builds a 32-point star outline inside the shape's width and height, with one adjustment value
 * setting how far the notches between the tips sit from the centre. update() clamps that value and
 * writes every tip and notch coordinate into fields, and buildPaths() reads only those fields, the
 * size and the four edge midpoints to emit a single closed polygon. The result therefore reflects
 * the state as of the last update() call, which has to follow any change to size or adj and
 * precede buildPaths(). Until update() first runs, all stored coordinates are 0.0, so every vertex
 * except the four axis tips collapses onto the origin.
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

public class Star32 extends Geometry
{

	private double adjX9;
	private double baseX9;
	private double baseX8;
	private double yAdj;
	private double baseY14;
	private double baseX6;
	private double baseX13;
	private double baseY6;
	private double baseY4;
	private double adjX14;
	private double adjX3;
	private double baseX1;
	private double baseX10;
	private double baseX4;
	private double baseX5;
	private double baseX2;
	private double baseX11;
	private double baseX7;
	private double baseX12;
	private double baseX14;
	private double baseY5;
	private double baseY3;
	private double baseY2;
	private double baseY7;
	private double baseY10;
	private double adjX7;
	private double adjX13;
	private double adjX1;
	private double adjX15;
	private double adjX8;
	private double adjX2;
	private double adjX4;
	private double adjX10;
	private double adjX5;
	private double adjX11;
	private double adjX6;
	private double adjX12;
	private double adjX16;
	private double baseY1;
	private double adjY3;
	private double adjY13;
	private double baseX3;
	private double baseY12;
	private double baseY13;
	private double baseY9;
	private double baseY8;
	private double adjY16;
	private double baseY11;
	private double adjY10;
	private double adjY9;
	private double adjY8;
	private double adjY7;
	private double adjY6;
	private double adjY5;
	private double adjY2;
	private double adjY4;
	private double adjY11;
	private double adjY12;
	private double adjY14;
	private double adjY15;
	/**
	 * Notch depth on a 0..50000 scale that update() clamps; 50000 moves the notches out to the
	 * full half-size, and the default 37500 puts them three quarters of the way out.
	 */
	private double adj = 37500.0;
	private double adjY1;
	/**
	 * Rectangle computed by update() whose corners lie at 45 degrees on the inner ellipse, stored
	 * next to yAdj, the top of that ellipse.
	 */
	private double textTop;
	private double textLeft;
	private double textRight;
	private double textBottom;
	/**
	 * The walk goes from the left tip up to the top, across to the right, down to the bottom and
	 * back, with each tip sitting between two notch points; X indices grow left to right and Y
	 * indices top to bottom, so baseX1 pairs with baseY7 and baseX7 with baseY1.
	 */
	@Override
	public List<CommonPath> buildPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The axis tips come straight from the size rather than from fields: they are the
		// midpoints of the box edges.
		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new LineTo(adjX1, adjY8));
		path.addCommand(new LineTo(baseX1, baseY7));
		path.addCommand(new LineTo(adjX2, adjY7));
		path.addCommand(new LineTo(baseX2, baseY6));
		path.addCommand(new LineTo(adjX3, adjY6));
		path.addCommand(new LineTo(baseX3, baseY5));
		path.addCommand(new LineTo(adjX4, adjY5));
		path.addCommand(new LineTo(baseX4, baseY4));
		path.addCommand(new LineTo(adjX5, adjY4));
		path.addCommand(new LineTo(baseX5, baseY3));
		path.addCommand(new LineTo(adjX6, adjY3));
		path.addCommand(new LineTo(baseX6, baseY2));
		path.addCommand(new LineTo(adjX7, adjY2));
		path.addCommand(new LineTo(baseX7, baseY1));
		path.addCommand(new LineTo(adjX8, adjY1));
		// Top tip; adjX8 and adjX9 on either side of it are the notches closest to the vertical
		// axis.
		path.addCommand(new LineTo(width / 2, 0));
		path.addCommand(new LineTo(adjX9, adjY1));
		path.addCommand(new LineTo(baseX8, baseY1));
		path.addCommand(new LineTo(adjX10, adjY2));
		path.addCommand(new LineTo(baseX9, baseY2));
		path.addCommand(new LineTo(adjX11, adjY3));
		path.addCommand(new LineTo(baseX10, baseY3));
		path.addCommand(new LineTo(adjX12, adjY4));
		path.addCommand(new LineTo(baseX11, baseY4));
		path.addCommand(new LineTo(adjX13, adjY5));
		path.addCommand(new LineTo(baseX12, baseY5));
		path.addCommand(new LineTo(adjX14, adjY6));
		path.addCommand(new LineTo(baseX13, baseY6));
		path.addCommand(new LineTo(adjX15, adjY7));
		path.addCommand(new LineTo(baseX14, baseY7));
		path.addCommand(new LineTo(adjX16, adjY8));
		// Right tip, flanked by adjX16, the notch farthest right, on both the upper and lower
		// side.
		path.addCommand(new LineTo(width, height / 2));
		path.addCommand(new LineTo(adjX16, adjY9));
		path.addCommand(new LineTo(baseX14, baseY8));
		path.addCommand(new LineTo(adjX15, adjY10));
		path.addCommand(new LineTo(baseX13, baseY9));
		path.addCommand(new LineTo(adjX14, adjY11));
		path.addCommand(new LineTo(baseX12, baseY10));
		path.addCommand(new LineTo(adjX13, adjY12));
		path.addCommand(new LineTo(baseX11, baseY11));
		path.addCommand(new LineTo(adjX12, adjY13));
		path.addCommand(new LineTo(baseX10, baseY12));
		path.addCommand(new LineTo(adjX11, adjY14));
		path.addCommand(new LineTo(baseX9, baseY13));
		path.addCommand(new LineTo(adjX10, adjY15));
		path.addCommand(new LineTo(baseX8, baseY14));
		path.addCommand(new LineTo(adjX9, adjY16));
		// Bottom tip; from here the walk mirrors the upper-left quarter back towards the starting
		// point.
		path.addCommand(new LineTo(width / 2, height));
		path.addCommand(new LineTo(adjX8, adjY16));
		path.addCommand(new LineTo(baseX7, baseY14));
		path.addCommand(new LineTo(adjX7, adjY15));
		path.addCommand(new LineTo(baseX6, baseY13));
		path.addCommand(new LineTo(adjX6, adjY14));
		path.addCommand(new LineTo(baseX5, baseY12));
		path.addCommand(new LineTo(adjX5, adjY13));
		path.addCommand(new LineTo(baseX4, baseY11));
		path.addCommand(new LineTo(adjX4, adjY12));
		path.addCommand(new LineTo(baseX3, baseY10));
		path.addCommand(new LineTo(adjX3, adjY11));
		path.addCommand(new LineTo(baseX2, baseY9));
		path.addCommand(new LineTo(adjX2, adjY10));
		path.addCommand(new LineTo(baseX1, baseY8));
		path.addCommand(new LineTo(adjX1, adjY9));
		// Closing back to the left tip gives 64 vertices: 32 outer tips and 32 notch points.
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	/**
	 * Keeps the value unclamped; update() applies the 0..50000 limit each time it runs.
	 */
	public Star32(double adj)
	{
		this();
		this.adj = adj;
	}

	public Star32()
	{
	}

	/**
	 * Reads the entry under the key "adj" and leaves the default in place if that key is missing;
	 * passing a null map throws a NullPointerException at the get call.
	 */
	public Star32(Map<String, Double> adj)
	{
		this();
		Double a = adj.get("adj");
		if (a != null)
			this.adj = a;
	}

	@Override
	public void update()
	{
		// Clamping keeps the inner radius between zero, where all notches meet at the centre, and
		// the half-size, so every notch point stays inside the box.
		double a;
		if (adj < 0)
			a = 0.0;
		else if (adj > 50000.0)
			a = 50000.0;
		else
			a = adj;
		// The expressions evaluate left to right, so the half-size is multiplied first and then
		// divided by 100000; with width 100, dx1 = 50 * 98079 / 100000 ≈ 49.04. dx4 and dy4 use 45
		// degrees directly.
		double dx1 = width / 2 * 98079 / 100000;
		double dx2 = width / 2 * 92388 / 100000;
		double dx3 = width / 2 * 83147 / 100000;
		double dx4 = width / 2 * Math.cos(Math.toRadians(45.0));
		double dx5 = width / 2 * 55557 / 100000;
		double dx6 = width / 2 * 38268 / 100000;
		double dx7 = width / 2 * 19509 / 100000;
		double dy1 = height / 2 * 98079 / 100000;
		double dy2 = height / 2 * 92388 / 100000;
		double dy3 = height / 2 * 83147 / 100000;
		double dy4 = height / 2 * Math.sin(Math.toRadians(45.0));
		double dy5 = height / 2 * 55557 / 100000;
		double dy6 = height / 2 * 38268 / 100000;
		double dy7 = height / 2 * 19509 / 100000;
		// The seven left tips subtract their offsets from the centre and the seven right tips add
		// them, so baseX1 through baseX14 rise across the box.
		baseX1 = width / 2 + 0 - dx1;
		baseX2 = width / 2 + 0 - dx2;
		baseX3 = width / 2 + 0 - dx3;
		baseX4 = width / 2 + 0 - dx4;
		baseX5 = width / 2 + 0 - dx5;
		baseX6 = width / 2 + 0 - dx6;
		baseX7 = width / 2 + 0 - dx7;
		baseX8 = width / 2 + dx7 - 0;
		baseX9 = width / 2 + dx6 - 0;
		baseX10 = width / 2 + dx5 - 0;
		baseX11 = width / 2 + dx4 - 0;
		baseX12 = width / 2 + dx3 - 0;
		baseX13 = width / 2 + dx2 - 0;
		baseX14 = width / 2 + dx1 - 0;
		// Same scheme vertically: baseY1..baseY7 lie above the centre line and baseY8..baseY14 lie
		// below it.
		baseY1 = height / 2 + 0 - dy1;
		baseY2 = height / 2 + 0 - dy2;
		baseY3 = height / 2 + 0 - dy3;
		baseY4 = height / 2 + 0 - dy4;
		baseY5 = height / 2 + 0 - dy5;
		baseY6 = height / 2 + 0 - dy6;
		baseY7 = height / 2 + 0 - dy7;
		baseY8 = height / 2 + dy7 - 0;
		baseY9 = height / 2 + dy6 - 0;
		baseY10 = height / 2 + dy5 - 0;
		baseY11 = height / 2 + dy4 - 0;
		baseY12 = height / 2 + dy3 - 0;
		baseY13 = height / 2 + dy2 - 0;
		baseY14 = height / 2 + dy1 - 0;
		// Inner radii are a fraction a/50000 of the half-size: for a 100 by 100 box with the
		// default 37500, dx = dy = 37.5.
		double dx = width / 2 * a / 50000.0;
		double dy = a * (height / 2) / 50000.0;
		// Sixteen per-100000 factors, largest first, spread the notch points; with dx = 37.5, kx1
		// ≈ 37.32, giving adjX1 ≈ 12.68 and adjX16 ≈ 87.32.
		double kx1 = 99518.0 * dx / 100000.0;
		double kx2 = 95694.0 * dx / 100000.0;
		double kx3 = 88192.0 * dx / 100000.0;
		double kx4 = 77301.0 * dx / 100000.0;
		double kx5 = 63439.0 * dx / 100000.0;
		double kx6 = 47140.0 * dx / 100000.0;
		double kx7 = 29028.0 * dx / 100000.0;
		double kx8 = 9802.0 * dx / 100000.0;
		double ky1 = 99518.0 * dy / 100000.0;
		double ky2 = 95694.0 * dy / 100000.0;
		double ky3 = 88192.0 * dy / 100000.0;
		double ky4 = 77301.0 * dy / 100000.0;
		double ky5 = 63439.0 * dy / 100000.0;
		double ky6 = 47140.0 * dy / 100000.0;
		double ky7 = 29028.0 * dy / 100000.0;
		double ky8 = 9802.0 * dy / 100000.0;
		// adjX1..adjX8 fall left of centre and adjX9..adjX16 fall right of it, each right value
		// mirroring a left one across the vertical axis.
		adjX1 = width / 2 + 0 - kx1;
		adjX2 = width / 2 + 0 - kx2;
		adjX3 = width / 2 + 0 - kx3;
		adjX4 = width / 2 + 0 - kx4;
		adjX5 = width / 2 + 0 - kx5;
		adjX6 = width / 2 + 0 - kx6;
		adjX7 = width / 2 + 0 - kx7;
		adjX8 = width / 2 + 0 - kx8;
		adjX9 = width / 2 + kx8 - 0;
		adjX10 = width / 2 + kx7 - 0;
		adjX11 = width / 2 + kx6 - 0;
		adjX12 = width / 2 + kx5 - 0;
		adjX13 = width / 2 + kx4 - 0;
		adjX14 = width / 2 + kx3 - 0;
		adjX15 = width / 2 + kx2 - 0;
		adjX16 = width / 2 + kx1 - 0;
		// adjY1..adjY8 lie above the centre line and adjY9..adjY16 below it, mirrored across the
		// horizontal axis.
		adjY1 = height / 2 + 0 - ky1;
		adjY2 = height / 2 + 0 - ky2;
		adjY3 = height / 2 + 0 - ky3;
		adjY4 = height / 2 + 0 - ky4;
		adjY5 = height / 2 + 0 - ky5;
		adjY6 = height / 2 + 0 - ky6;
		adjY7 = height / 2 + 0 - ky7;
		adjY8 = height / 2 + 0 - ky8;
		adjY9 = height / 2 + ky8 - 0;
		adjY10 = height / 2 + ky7 - 0;
		adjY11 = height / 2 + ky6 - 0;
		adjY12 = height / 2 + ky5 - 0;
		adjY13 = height / 2 + ky4 - 0;
		adjY14 = height / 2 + ky3 - 0;
		adjY15 = height / 2 + ky2 - 0;
		adjY16 = height / 2 + ky1 - 0;
		// With dx = dy = 37.5, dxA = dyA ≈ 26.52, so the text rectangle runs from about 23.48 to
		// 76.52 on both axes.
		double dxA = dx * Math.cos(Math.toRadians(45.0));
		double dyA = Math.sin(Math.toRadians(45)) * dy;
		textLeft = width / 2 + 0 - dxA;
		textTop = height / 2 + 0 - dyA;
		textRight = width / 2 + dxA - 0;
		textBottom = height / 2 + dyA - 0;
		// Top of the inner ellipse: on the centre line when a is 0, and at 0 when a is 50000.
		yAdj = height / 2 + 0 - dy;
	}
}
