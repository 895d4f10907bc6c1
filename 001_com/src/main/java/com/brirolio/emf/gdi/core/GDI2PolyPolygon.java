/*
 * Fills several polygons as one path, so the state's fill mode decides where overlapping parts
 * become holes. If the graphics has an open path, the shape is appended to it instead of being
 * drawn.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Path;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Polygon;

public class GDI2PolyPolygon extends GDI2Command{
	protected Polygon []p;

	public GDI2PolyPolygon(Polygon p[]) {
		this.p=p;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {

		Path path=new Path();
		
		// Mode 2 selects winding fill; any other value falls back to even-odd.
		if(state.getPolyFillMode()==2){
			path.setFillType(Path.FillType.WINDING);
		}
		else{
			path.setFillType(Path.FillType.EVEN_ODD);
		}
		
		for(int i=0;i<p.length;i++){
			Path path2=p[i].generatePath(state);
			path.addPath(path2);
		}
		
		Path graph_p=graphics.getPath();
		if(graph_p!=null){
			graph_p.addPath(path);
		}
		else{
			graphics.canvas.drawPath(path, graphics.brush);
		}
	}
}
