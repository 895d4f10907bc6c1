/*
 * Builds the path for a rectangle with its top-right corner cut off by a straight diagonal. The
 * cut size comes from one adjust value that update clamps to 0..50000 and scales by the shorter
 * side. buildPaths reads the cut values cached by update, so update must run first.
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

public class Snip1Rect extends Geometry {

	private double adj = 16667;

	public Snip1Rect(double adj) {
		this();
		this.adj = adj;
	}

	public Snip1Rect() {
		super();
	}

	public Snip1Rect(Map<String, Double> avList){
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
		path.addCommand(new LineTo(cornerStartX, 0));
		path.addCommand(new LineTo(width, cornerSize));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		double av = adj < 0 ? 0 : adj > 50000 ? 50000 : adj;

		cornerSize = av * Math.min(width, height) / 100000;
		cornerStartX = 0 + width - cornerSize;
		// The insets sit halfway along the cut. For example, width 200, height 100 and adj 16667
		// give cornerSize 16.667, insetTop 8.333 and insetRight 191.667.
		insetTop = cornerSize * 1 / 2;
		insetRight = (cornerStartX + width) / 2;
	}

	private double cornerSize;
	private double cornerStartX;
	private double insetRight;
	private double insetTop;

}
