/*
 * Models one vertical outline page that lays out a list of outline slides at a fixed width,
 * collecting the paragraphs added to it while it is drawn. The page keeps its own placement (start
 * point and height), and that placement feeds getBounds and the hit test. The height stays 0 until
 * setHeight is called, and getHeight refuses to answer before then.
 */
package com.lanrobex.edit.ppt07.outline.rendering;

import android.graphics.Rect;

import com.lanrobex.edit.ppt07.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt07.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;

import java.util.ArrayList;

public class PPTOutlinePage {
	private ArrayList<OutlineSlide> documents;
	private ArrayList<OutlineParagraph> paragraphs;
	private int height;
	private int width;
	private int startX;
	private int startY;
	private int margin;
	private int paintableWidth;
	/**
	 * The paintable width is computed only here: a width of 800 with a margin of 20 gives 800 - 40
	 * = 760. A later setMargin call leaves it as it is.
	 */
	public PPTOutlinePage(ArrayList<OutlineSlide> documents,int width){
		paragraphs=new ArrayList<OutlineParagraph>();
		this.documents=documents;
		this.width=width;
		margin=Constants.PAGE_MARGIN;
		paintableWidth=width-2*margin;
	}
	public OutlineSlide getSlide(int slideIndex) {
		return documents.get(slideIndex);
	}
	
	public void addParagraph(OutlineParagraph para){
		paragraphs.add(para);
	}
	
	public  ArrayList<OutlineParagraph> getParagraphs(){
		return paragraphs;
	}
	
	public void setHeight(int height){
		this.height=height;
	}
	
	public int getHeight(){
		// A height of 0 counts as "not yet drawn", so setHeight must be called with a non-zero
		// value before any read.
		if(height==0){
			throw new UnsupportedOperationException("Get height must after page is drawn!");
		}
		return height;
	}
	
	public ArrayList<OutlineSlide> getDocuments(){
		return documents;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getMargin(){
		return margin;
	}
	
	public void setMargin(int margin){
		this.margin=margin;
	}
	
	public int getPaintableWidth(){
		return paintableWidth;
	}
	
	/**
	 * A new Rect is built on each call, from the current start point, width and height.
	 */
	public Rect getBounds(){
		return new Rect(startX,startY, startX+width, startY+height);
	}
	/**
	 * 判断一个页面是否在另一个页面的显示区域内
	 */
	public boolean visuallyContains(PPTOutlinePage page){
		Rect rect=getBounds();
		return rect.contains(page.getBounds());
	}
	
	/**
	 * All four edges are inclusive. With startX 0 and width 100, x = 100 still counts as inside.
	 */
	public boolean InEditRegion(int x,int y){
		return x >= startX && x<=startX+width && y>=startY && y<=startY+height;
	}
	
	@Override
	public String toString() {
		return "Page["+documents.toString()+"]";
	}
	public void setStartX(int startX) {
		this.startX=startX;
		
	}
	public void setStartY(int startY) {
		this.startY=startY;
		
	}
	
}
