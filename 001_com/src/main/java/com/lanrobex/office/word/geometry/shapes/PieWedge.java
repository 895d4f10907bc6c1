/*
 * Produces a quarter-ellipse wedge with radii w and height centred on the bottom-right corner,
 * arcing from the bottom-left corner (180 degrees) through a 90-degree sweep to the top-right.
 * update() only fills cornerX and cornerY, the arc point at 225 degrees: about 29.29 each for a
 * 100 by 100 box.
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

public class PieWedge extends Geometry {
	private double cornerY;
	private double cornerX;

	@Override
	public void update() {
		double x1 = w * Math.cos(Math.toRadians(225)) ;
		double y1 = height * Math.sin(Math.toRadians(225)) ;
		cornerX = w + x1;
		cornerY = height + y1;
	}

	public PieWedge() {
		
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveTo(0,height));
		path.addCommand(new ArcToCommand(w, height, 2*5.4E6, 5.4E6));
		path.addCommand(new LineTo(w, height));
		path.addCommand(new CloseCommand());
		
		ret.add(path);
		return ret;
	}

}
