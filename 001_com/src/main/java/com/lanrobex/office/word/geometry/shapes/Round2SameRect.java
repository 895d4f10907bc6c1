/*
 * Builds the path for a rectangle whose two top corners share one radius from adj1 and whose two
 * bottom corners share another from adj2. update clamps each value to 0..50000, scales it by the
 * shorter side and caches the radii and edge ends that buildPaths reads, so update must be called
 * first. The path starts after the top-left arc and runs along the top, right, bottom and left
 * edges, each followed by its corner arc.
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

public class Round2SameRect extends Geometry {

	private double adj1 = 16667;
	/**
	 * The default of 0 gives both bottom corners a radius of zero.
	 */
	private double adj2 = 0;

	public Round2SameRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Round2SameRect() {
		super();
	}

	public Round2SameRect(Map<String, Double> avList){
		this();
		Double adj1 = avList.get("adj1");
		if(adj1 != null){
			this.adj1 = adj1;
		}
		Double adj2 = avList.get("adj2");
		if(adj2 != null){
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(topCornerX, 0));
		path.addCommand(new LineTo(topRightX, 0));
		path.addCommand(new ArcToCommand(topCornerX, topCornerX, 300 * 54000, 100 * 54000));
		path.addCommand(new LineTo(width, bottomCornerY));
		path.addCommand(new ArcToCommand(bottomCornerX, bottomCornerX, 0, 100 * 54000));
		path.addCommand(new LineTo(bottomCornerX, height));
		path.addCommand(new ArcToCommand(bottomCornerX, bottomCornerX, 100 * 54000, 100 * 54000));
		path.addCommand(new LineTo(0, topCornerX));
		path.addCommand(new ArcToCommand(topCornerX, topCornerX, 200 * 54000, 100 * 54000));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		double av1 = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
		double av2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;

		topCornerX = av1 * Math.min(width, height) / 100000;
		topRightX = 0 + width - topCornerX;
		bottomCornerX = Math.min(width, height) * av2 / 100000;
		double right = 0 + width - bottomCornerX;
		bottomCornerY = 0 + height - bottomCornerX;

		double top = 0 + (topCornerX) - bottomCornerX;
		topCornerDx = topCornerX * 29289 / 100000;
		double dxbot = bottomCornerX * 29289 / 100000;

		// The left and right insets take the larger scaled radius, while the bottom inset always
		// uses the bottom radius. For example, adj1 16667, adj2 0 and a shorter side of 100 give
		// insetLeft 4.8816 and an insetBottom equal to the full height.
		insetLeft = (top > 0) ? topCornerDx : dxbot;

		insetRight = 0 + width - insetLeft;
		insetBottom = 0 + height - dxbot;
	}

	private double topCornerX;
	private double bottomCornerX;
	private double bottomCornerY;
	private double topCornerDx;
	private double insetLeft;
	private double insetRight;
	private double insetBottom;

	private double topRightX;
}
