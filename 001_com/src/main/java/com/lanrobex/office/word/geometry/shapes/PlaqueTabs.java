/*
 * Produces four quarter-circle tabs, one filling each corner of the inherited w by height box, as
 * separate paths in the order top-left, bottom-left, top-right, bottom-right. update() sets the
 * tab radius and inner edges that buildPaths() reads, so it must run first.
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

public class PlaqueTabs extends Geometry {
	private double dx;
	private double rightEdgeX;
	private double bottomEdgeY;

	@Override
	public void update() {	
		double d = Math.sqrt(w*w + height*height);
		// tab size is a twentieth of the diagonal
		dx = d * 1d / 20;
		bottomEdgeY = height - dx;
		rightEdgeX = w - dx;
	}

	public PlaqueTabs() {
		
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		
		CommonPath path1 = new CommonPath();
		path1.addCommand(new MoveTo(0,0));
		path1.addCommand(new LineTo(dx, 0));
		// Each arc has radius dx and sweeps 90 degrees clockwise around the box corner as its
		// centre; here it runs from (dx, 0) at 0 degrees to (0, dx).
		path1.addCommand(new ArcToCommand(dx, dx, 0, 5400000));
		path1.addCommand(new CloseCommand());
		ret.add(path1);
		
		CommonPath path2 = new CommonPath();
		path2.addCommand(new MoveTo(0,bottomEdgeY));
		path2.addCommand(new ArcToCommand(dx, dx, 270*(60000), 90*(60000)));
		path2.addCommand(new LineTo(0, height));
		path2.addCommand(new CloseCommand());
		ret.add(path2);
		
		CommonPath path3 = new CommonPath();
		path3.addCommand(new MoveTo(w,0));
		path3.addCommand(new LineTo(w, dx));
		path3.addCommand(new ArcToCommand(dx, dx, 90*(60000), 90*(60000)));
		path3.addCommand(new CloseCommand());
		ret.add(path3);
		
		CommonPath path4 = new CommonPath();
		path4.addCommand(new MoveTo(rightEdgeX,height));
		path4.addCommand(new ArcToCommand(dx, dx, 180*(60000), 90*(60000)));
		path4.addCommand(new LineTo(w, height));
		path4.addCommand(new CloseCommand());
		ret.add(path4);
		
		
		return ret;
	}

}
