/*
 * Builds the path for a rectangle with all four corners rounded by one radius taken from a single
 * adjust value. update clamps the value to 0..50000 and scales it by the shorter side, so the
 * radius is at most half that side and two arcs along that side can meet but not overlap.
 * buildPaths then starts on the left edge just below the top-left arc and uses the values cached
 * by update.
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

public class RoundRect extends Geometry {

	private double adj = 16667;

	public RoundRect(double adj) {
		this();
		this.adj = adj;
	}

	public RoundRect() {
		super();
	}

	public RoundRect(Map<String, Double> avList){
		this();
		Double adj = avList.get("adj");
		if(adj != null){
			this.adj = adj;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0, cornerX));
		path.addCommand(new ArcToCommand(cornerX, cornerX, 200 * 54000, 100 * 54000));
		path.addCommand(new LineTo(cornerRightX, 0));
		path.addCommand(new ArcToCommand(cornerX, cornerX, 300 * 54000, 100 * 54000));
		path.addCommand(new LineTo(width, bottomEdgeY));
		path.addCommand(new ArcToCommand(cornerX, cornerX, 0, 100 * 54000));
		path.addCommand(new LineTo(cornerX, height));
		path.addCommand(new ArcToCommand(cornerX, cornerX, 100 * 54000, 100 * 54000));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		double av = adj < 0 ? 0 : adj > 50000 ? 50000 : adj;

		cornerX = av * Math.min(width, height) / 100000;
		cornerRightX = 0 + width - cornerX;
		bottomEdgeY = 0 + height - cornerX;

		// All three insets share one offset of 29289/100000 of the radius. For example, width 300,
		// height 200 and adj 16667 give cornerX 33.334, insetLeft about 9.763, insetRight about
		// 290.237 and insetBottom about 190.237.
		insetLeft = cornerX * 29289 / 100000;
		insetRight = 0 + width - insetLeft;
		insetBottom = 0 + height - insetLeft;
	}

	private double cornerX;
	private double bottomEdgeY;
	private double cornerRightX;

	private double insetLeft;
	private double insetRight;
	private double insetBottom;

}
