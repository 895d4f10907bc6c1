/*
 * Keeps one shared RenderPresentation in a static field and answers slide queries and text edits
 * against it. Callers must assign `presentation` before calling getNotes, getSlideCount or
 * updateText, and clear() resets it. A text edit decodes a comma-separated position and finds the
 * matching text shape on the slide. It hands the edit to RenderTextShapeService, then writes the
 * record back and reloads the presentation, so the static field is replaced after each successful
 * edit.
 */
package com.lanrobex.edit.ppt03.util;

import com.lanrobex.edit.ppt.Ppt03OutlineActivity;
import com.lanrobex.edit.ppt03.rendering.entity.RenderPresentation;
import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt03.rendering.entity.element.Shape;
import com.lanrobex.ppt03.convertor.PowerPoint;
import com.lanrobex.ppt03.convertor.RenderPresentationService;
import com.lanrobex.ppt03.convertor.RenderSlideService;
import com.lanrobex.ppt03.convertor.RenderTextShapeService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public class Presentation {
	/**
	 * Shared by every static method here; null until assigned and swapped for a fresh object by
	 * reExtract.
	 */
	public static RenderPresentation presentation=null;
	
	public static String getNotes(int currentSlideIndex) {
		RenderSlideService renderSlideService = new RenderSlideService();
		
		// The display position is mapped to the slide's own index, which is what the notes service
		// expects.
		int index = presentation.getSlide(currentSlideIndex).getSlideIndex();
		
		String noteText=null;
		
		// An empty notes string and an IOException both end in a null return.
		try {
			noteText = renderSlideService.getNotesText(index);
			if (!noteText.equals("")) {
				return noteText;
			}
		} catch (IOException e) {
			// no notes available
		}
		return null;
	}
	
	public static boolean copySlide(int currentSlideIndex) {
		
		return false;
	}
	
	public static boolean deleteSlide(int currentSlideIndex) {
		
		return false;
	}
	
	
	
	public static int getSlideCount()
	{
		return presentation.getSlidesCount();
		
	}
	
	public static boolean insertSlide(int currentSlideIndex, InputStream slideStream, InputStream relsStream) {
		
		return false;
	}
	
	public static RenderPresentation getRenderPresentation(){
		return presentation; 
	}
	
	/**
	 * Returns the new position string, or the input position unchanged when no shape matched or
	 * the service returned null.
	 */
	public static String updateText(String position, char updateChar, boolean delete) {
		Ppt03OutlineActivity.pptOutlineView.isEdited = true;
		String strRet = position;
		
		String[] posList = position.split(",");
		
		/*
		 * position: int,int,int,int,int
		 * slide index, shape idx , field idx, txt idx, pos
		 * */
		int txtIdx = Integer.parseInt(posList[4]);
		// The service counts one lower than callers, so the last field is shifted down here and
		// back up on return; -1 is left as is. Example: "0,1,2,3,5" sends "2,3,4", and a reply of
		// "2,3,6" yields "0,1,2,3,7".
		if(txtIdx > -1){
			txtIdx--;
		}
		
		String para = "";
		para = para.concat(posList[2]).concat(",")
				.concat(posList[3]).concat(",")
				.concat(txtIdx + "");
		
		Iterator<DrawableElement> itShape = presentation.getSlide(Integer.parseInt(posList[0])).getSlideDrawableElements().iterator();
		
		int shapeCnt = 0;
		
		while (itShape.hasNext()) {
			DrawableElement shape = itShape.next(); 
			
			// Master shapes are skipped before counting, so they never take up a shape index.
			if(shape.getAttribute("mastershape")!=null) {
				continue;
			}
			
			// only shapes without a path are counted
			if(!(shape instanceof Shape) || 
					!((Shape)shape).getPath().equals("")){
				continue;
			}
			
			// posList[1] indexes only non-master Shape elements with an empty path, in slide
			// order.
			if(shapeCnt == Integer.parseInt(posList[1])){
				RenderTextShapeService textShapeService = new RenderTextShapeService();
				textShapeService.setElement(shape);
				String strPrefix = posList[0].concat(",").concat(posList[1]).concat(",");
				 String result = textShapeService.updateText(para, updateChar, delete);
				 if(result != null){
					 String[] srArray = result.split(",");
					 txtIdx = Integer.parseInt(srArray[2]);
					 if(txtIdx > -1){
						 txtIdx ++;
					 }
					 
					 strRet = strPrefix.concat(srArray[0]).concat(",")
							 .concat(srArray[1]).concat(",")
							 .concat(txtIdx +"");
					 // The reload replaces `presentation`, so the loop stops here rather than keep
					 // iterating the old slide's elements.
					 reExtract();
					 break;
				 }
			}
			shapeCnt++;
		}
		
		return strRet;
	}
	
	/**
	 * Applies the characters one at a time with delete set to false, feeding each returned
	 * position into the next call.
	 */
	public static String updateText(String position, String inputString, boolean delete) {
		String retStr = position;
		for(int i=0; i<inputString.length(); i++){
			char key = inputString.charAt(i);
			retStr = updateText(retStr, key, false);
		}
		
		return retStr;
	}
	
	/**
	 * The write must come before the reload so the rebuilt presentation sees the edit.
	 */
	private static void reExtract(){
		//写回ppt
		PowerPoint.getInstance().writeRecord();
		//更新presentation
		RenderPresentationService renderService = new RenderPresentationService();
		presentation = renderService.getPresentaiton();
	}
	
	public static void clear(){
		presentation = null;
		// The current slide index also returns to the first slide.
		RenderPresentation.setCurrentSlideIndex(0);
	}
}
