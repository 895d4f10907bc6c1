/*
 * Holds a fixed-size array of slide renderers and a slide cursor, and passes copy, delete, insert
 * and note lookups for the current slide to Presentation. The cursor is a static field, so every
 * instance and the static accessors share one position. clear resets the cursor to zero without
 * touching any slides. Slots start null and are filled by intiSlideAtIndex.
 */
package com.lanrobex.edit.ppt03.rendering.entity;

import com.lanrobex.edit.ppt03.rendering.entity.element.RenderSlide;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;
import com.lanrobex.edit.ppt03.util.Presentation;

import java.io.InputStream;

public class RenderPresentation {

	
	public int getHeight(){
		return Constants.DEFAULT_PPT_HEIGHT;
	}
	
	public int getWidth(){
		return Constants.DEFAULT_PPT_WIDTH;
	}
	
	/**
	 * Zero-based and shared by all instances; moveNext, movePrevious and jumpToSlide keep it
	 * within the array, while setCurrentSlideIndex does not check it.
	 */
	private static int currentSlideIndex = 0;

	public static int getCurrentSlideIndex() {
		return currentSlideIndex;
	}

	public static void setCurrentSlideIndex(int currentSlideIndex) {
		RenderPresentation.currentSlideIndex = currentSlideIndex;
	}

	private RenderSlide[] slides;

	public RenderPresentation(int slideSize) {
		this.slides = new RenderSlide[slideSize];
	}

	public int getSlidesCount() {
		return this.slides.length;
	}

	public boolean moveNext() {
		if (currentSlideIndex < this.slides.length - 1) {
			currentSlideIndex++;
			return true;
		}
		return false;
	}

	public boolean movePrevious() {
		if (currentSlideIndex > 0) {
			currentSlideIndex--;
			return true;
		}
		return false;
	}

	/**
	 * Takes a one-based slide number: with 5 slides, 1 selects index 0 and 5 selects index 4,
	 * while 0 or 6 return false and leave the cursor unchanged.
	 */
	public boolean jumpToSlide(int dstSlide) {
		if (dstSlide - 1 >= 0 && dstSlide - 1 < this.slides.length) {
			currentSlideIndex = dstSlide - 1;
			return true;
		}
		return false;
	}

	public RenderSlide getCurrentSlide() {
		return this.slides[currentSlideIndex];
	}

	public void intiSlideAtIndex(RenderSlide renderSlide, int index) {
		this.slides[index] = renderSlide;
	}

	public String getCurrentNote() {
		return Presentation.getNotes(currentSlideIndex);
	}

	public static void clear() {
		currentSlideIndex = 0;
	}

	public boolean copyCurrentSlide() {
		return Presentation.copySlide(currentSlideIndex);
	}
	
	public boolean deleteCurrentSlide() {
		boolean bres = Presentation.deleteSlide(currentSlideIndex); 
		// When the last slide is deleted, the cursor now equals the new count, so it steps back:
		// with 5 slides and the cursor at 4, a delete leaves 4 slides and the cursor at 3.
		if(bres && currentSlideIndex == Presentation.getSlideCount())
			currentSlideIndex--;
		return bres;
	}
	
	public boolean insertSlide(InputStream slideStream, InputStream relsStream) {
		return Presentation.insertSlide(currentSlideIndex, slideStream, relsStream);
	}

	public RenderSlide getSlide(int i) {
		if(i >= 0 && i < this.slides.length)
			return this.slides[i];
		else
			return null;
	}

}
