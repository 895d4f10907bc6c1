/*
 * Holds one text shape of an outline slide as an ordered list of paragraphs, along with its index
 * among the slide's outline shapes and a flag marking title shapes. The slide appends paragraphs
 * while it builds the outline. drawOutline then lays them out top to bottom from the shared canvas
 * cursor and records the area they cover.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlinePage;

import java.util.ArrayList;

public class OutlineShape extends OutlineDrawable {
	private int shapeIndex;
	public boolean isTitleShape=false;
	ArrayList<OutlineParagraph> paragraphs=new ArrayList<OutlineParagraph>();
	private Rect bounds=null;
	public OutlineShape(OutlineSlide slide, int shapeIndex){
		this.parentSlide=slide;
		this.shapeIndex=shapeIndex;
	}
	private OutlineSlide parentSlide;
	public OutlineSlide getParentSlide(){return parentSlide;}
	public int getShapeIndex(){return shapeIndex;}
	/**
	 * Both "ctrTitle" and "title" set the title flag, and nothing here clears it, so a later call
	 * with another type leaves it true.
	 */
	public void setType(String type){
		if("ctrTitle".equals(type)||"title".equals(type)){
			isTitleShape=true;
		}
		this.type=type;
	}
	public String getType(){return type;}
	public void addParagraph(OutlineParagraph paragraph) {
		this.paragraphs.add(paragraph);
	}

	public OutlineParagraph getParagraph(int id){
		if(this.paragraphs!=null&&this.paragraphs.size()>id){
			return this.paragraphs.get(id);
		}
		return null;
	}
	
	public OutlineParagraph getLastParagraph(){
		int size=this.paragraphs.size();
		if(size>0){
			return this.paragraphs.get(size-1);
		}
		return null;
	}
	
	public OutlineParagraph getFirstParagraph(){
		int size=this.paragraphs.size();
		if(size>0){
			return this.paragraphs.get(0);
		}
		return null;
	}

	public int getParagraphCount() {
		return this.paragraphs.size();
	}
	
	private String type;
	public Rect getBounds() {
		return bounds;
	}
	
	
	@Override
	public android.graphics.Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page) {
		int left = pptCanvas.getCurrentX();
		int top = pptCanvas.getCurrentY();
		for (OutlineParagraph paragraph : this.paragraphs){
			paragraph.setMaxWidth(maxWidth);
			android.graphics.Rect paragraphRect=paragraph.drawOutline(pptCanvas,page);
			this.contentHeight = paragraphRect.height();
		}
		int right = left + page.getPaintableWidth();
		int bottom = pptCanvas.getCurrentY();
		bounds = new Rect(left, top, right, bottom);
		return bounds;
	}
}
