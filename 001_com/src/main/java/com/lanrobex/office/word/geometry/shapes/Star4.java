/*
 * Builds a four-point star: the tips are the midpoints of the box edges, and the four notches lie
 * on the diagonals at a depth set by adj. update() must run before buildPaths(), which reads the
 * notch coordinates it stores.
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

public class Star4 extends Geometry
{

	private double adjX1;
	private double adjX2;
	private double yAdj;
	/**
	 * Clamped by update() to 0..50000; the default 12500 puts the inner radius at a quarter of the
	 * half-size.
	 */
	private double adj = 12500.0;
	private double adjY1;
	private double adjY2;

	public Star4(double adj)
	{
		this();
		this.adj = adj;
	}

	public Star4()
	{
	}

	public Star4(Map<String, Double> adj)
	{
		this();
		Double a = adj.get("adj");
		if (a != null)
			this.adj = a;
	}

	@Override
	public List<CommonPath> buildPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new LineTo(adjX1, adjY1));
		path.addCommand(new LineTo(width / 2, 0));
		path.addCommand(new LineTo(adjX2, adjY1));
		path.addCommand(new LineTo(width, height / 2));
		path.addCommand(new LineTo(adjX2, adjY2));
		path.addCommand(new LineTo(width / 2, height));
		path.addCommand(new LineTo(adjX1, adjY2));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update()
	{
		double a;
		if (adj < 0)
			a = 0.0;
		else if (adj > 50000.0)
			a = 50000.0;
		else
			a = adj;
		// Example for a 100 by 100 box at the default: dx = 12.5, dxA ≈ 8.84, so the notches sit
		// at about 41.16 and 58.84 on each axis.
		double dx = width / 2 * a / 50000.0;
		double dy = a * (height / 2) / 50000.0;
		double dxA = Math.cos(Math.toRadians(45.0)) * dx;
		double dyA = Math.sin(Math.toRadians(45.0)) * dy;
		adjX1 = width / 2 + 0 - dxA;
		adjX2 = width / 2 + dxA - 0;
		adjY1 = height / 2 + 0 - dyA;
		adjY2 = height / 2 + dyA - 0;
		yAdj = 0 + height / 2 - dy;
	}
}
