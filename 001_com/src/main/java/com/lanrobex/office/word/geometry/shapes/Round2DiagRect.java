/*
 * Builds the path for a rectangle with rounded diagonal corners: adj1 sets the top-left and
 * bottom-right radius, and adj2 sets the top-right and bottom-left one. update clamps both to
 * 0..50000, scales them by the shorter side and caches the radii and edge endpoints that
 * buildPaths reads, so update has to run before buildPaths. The path goes along the top, right,
 * bottom and left edges in turn, with a corner arc after each.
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

public class Round2DiagRect extends Geometry {

	private double adj1 = 16667;
	/**
	 * The default of 0 gives the top-right and bottom-left corners a radius of zero.
	 */
	private double adj2 = 0;

	public Round2DiagRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Round2DiagRect() {
		super();
	}

	public Round2DiagRect(Map<String, Double> avList){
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
		path.addCommand(new MoveTo(topLeftX, 0));
		path.addCommand(new LineTo(topRightX, 0));
		path.addCommand(new ArcToCommand(cornerOffsetB, cornerOffsetB, 300 * 54000, 100 * 54000));
		path.addCommand(new LineTo(width, bottomLeftY));
		path.addCommand(new ArcToCommand(topLeftX, topLeftX, 0, 100 * 54000));
		path.addCommand(new LineTo(cornerOffsetB, height));
		path.addCommand(new ArcToCommand(cornerOffsetB, cornerOffsetB, 100 * 54000, 100 * 54000));
		path.addCommand(new LineTo(0, topLeftX));
		path.addCommand(new ArcToCommand(topLeftX, topLeftX, 200 * 54000, 100 * 54000));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		double av1 = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
		double av2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;

		topLeftX = av1 * Math.min(width, height) / 100000;
		bottomLeftY = 0 + height - topLeftX;
		cornerOffsetB = Math.min(width, height) * av2 / 100000;
		topRightX = 0 + width - cornerOffsetB;
		double right = 0 + height - cornerOffsetB;
		double insetL = topLeftX * 29289 / 100000;
		double insetA = cornerOffsetB * 29289 / 100000;
		// The text inset follows the larger of the two radii, each scaled by 29289/100000. For
		// example, a shorter side of 100 with the defaults gives topLeftX 16.667, insetL 4.8816
		// and insetA 0, so insetOffset is 4.8816.
		insetOffset = (0 + insetL - insetA) > 0 ? insetL : insetA;
		insetRight = 0 + width - insetOffset;
		insetBottom = 0 + height - insetOffset;
	}

	private double topLeftX;
	private double bottomLeftY;
	private double cornerOffsetB;
	private double insetOffset;
	private double insetRight;
	private double insetBottom;

	private double topRightX;
}
