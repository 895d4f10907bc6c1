/*
 * Draws a cylinder. update clamps adj and derives y1, the vertical radius of the top and bottom
 * ellipses, and y3, the centre height of the bottom one. buildPaths returns three paths: a filled,
 * unstroked body, the top ellipse filled with Lighten and not stroked, and an unfilled outline.
 * buildPaths uses y1 and y3 from update, so update must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Can extends Geometry {
	/**
	 * adj defaults to 25000 of the shorter side in units of 200000. maxAdj, y1, y2 and y3 are set
	 * by update.
	 */
	private double adj = 25000, y1, maxAdj, y2, y3;

	public Can(double adj) {
		this();
		this.adj = adj;
	}

	public Can(){
		super();
	}

	public Can(Map<String, Double> adjustHandleMap){
		this();
		Double valMaybe=adjustHandleMap.get("adj");
		if(valMaybe != null)
			this.adj=valMaybe;
	}
	
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> retPath = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setStroke(false);
		commonPath.addCommand(new MoveTo(0, y1));
		// The arc starts at the top ellipse's left point and ends at its right point (width, y1).
		// The side line and the bottom arc then return to (0, y3), and close joins back to (0,
		// y1).
		commonPath.addCommand(new ArcToCommand(width/2, y1, 10800000,-10800000));
		commonPath.addCommand(new LineTo(width, y3));
		commonPath.addCommand(new ArcToCommand(width/2, y1, 0,10800000));
		commonPath.addCommand(new CloseCommand());
		retPath.add(commonPath);
		
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setExtrusionOk(false);
		commonPath1.setFill(CommonPath.Fill.Lighten);
		commonPath1.setStroke(false);
		commonPath1.addCommand(new MoveTo(0, y1));
		// Two half-turn arcs of 10800000 in a row trace the whole top ellipse.
		commonPath1.addCommand(new ArcToCommand(width/2, y1, 10800000,10800000));
		commonPath1.addCommand(new ArcToCommand(width/2, y1, 0,10800000));
		commonPath1.addCommand(new CloseCommand());
		retPath.add(commonPath1);
		
		CommonPath commonPath2 = new CommonPath();
		commonPath2.setExtrusionOk(false);
		commonPath2.setFill(CommonPath.Fill.None);
		// The outline draws the full top ellipse first, then the right side, the bottom arc and
		// the left side.
		commonPath2.addCommand(new MoveTo(width, y1));
		commonPath2.addCommand(new ArcToCommand(width/2, y1, 0,10800000));
		commonPath2.addCommand(new ArcToCommand(width/2, y1, 10800000,10800000));
		commonPath2.addCommand(new LineTo(width, y3));
		commonPath2.addCommand(new ArcToCommand(width/2, y1, 0,10800000));
		commonPath2.addCommand(new LineTo(0, y1));
		retPath.add(commonPath2);
		return retPath;
	}

	@Override
	public void update() {
		// maxAdj makes the clamp cap y1 at a quarter of height. Example: width 100, height 200
		// give maxAdj 100000, and adj 25000 gives y1 12.5, y2 25 and y3 187.5.
		maxAdj = 50000 * height / Math.min(width, height);
	        double y_adj = adj < 0 ? 0 : ((adj > maxAdj) ? maxAdj : adj);
	        y1 = y_adj * Math.min(width, height) / 200000;

	        y2 = y1 + y1 - 0;
	        
	        y3 = height + 0 - y1;

	}

}
