/*
 * Fills one polygon, built either from a Polygon or from x and y arrays, with its points mapped
 * through the state. It applies the state's fill mode, then either appends the result to the
 * graphics' open path or draws it with the brush.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Path;
import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Polygon;

public class GDI2Polygon extends GDI2Command{
	protected Polygon p;
	protected Rect bounds;
	
	public GDI2Polygon(Polygon p) {
		this.p=p;
	}
	
	public GDI2Polygon(int[] x,int[] y,int n) {
		this.p=new Polygon(x,y,n);
	}
	
	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		Path path=p.generatePath(state);
		if(state.getPolyFillMode()==2){
			path.setFillType(Path.FillType.WINDING);
		}
		else{
			path.setFillType(Path.FillType.EVEN_ODD);
		}
		// A non-null path means one is being recorded, so the shape joins it and nothing is drawn
		// yet.
		Path newPath=graphics.getPath();
		if(newPath!=null){
			newPath.addPath(path);
		}
		else{
			graphics.canvas.drawPath(path, graphics.brush);
		}
	}
	
	public GDI2Polygon(Rect bounds,Polygon p) {
		this.p=p;
		this.bounds=bounds;
	}


	
}
