/*
 * Sets the viewport extent, shrinking it to fit a 320 by 480 area while keeping both the aspect
 * ratio and the signs of the values.
 */
package com.brirolio.emf.gdi.core;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetViewportExt extends GDI2Command{
	int width,height;
	
	public GDI2SetViewportExt(int width,int height) {
		this.width=width;
		this.height=height;
	}
	
	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		int nx=Math.abs(width);
		int ny=Math.abs(height);
		if(nx<=320&&ny<=480){
			state.setViewportExt(width, height);
		}
		else{
			float fx=320/(nx+0.0f);//宽度缩放比例（屏幕宽度320px）
			float fy=480/(ny+0.0f);//高度缩放比例（屏幕高度480px）
			// The smaller ratio wins: 640 by 480 gives ratios of 0.5 and 1.0, so the extent
			// becomes 320 by 240.
			if(fx<=fy){
				fy=fx;
			}
			else{
				fx=fy;
			}
			state.setViewportExt((int)(width*fx), (int)(height*fy));
		}
	}

}
