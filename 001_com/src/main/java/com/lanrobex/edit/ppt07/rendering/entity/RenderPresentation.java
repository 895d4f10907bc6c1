package com.lanrobex.edit.ppt07.rendering.entity;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.rendering.entity.element.RenderSlide;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;

import java.io.InputStream;

public class RenderPresentation
{
	private RenderSlide[] slides;

	public int getHeight()
	{
		return Constants.DEFAULT_PPT_HEIGHT;
	}

	public int getWidth()
	{
		return Constants.DEFAULT_PPT_WIDTH;
	}

	/**
	 * The slide array length is fixed here; getSlidesCount and the moveNext/jumpToSlide bounds all
	 * use this length.
	 */
	public RenderPresentation(int slideSize)
	{
		this.slides = new RenderSlide[slideSize];
	}

	/**
	 * Get current slide index
	 * 
	 * @return The current slide index
	 */
	public static int getCurrentSlideIndex()
	{
		return Presentation.currentSlideIndex;
	}

	public int getSlidesCount()
	{
		return this.slides.length;
	}

	/**
	 * Move to the next slide
	 * 
	 * @return true if the current slide was moved forward
	 */
	public boolean moveNext()
	{
		// Stops at the last slide, so with 5 slides the index never passes 4.
		if (Presentation.currentSlideIndex < slides.length - 1)
		{
			Presentation.currentSlideIndex++;
			return true;
		}
		return false;
	}

	/**
	 * Move to the previous slide
	 * 
	 * @return true if the current slide was moved back
	 */
	public boolean movePrevious()
	{
		if (Presentation.currentSlideIndex > 0)
		{
			Presentation.currentSlideIndex--;
			return true;
		}
		return false;
	}

	/**
	 * Jump to slide (1-based slide number)
	 * 
	 * @return true if the slide can be jumped
	 */
	public boolean jumpToSlide(int destSlide)
	{
		// The slide number is 1-based, so jumpToSlide(1) selects index 0, and jumpToSlide(0)
		// returns false.
		destSlide--;
		if (destSlide >= 0 && destSlide < slides.length)
		{
			Presentation.currentSlideIndex = destSlide;
			return true;
		} else
			return false;
	}
	/**
	 * 
	 * @return current rendering slide
	 */
	public RenderSlide getCurrentSlide()
	{
		// Returns null if intiSlideAtIndex has not filled this index yet.
		return this.slides[Presentation.currentSlideIndex];
	}

	/**
	 * Init a slide
	 */
	public void intiSlideAtIndex(RenderSlide renderSlide, int slideIndex)
	{
		slides[slideIndex] = renderSlide;
	}

	/**
	 * Get note of current slide
	 */
	public String getCurrentNote()
	{
		return Presentation.getNotes(Presentation.currentSlideIndex);
	}

	/**
	 * Reset current slide info
	 */
	public static void clear()
	{
		Presentation.currentSlideIndex = 0;
	}

	/**
	 * copy current slide
	 */
	public boolean copyCurrentSlide()
	{
		return Presentation.copySlide();
	}

	/**
	 * Delete current slide
	 */
	public boolean deleteCurrentSlide()
	{
		boolean isSucceeded = Presentation.deleteSlide();
		// Deleting the last slide leaves the index one past the end. With 5 slides, deleting index
		// 4 leaves a count of 4, so the index steps back to 3.
		if(isSucceeded &&  Presentation.currentSlideIndex == Presentation.getSlideCount())
		{
			Presentation.currentSlideIndex--;
		}
		return isSucceeded;
	}

	public boolean insertSlide(InputStream slide, InputStream slideRels)
	{
		return Presentation.insertSlide(slide, slideRels);
	}
}
