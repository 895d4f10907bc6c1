package com.lanrobex.edit.ppt03.outline.rendering;

import android.graphics.Rect;

import com.lanrobex.edit.ppt03.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt03.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;

import java.util.ArrayList;

/**
 * One laid-out page for all outline slides. It also gathers the paragraphs used for hit testing.
 */
public class PPTOutlinePage {

	private ArrayList<OutlineParagraph> paragraphs = new ArrayList<OutlineParagraph>();

	private ArrayList<OutlineSlide> documents;

	/** The 'paper' width. */
	private int width;
	
	/** The start position. */
	private int startX;
	
	private int startY;
	
	/** The page height .*/
	private int height;

	/**
	 * The margin that only resides on the 'paper', but doesn't have anything to
	 * with all the child elements that locate inside.
	 */
	private int margin;

	/** The 'paintable' width,(not)including the margins at eithere side. */
	private int paintableWidth;

	public PPTOutlinePage(ArrayList<OutlineSlide> path, int width) {
		super();
		this.documents = path;
		this.width = width;
		margin = Constants.PAGE_MARGIN;
		// Set at construction; setMargin recomputes it.
		paintableWidth = width - margin * 2;
	}



	public OutlineSlide getSlide(int index) {
		// The index must be within the slide list, or ArrayList.get throws.
		return documents.get(index);

	}
	
	/** Add a new paragraph to current page.
	 * @param paragraph
	 */
	public void addParagraph(OutlineParagraph paragraph){
		paragraphs.add(paragraph);
	}
	
	public ArrayList<OutlineParagraph> getParagraphs() {
		return paragraphs;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		// A zero height means drawPage has not yet set it.
		if(height==0){
			throw new UnsupportedOperationException("Get height must after page is drawn!");
		}
		return height;
	}

	public ArrayList<OutlineSlide> getDocuments() {
		return documents;
	}

	public int getWidth() {
		return width;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
		paintableWidth = width - margin * 2;
	}

	public int getPaintableWidth() {
		return paintableWidth;
	}
	
	public Rect getBounds(){
		// Uses the start point recorded by drawPage.
		return new Rect(startX, startY, (startX + width), (startY + height));
	}

	public boolean visuallyContains(PPTOutlinePage p){
		return this.getBounds().contains(p.getBounds());
	}
	
	/**
	 * Tell whether the location of this path is inside this page, i.e. in edit
	 * region
	 * 
	 * @param xP
	 * @param yP
	 * @return
	 */
	public boolean InEditRegion(int xP, int yP) {
		// Both edges count as inside.
		if (xP >= startX && xP <= startX +  width) {
			if (yP >= startY && yP <= startY + height) {
				return true;
			}
		}
		return false;
	}



	public String toString() {
		return "Page[" + documents.toString() + "]";
	}



	public void setStartX(int startX) {
		this.startX = startX;
	}


	public void setStartY(int startY) {
		this.startY = startY;
	}


}
