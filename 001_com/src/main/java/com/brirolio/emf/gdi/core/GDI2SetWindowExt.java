/*
 * Creates the target bitmap, sized from the absolute window extent and capped at 320 by 480 with
 * the aspect ratio kept. It then stores the raw window extent and a viewport extent scaled by the
 * same ratio.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Bitmap;

import com.brirolio.emf.awt.Graphics2D;

class GDI2SetWindowExt extends GDI2Command{
	int width,height;
	
	public GDI2SetWindowExt(int width,int height) {
		this.width=width;
		this.height=height;
	}
	
	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		int nx=Math.abs(width);
		int ny=Math.abs(height);
		if(ny<=480&&nx<=320){
			// Bitmap.createBitmap throws when either side is 0, which happens here when the width
			// or height is 0.
			Bitmap bitmap=Bitmap.createBitmap(nx,ny,Bitmap.Config.ARGB_8888);
			graphics.setBitmap(bitmap);
			state.setWindowExt(width, height);
			state.setViewportExt(width, height);
		}
		else{
			float fy=480/(ny+0.0f);//高度缩放比例（屏幕高度480px）
			float fx=320/(nx+0.0f);//宽度缩放比例（屏幕宽度320px）
			// A 1000 by 500 extent gives ratios of 0.96 and 0.32; the smaller one wins, so the
			// bitmap is 320 by 160.
			if(fy<fx){
				fx=fy;
			}
			else{
				fy=fx;
			}
			nx=(int)(nx*fx);
			ny=(int)(ny*fy);
			Bitmap bitmap=Bitmap.createBitmap(nx,ny,Bitmap.Config.ARGB_8888);
			graphics.setBitmap(bitmap);
			state.setWindowExt(width, height);
			state.setViewportExt((int)(width*fx), (int)(height*fy));
		}
	}

}
