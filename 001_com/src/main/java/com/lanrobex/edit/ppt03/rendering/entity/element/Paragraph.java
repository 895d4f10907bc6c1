/*
 * Lays out and draws a paragraph in one pass: after an optional bullet, it feeds each TextRun to a
 * Linedrawable, draws each line as soon as it fills, and moves down by the line height plus
 * spacing. contentHeight is reset and rebuilt on every draw, so getContentHeight reflects only the
 * last draw. Runs that are not TextRun are skipped.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lanrobex.edit.ppt03.rendering.ui.Constants;

import java.util.ArrayList;

public class Paragraph extends DrawableElement {
	/**
	 * 段
	 * text->
	 * paratext
	 * 
	 */
	private int lvl;
	public final static int BULLET_INDENT = 20;
	/**
	 * none mode
	 */
	public static final int BU_MODE_NONE = 0;
	
	/**
	 * auto-number mode
	 */
	 public static final int BU_MODE_AUTONUM = 1;
	/**
	 * character mode
	 */
	 public static final int BU_MODE_CHAR = 2;
	/**
	 * blip mode
	 */
	 public static final int BU_MODE_BLIP = 3;
	private Paint defaultPaint;
	/**
	 * Stored in hundredths, and updateY divides by 100; a value of zero switches to spacing of a
	 * sixth of the line height.
	 */
	private int lineSpaceing = Constants.ROW_SPACE * 100;
	private int buMode = Paragraph.BU_MODE_NONE;
	private Object bulletObject;
	private int contentHeight = 0;
	private ArrayList<Run> runs = new ArrayList<Run>();

	public Paragraph(DrawableElement parent, int paraIndex) {
		super(parent);
	}
	public void addRun(Run run) {
		runs.add(run);
	}
	public ArrayList<Run> getRuns() {
		return runs;
	}

	@Override
	public void draw(int startX, int startY, Canvas page) {
		contentHeight = 0;
		int startLine = startX + getOffsetX();
		if (runs == null || runs.size() == 0){
			// A paragraph with no runs draws nothing but still reports half the default font size
			// as its height.
			contentHeight = Constants.DEFAULT_FONT_SIZE / 2;
			return;
		}
		int lineCount = 0;
		Paint bulletPaint = runs.get(0).getStyledTextPaint();
		
		switch (buMode)
        {
        case Paragraph.BU_MODE_CHAR:
        	String bulletCharString = String.valueOf(bulletObject) + "  ";
        	page.drawText(bulletCharString, startLine + this.getMarL() + this.getIndent(), startY + bulletPaint.getTextSize(), bulletPaint);
        	float bulletCharWidth = bulletPaint.measureText(bulletCharString);
        	// Text lines start after the bullet, at least BULLET_INDENT to the right: a 12 px
        	// bullet shifts them by 20 and a 30 px bullet by 30. The float is truncated on
        	// assignment.
        	startLine += (bulletCharWidth > BULLET_INDENT ? bulletCharWidth : BULLET_INDENT);
        	break;
        case Paragraph.BU_MODE_AUTONUM:
        	String bulletNumString = String.valueOf(bulletObject) + "  ";
        	page.drawText(bulletNumString, startLine + this.getMarL() + this.getIndent(), startY + bulletPaint.getTextSize(), bulletPaint);
        	float bulletNumWidth = bulletPaint.measureText(bulletNumString);
        	startLine += (bulletNumWidth > BULLET_INDENT ? bulletNumWidth : BULLET_INDENT);
        	break;
        }
		Linedrawable newLinedrawable = new Linedrawable(this, lineCount++);
		int startChar = 0;
		for (Run run : runs) {
			if (run instanceof TextRun) {
				TextRun textRun = (TextRun) run;
				boolean finishInline = false;
				while (!finishInline) {
					// startChar carries across passes of this loop and is reset to 0 only when a
					// run finishes, so a run split over several lines resumes where the last line
					// stopped.
					int endChar = newLinedrawable.addInline(textRun, startChar);
					if (endChar == textRun.getTextString().length()) {
						startChar = 0;
						finishInline = true;
					} else if(endChar == startChar)
					{
						newLinedrawable.draw(startLine, startY, page);
						startY = updateY(startY, newLinedrawable.maxHeight);
						newLinedrawable = new Linedrawable(this, lineCount++);
						finishInline = false;
					}
					else if(endChar > startChar)
					{
						newLinedrawable.draw(startLine, startY, page);
						startY = updateY(startY, newLinedrawable.maxHeight);
						startChar = endChar;
						newLinedrawable = new Linedrawable(this, lineCount++);
						finishInline = false;
					}
				}
			}
		}
		newLinedrawable.draw(startLine, startY, page);
		// The returned Y is not needed after the last line, but the call still adds that line to
		// contentHeight.
		updateY(startY, newLinedrawable.maxHeight);
	}
	private int updateY(int currentY, int lineHeight) {
		int newY = currentY;
		newY += lineHeight;
        // Nonzero spacing adds lineSpaceing / 100. Zero spacing adds a sixth of the line height,
        // truncated on assignment: a 30 px line advances Y by 35.
        if (lineSpaceing != 0)
            newY += lineSpaceing / 100;
        else
        	newY += lineHeight / 6.0f;
        
        // contentHeight grows by the same amount as Y; the float sixth is truncated on each
        // addition.
        contentHeight += lineHeight;
        if (lineSpaceing != 0)
            contentHeight += lineSpaceing / 100;
        else
        	contentHeight += lineHeight / 6.0f;
		return newY;
	}

	public Paint getDefaultPaint() {
		// Built on the first call and cached; OR-ing with 0xff000000 gives the RGB default color
		// full alpha.
		if (this.defaultPaint == null) {
			defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			int default_text_color = Constants.DEFAULT_COLOR;
			int default_text_size = Constants.DEFAULT_FONT_SIZE;
			String default_typeface = Constants.DEFAULT_TYPE_FACE;
			defaultPaint.setColor(0xff000000 | default_text_color);
			defaultPaint.setTextSize(default_text_size);
			defaultPaint.setTypeface(Typeface.create(default_typeface, Typeface.NORMAL));
		}
		return defaultPaint;
	}

	public void setLvl(int lvl) {
		this.lvl = lvl;
	}
	public void setBuMode(int mode) {
		this.buMode = mode;
	}
	public int getbuMode() {
		return buMode;
	}
	public void setLineSpaceing(int lineSpaceing) {
		this.lineSpaceing = lineSpaceing;
	}
	public void setBulletObject(Object bulletObject) {
		this.bulletObject = bulletObject;
	}
	public int getLvl() {
		return lvl;
	}
	public int getContentHeight() {
		return contentHeight;
	}
}
