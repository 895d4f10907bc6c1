/*
 * Parses a five-field caret location, lowers the paragraph's lvl attribute by one, and returns the
 * location unchanged. Example: lvl 2 becomes 1.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DecreaseIndentCommand implements Command {
	private int slideIndex;
	private int shapeIndex;
	private int paragraphIndex;
	private int runIndex;
	private int charIndex;
	
	/**
	 * The location is "slide,shape,paragraph,run,char"; fewer fields or a non-number throws here,
	 * not in execute.
	 */
	public DecreaseIndentCommand(String location) {
		String[] strs = location.split(",");
		slideIndex = Integer.parseInt(strs[0]);
		shapeIndex = Integer.parseInt(strs[1]);
		paragraphIndex = Integer.parseInt(strs[2]);
		runIndex = Integer.parseInt(strs[3]);
		charIndex = Integer.parseInt(strs[4]);
	}
	
	@Override
	public String execute() {
		try{
			Document slide = Presentation.getSlideDocument(slideIndex);
			Element para = CommandUtil.getParagraphElement(slide, shapeIndex, paragraphIndex);
			Element pPr = XMLHelper.getChildElement("a:pPr", para);
			// Nothing changes when a:pPr or lvl is missing, or when lvl is already 0.
			if(pPr != null){
				Attr lvl = pPr.getAttributeNode("lvl");
				if(lvl != null){
					int lvlInt = Integer.parseInt(lvl.getValue());
					if(lvlInt > 0){
						lvlInt--;
						pPr.setAttribute("lvl", "" + lvlInt);
					}
				}
			}
		}catch(Exception e){
			// Errors are logged and the location is still returned.
			Log.e("", "", e);
		}
		
		// The run and char indices pass through untouched, since changing the level does not move
		// the caret.
		return slideIndex + "," + shapeIndex + "," + paragraphIndex + "," + runIndex + "," + charIndex;
	}
}
