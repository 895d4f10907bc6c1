/*
 * Builds a RenderPresentation with one slot per slide sheet id from the PowerPoint singleton,
 * filling slot i from sheet id i through RenderSlideService. reset just rebuilds it.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.RenderPresentation;

import java.io.IOException;

public final class RenderPresentationService{
	
	public RenderPresentationService(){}
	
	public RenderPresentation getPresentaiton() {
		PowerPoint m_ppt = PowerPoint.getInstance();
		Integer[] sheetIds = m_ppt.getSheetIdOfSlides();
		RenderPresentation render = new RenderPresentation(sheetIds.length);
		RenderSlideService slideService = new RenderSlideService();
		try{
			for(int i=0;i<sheetIds.length;i++){
				render.intiSlideAtIndex(slideService.getRenderSlide(sheetIds[i]),i);
			}
		}catch (IOException ie) {
			render = null;
		}
		return render;
	}
	
	public RenderPresentation reset() throws IOException{
		return getPresentaiton();
	}
}
