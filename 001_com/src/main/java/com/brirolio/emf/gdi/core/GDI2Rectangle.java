/*
 * Fills an axis-aligned rectangle whose corners are mapped through the state and then put in
 * order. The static helpers also serve subclasses such as the rounded rectangle, which reuse the
 * mapped and ordered result.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Path;
import android.graphics.RectF;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Rectangle;

public class GDI2Rectangle extends GDI2Command{
	int x1,x2,y1,y2;

	public GDI2Rectangle(int left,int top,int right,int bottom) {
		this.x1=left;
		this.y1=top;
		this.x2=right;
		this.y2=bottom;
	}
	
	/**
	 * Corners are put in order so x and y are the smaller values. Example: (10,20) and (30,50)
	 * give width abs(abs(30-10)-1)=19 and height 29, in either corner order.
	 */
	public static Rectangle createRectangle(int x1,int y1,int x2,int y2){
		int x=Math.min(x1, x2);
		int y=Math.min(y1, y2);
		// Equal corners still give a size of 1, since abs(0-1)=1.
		int width=Math.abs(Math.abs(x2-x1)-1);
		int height=Math.abs(Math.abs(y2-y1)-1);
		return new Rectangle(x,y,width,height);
	}
	
	/**
	 * Corners are mapped before they are ordered, so a mapping that flips an axis still yields a
	 * positive size.
	 */
	public static Rectangle getScaledRectangle(int x1,int y1,int x2,int y2,GDI2State state){
		x1=state.getX(x1);
		y1=state.getY(y1);
		x2=state.getX(x2);
		y2=state.getY(y2);
		return createRectangle(x1,y1,x2,y2);
	}

	protected Rectangle getScaledRectangle(GDI2State state){
		return getScaledRectangle(x1, y1, x2, y2, state);
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		Rectangle rect=getScaledRectangle(state);
		Path p=graphics.getPath();
		if(p!=null){
			// Direction 1 adds the rectangle counter-clockwise and direction 2 adds it clockwise;
			// any other value adds nothing to the open path.
			switch(state.getArcDirection()){
			case 1:
				p.addRect(new RectF(rect.convertToRect()), Path.Direction.CCW);
				break;
			case 2:
				p.addRect(new RectF(rect.convertToRect()), Path.Direction.CW);
				break;
			}
		}
		else{
			graphics.canvas.drawRect(rect.convertToRect(), graphics.brush);
		}
	}

}
