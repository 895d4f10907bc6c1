/*
 * Draws a list of paragraphs, either stacked downward or, when vertical, each under a canvas
 * rotated 90 degrees while stepping leftward. When vertical, width and height are reported
 * swapped.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;

public class TextBody extends DrawableElement {
	private boolean vert;
	private ArrayList<Paragraph> paragraphs;
	public TextBody(final DrawableElement parent) {
		super(parent);
		vert = false;
		paragraphs = new ArrayList<Paragraph>();
	}
	
	public void setVert(boolean vert) {
		this.vert = vert;
	}

	@Override
	public void draw(int offsetX, int offsetY, Canvas canvas) {
		// The body's own offsetY and height fields are divided by 100 before use; for example, 500
		// and 300 move the start down by 5 + 3 = 8.
		offsetY = offsetY + this.offsetY / 100 + this.height / 100;
		if (vert) {
			for (Paragraph p : paragraphs) {
				getMarL();
				Matrix matrix = new Matrix();
				RectF rect = new RectF();
				// The matrix is still the identity here, so mapRect only copies the box; the
				// rotation then pivots on its top-left corner, and the shift moves the result
				// right by the box height.
				matrix.mapRect(rect, new RectF(offsetX, offsetY, offsetX + getWidth(), offsetY + getHeight()));
				matrix.postRotate(90, rect.left, rect.top);
				matrix.postTranslate(rect.height(), 0);
				// Saving and restoring around each paragraph stops the rotations from compounding.
				canvas.save();
				canvas.concat(matrix);
				
				p.draw(offsetX, offsetY, canvas);
				offsetX -= p.getContentHeight();
				
				canvas.restore();
			}
		} else {
			for (Paragraph p : paragraphs) {
				getMarL();
				p.draw(offsetX, offsetY, canvas);
				offsetY += p.getContentHeight();
			}
		}
	}
	
	public void addParagraph(final Paragraph paragraph) {
		paragraphs.add(paragraph);
	}
	public ArrayList<Paragraph> getParagraphs() {
		return this.paragraphs;
	}
	
	public void setParagraphs(ArrayList<Paragraph> paragraphs) {
		this.paragraphs = paragraphs;
	}
	
	@Override
	public int getWidth() {
		// In vertical mode the sides swap; the stored width is reported as the height.
		return vert ? super.getHeight() : super.getWidth();
	}
	
	@Override
	public int getHeight() {
		return vert ? super.getWidth() : super.getHeight();
	}
}
