/*
 * Builds the path for a rectangle with diagonal corner cuts: adj1 sizes the top-left and
 * bottom-right cuts, and adj2 sizes the top-right and bottom-left ones. update clamps both to
 * 0..50000, scales them by the shorter side and caches the cut endpoints that buildPaths reads, so
 * update must run first. The outline alternates four sides and four cuts, and the close draws the
 * last, top-left cut.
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

public class Snip2DiagRect extends Geometry {

	/**
	 * With the default of 0, the top-left and bottom-right cuts collapse into zero-length segments
	 * at those corners.
	 */
	private double adj1 = 0;
	private double adj2 = 16667;

	public Snip2DiagRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Snip2DiagRect() {
		super();
	}

	public Snip2DiagRect(Map<String, Double> avList){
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
		path.addCommand(new MoveTo(leftCornerX, 0));
		path.addCommand(new LineTo(topEdgeX, 0));
		path.addCommand(new LineTo(width, rightCornerOffset));
		path.addCommand(new LineTo(width, leftEdgeY));
		path.addCommand(new LineTo(topRightEdgeX, height));
		path.addCommand(new LineTo(rightCornerOffset, height));
		path.addCommand(new LineTo(0, bottomEdgeY));
		path.addCommand(new LineTo(0, leftCornerX));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		double av1 = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
		double av2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;

		leftCornerX = av1 * Math.min(width, height) / 100000;
		topRightEdgeX = 0 + width - leftCornerX;
		leftEdgeY = 0 + height - leftCornerX;
		rightCornerOffset = Math.min(width, height) * av2 / 100000;
		topEdgeX = 0 + width - rightCornerOffset;
		bottomEdgeY = 0 + height - rightCornerOffset;

		// The inset is half of the larger cut. For example, a shorter side of 100 with the
		// defaults gives leftCornerX 0 and rightCornerOffset 16.667, so insetLeft is 8.333 and
		// insetBottom is the height minus 8.333.
		double maxAdj = (0 + (leftCornerX) - rightCornerOffset) > 0 ? leftCornerX : rightCornerOffset;
		insetLeft = maxAdj * 1 / 2;
		insetRight = 0 + width - insetLeft;
		insetBottom = 0 + height - insetLeft;
	}

	private double leftCornerX;
	private double topRightEdgeX;
	private double leftEdgeY;
	private double rightCornerOffset;
	private double topEdgeX;
	private double bottomEdgeY;

	private double insetRight;
	private double insetBottom;
	private double insetLeft;
}
