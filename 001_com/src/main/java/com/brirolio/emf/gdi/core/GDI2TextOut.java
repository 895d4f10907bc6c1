/*
 * Draws one string at a logical point using the state's current font, colors, background mode and
 * text alignment. The alignment becomes pixel offsets taken from the measured width and the
 * Android font metrics. Unrotated text is drawn at the mapped point, and rotated text is drawn at
 * the origin of a temporary transform.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Matrix;
import android.graphics.Paint;

import com.brirolio.emf.awt.Graphics2D;

class GDI2TextOut extends GDI2Command
{
	int x;
	int y;
	String text;

	public GDI2TextOut(int x, int y, String s)
	{
		this.x = x;
		this.y = y;
		text = s;
	}

	public void paint(Graphics2D gc, GDI2State state)
	{
		float xoff = 0, yoff = 0;
		GDI2Font font = state.getCurrentFont();
		font.selectObject(gc, state);
		Paint.FontMetrics fm = gc.getFontMetrics();
		float width = gc.getPaint().measureText(text);
		float height = fm.bottom - fm.top;
		float descent = fm.descent;
		float ascent = fm.ascent;
		// With TA_UPDATECP set, the current position moves to (x, y) and the bit is removed. For
		// example, 7 becomes 6, which the switch treats as TA_CENTER, giving xoff = -width / 2.
		int hiding = state.getTextAlign() & 0x07;
		int length = state.getTextAlign() & 0xf8;
		if ((hiding & GDI2State.TA_UPDATECP) != 0)
		{
			state.moveTo(x, y);
			hiding--;
		}
		switch (hiding)
		{
		case GDI2State.TA_CENTER:
			xoff = -width / 2;
			break;
		case GDI2State.TA_RIGHT:
			xoff = -width;
			break;
		default:
			break;
		}
		// Android ascent is negative, so TA_TOP shifts the baseline down by the ascent and
		// TA_BOTTOM lifts it by the descent. TA_BASELINE (24) needs no shift.
		switch (length)
		{
		case GDI2State.TA_TOP:
			yoff = -ascent;
			break;
		case GDI2State.TA_BOTTOM:
			yoff = -descent;
			break;
		default:
			break;
		}
		if (font.getRotationAngle() == 0)
		{
			if (state.getBKMode() == GDI2State.OPAQUE)
			{
				gc.setColor(state.getBKColor());
				// Adding ascent to the baseline puts the rectangle's top at the top of the glyphs.
				// The rectangle is as tall as bottom minus top.
				gc.fillRect(state.getX(x) + xoff, state.getY(y) + yoff + ascent, width, height);
			}
			gc.setColor(state.getTextColor());
			gc.drawString(text, state.getX(x) + xoff, state.getY(y) + yoff);
			if (font.isUnderline() || font.isStrikeOut())
			{
				gc.paint.setStrokeWidth(state.getHeight(font.getLineWidth()));
				if (font.isUnderline())
				{
					gc.drawLine(state.getX(x) + xoff, state.getY(y) + yoff + descent / 2, state.getX(x) + xoff + width, state.getY(y) + yoff + descent
							/ 2);
				}
				if (font.isStrikeOut())
				{
					gc.drawLine(state.getX(x) + xoff, state.getY(y) + yoff + ascent / 3, state.getX(x) + xoff + width, state.getY(y) + yoff + ascent / 3);
				}
			}
		}
		else
		{
			// The post-operations apply the alignment offset first, then the rotation (in degrees)
			// about the origin, then the move to the device point. The offset therefore turns with
			// the text, and the old transform is restored afterwards.
			Matrix oldTrans = gc.getTransform();
			Matrix newTrans = new Matrix();
			newTrans.postTranslate(xoff, yoff);
			newTrans.postRotate((float) font.getRotationAngle());
			newTrans.postTranslate(state.getX(x), state.getY(y));
			newTrans.postConcat(oldTrans);
			gc.setTransform(newTrans);
			if (state.getBKMode() == GDI2State.OPAQUE)
			{
				gc.setColor(state.getBKColor());
				gc.fillRect(0, ascent, width, height);
			}
			gc.setColor(state.getTextColor());
			gc.drawString(text, 0, 0);
			if (font.isUnderline() || font.isStrikeOut())
			{
				gc.getPaint().setStrokeWidth(state.getHeight(font.getLineWidth()));
				if (font.isUnderline())
				{
					gc.drawLine(0, descent / 2, width, descent / 2);
				}
				if (font.isStrikeOut())
				{
					gc.drawLine(0, ascent / 3, width, ascent / 3);
				}
			}
			gc.setTransform(oldTrans);
		}
	}

}
