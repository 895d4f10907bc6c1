/*
 * Draws an open outline through the points with the paint in stroke style, instead of filling them
 * with the brush. Otherwise it follows GDI2Polygon and appends to the graphics' open path when
 * there is one.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Paint;
import android.graphics.Path;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Polygon;

public class GDI2Polyline extends GDI2Polygon{
	
	public GDI2Polyline(Polygon p) {
		super(p);
	}
	
	public GDI2Polyline(int[] x,int[] y,int n) {
		super(x,y,n);
	}
	
	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		Path path=p.generatePath(state);
		// The style change stays on the shared paint, and later commands that use it see it too.
		graphics.paint.setStyle(Paint.Style.STROKE);
		if(state.getPolyFillMode()==2){
			path.setFillType(Path.FillType.WINDING);
		}
		else{
			path.setFillType(Path.FillType.EVEN_ODD);
		}
		Path newPath = graphics.getPath();
		if(newPath!=null){
			newPath.addPath(path);
		}
		else{
			graphics.canvas.drawPath(path, graphics.paint);
		}
		graphics.paint.getColor();
		
	}
	
}
