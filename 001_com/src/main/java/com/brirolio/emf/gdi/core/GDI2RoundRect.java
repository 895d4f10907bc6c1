/*
 * Fills a rectangle with rounded corners, reusing the parent's mapped and ordered bounds. It
 * follows the same path-or-draw choice and arc-direction rules as GDI2Rectangle.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Path;
import android.graphics.RectF;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Rectangle;

class GDI2RoundRect extends GDI2Rectangle{
	int arcwidth,archeight;

	public GDI2RoundRect(int x1,int y1,int x2,int y2,int arcwidth,int archeight) {
		super(x1,y1,x2,y2);
		this.arcwidth=arcwidth;
		this.archeight=archeight;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		Rectangle rect=getScaledRectangle(state);
		RectF rect2=new RectF(rect.x,rect.y,rect.x+rect.width,rect.y+rect.height);
		Path p=graphics.getPath();
		if(p!=null){
			switch(state.getArcDirection()){
			case 1:
				// Android takes corner radii, so the arc sizes, after state.getWidth and
				// getHeight, are halved: an arc width of 20 that the state leaves unchanged
				// becomes a radius of 10.
				p.addRoundRect(rect2, state.getWidth(arcwidth) / 2f, state.getHeight(archeight) / 2f, Path.Direction.CCW);
				break;
			case 2:
				p.addRoundRect(rect2, state.getWidth(arcwidth) / 2f, state.getHeight(archeight) / 2f, Path.Direction.CW);
				break;
			}
		}
		else{
			graphics.canvas.drawRoundRect(rect2, state.getWidth(arcwidth) / 2f, state.getHeight(archeight) / 2f,graphics.brush);
		}
	}

}
