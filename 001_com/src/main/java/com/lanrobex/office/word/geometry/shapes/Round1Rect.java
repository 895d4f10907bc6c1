/*
 * Builds the path for a rectangle whose top-right corner alone is rounded. Its radius comes from
 * one adjust value that update clamps to 0..50000 and scales by the shorter side, so the radius is
 * at most half that side. buildPaths reads the radius and the straight edge end cached by update,
 * so update must run first.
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

public class Round1Rect extends Geometry {

	private double adj = 16667;

	public Round1Rect(double adj) {
		this();
		this.adj = adj;
	}

	public Round1Rect() {
		super();
	}

	public Round1Rect(Map<String, Double> avList){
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
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(rightCornerX, 0));
		path.addCommand(new ArcToCommand(cornerOffset, cornerOffset, 300 * 54000, 100 * 54000));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		double av = adj < 0 ? 0 : adj > 50000 ? 50000 : adj;

		cornerOffset = av * Math.min(width, height) / 100000;
		rightCornerX = 0 + width - cornerOffset;
		// The inset moves in by 29289/100000 of the radius. For example, width 200, height 100 and
		// adj 16667 give radius 16.667, rightCornerX 183.333 and insetRight about 195.12.
		insetRight = 0 + width - cornerOffset * 29289 / 100000;
	}

	private double cornerOffset;
	private double rightCornerX;
	private double insetRight;
}
