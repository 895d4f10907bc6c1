/*
 * Returns the state to the saved entry given by the index. It then reapplies the restored clip
 * region, when there is one, and the raster operation to the graphics.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Region;

import com.brirolio.emf.awt.Graphics2D;

class GDI2RestoreDC extends GDI2Command{
	int index;
	
	public GDI2RestoreDC(int index) {
		this.index=index;
	}

	@Override
	public void paint(Graphics2D graphics,GDI2State state) {
		state.restoreDC(index);
		Region clipRegion = state.getClipRegion();
		if(clipRegion!=null){
			graphics.canvas.clipRegion(clipRegion);
		}
		GDI2SetROP2.selectROP2(graphics, state.getROP2());
	}
}
