package com.brirolio.emf.gdi.core;

import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;

class GDI2OffsetClipRgn extends GDI2Command{
	int x,y;
	
	
	public GDI2OffsetClipRgn(int x,int y) {
		this.x=x;
		// The shift is scaled through the state, without the origin, before it moves the clip;
		// with no clip set, nothing happens.
		this.y=y;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		Rect clip = graphics.getClip();
		if(clip!=null){
			int t=state.getX(x)-state.getX(0);
			int w=state.getY(y)-state.getY(0);
			Rect c=new Rect(clip.left+t,clip.top+w,clip.right+t,clip.bottom+w);
			graphics.canvas.clipRect(c);
		}
	}

}
