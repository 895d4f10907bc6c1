/*
 * Lays out and draws the characters startChar to endChar of one text run as a single horizontal
 * piece, starting at the canvas cursor. Drawing measures each character with the run's paint and
 * places every glyph at an explicit x. It also stores the per-character widths and the rectangle
 * the piece occupies. Those stored values are what locateCharOffest, getWidths and getBounds read
 * (the caret reads the last two), so drawOutline must run before any of them returns useful data.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

public class OutlineTextInline extends OutlineInline {
	
	private boolean isBold  = false ;
	
	private OutlineTextRun textRun;
	
	//start char and end char is character index of the run
	private int startChar;
	private int endChar;
	
	/**
	 * widths[i] is the advance of run character startChar + i; it stays null until drawOutline
	 * fills it.
	 */
	private float widths[];
	
	private Rect inlineRegion;

	public OutlineTextInline(OutlineTextRun textRun, int startChar, int endChar, boolean isBold) {
		this.textRun = textRun;
		this.startChar = startChar;
		this.endChar = endChar;
		this.isBold = isBold;
	}
	
	public int getStartChar() {
		return startChar;
	}

	public int getEndChar() {
		return endChar;
	}

	/**
	 * Draw the text inline at the current canvas position and return the region it occupies.
	 */
	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page) {
		
		String drawTextString = getDrawingString() ;
		// Sized to the slice length so that getTextWidths writes exactly one width per character.
		widths = new float[endChar - startChar] ;
		TextPaint textPaint = textRun.getTextPaint(isBold) ;
		textPaint.getTextWidths(drawTextString, widths) ;
		int startX = pptCanvas.getCurrentX() ;
		int startY = pptCanvas.getCurrentY() ; 
		
		inlineRegion = new Rect() ;
		
		int len = endChar - startChar ;
		float actualStartX = startX ;
		float sum = 0 ;
		float[] pos = new float[len * 2];  
		// The baseline sits 18 pixels below the cursor, and the region's top subtracts the 18
		// back. The box is therefore always 18 pixels tall: for a cursor y of 100 the baseline and
		// bottom are 118 and the top is 100.
		startY += 18 ; 
		// Each glyph's x is the start x plus the sum of the earlier widths; for widths 5 and 7
		// starting at x 10, the glyphs go at 10 and 15.
		for (int i = 0; i < len; i++) {  
		    pos[i * 2] = actualStartX + sum ; 
		    pos[i * 2 + 1] = startY ; 
		    sum += widths[i] ; 
		}
		
		float width = 0 ;
		for (int i = 0; i < widths.length; i++) {
			width += widths[i] ;
		}
		
		inlineRegion.left = startX ;
		inlineRegion.right = startX + Math.round(width) ;
		inlineRegion.top = startY - 18 ; 
		inlineRegion.bottom = startY ;
		
		String textPart = getDrawingString();
		
		pptCanvas.getCanvas().drawPosText(textPart, pos, textPaint);
		
		return inlineRegion ;
	}
	
	public String getDrawingString() {
		
		String drawTextString = textRun.getSubString(startChar, endChar) ;
		
		return drawTextString ;
		
	}

	public int[] locateCharOffest(float x) {
		
		// Returns {character index within the run, x of that character's left edge}. The loop
		// compares x with each character's right edge and keeps the nearest one, preferring the
		// earlier character on ties. The search starts at the region width, so if every edge is at
		// least that far away, the result is position 0. Example: widths 10 and 10 from left 0
		// with x 12 give edges 10 (distance 2) and 20 (distance 8), so the result is {startChar,
		// 0}.
		int startX = inlineRegion.left ;
		float closestDistance = inlineRegion.width() ;
		int closestPosition = 0 ; 
		float currentX = startX  ;
		for (int i = 0; i < widths.length; i++) {
			currentX += widths[i] ;
			if(closestDistance > Math.abs(currentX - x)) {
				closestDistance =  Math.abs(currentX - x) ;
				closestPosition = i ;
			}
		}
		
		float left = startX  ;
		//calculate current x
		for (int i = 0; i < closestPosition; i++) {
			left += widths[ i ] ;
		}
		
		return new int[]{this.startChar + closestPosition, Math.round(left)} ;
	}
	
	public OutlineTextRun getTextRun() {
		return textRun;
	}

	public float[] getWidths() {
		return widths;
	}

	public Rect getBounds() {
		return this.inlineRegion;
	}

}
