/*
 * Draws a string at a logical point using the current font, text alignment, colours and background
 * mode from GDI2State. It selects the font into the Graphics2D, measures the text, and turns the
 * alignment flags into x and y offsets. It then draws either directly at device coordinates or,
 * for rotated fonts, under a temporary matrix. Both paths draw the opaque background box and any
 * underline or strike-out line.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Matrix;
import android.graphics.Paint;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2TextOut extends GDI2Command
{
		int x;
		int y;
		String text;

		public
		GDI2TextOut(int x, int y, String text)
		{
			this.x = x;
			this.y = y;
			this.text = text;
		}

		public void paint(Graphics2D g, GDI2State gdi)
		{
			float offsetx = 0;
			float offsety = 0;

			GDI2Font font = gdi.getCurrentFont();
			font.selectObject(g, gdi);

			Paint.FontMetrics metric = g.getFontMetrics();
			float width = g.getPaint().measureText(text);
			float height = metric.bottom - metric.top;
			float descent = metric.descent;
			float ascent = metric.ascent;
			// For example, TA_CENTER with TA_BOTTOM is 14, giving ha 6 and va 8.
			int ha = gdi.getTextAlign() & 0x0007;
			int va = gdi.getTextAlign() & 0x00F8;

			// The update flag stores the logical point as the current position, then decrementing
			// clears it so the switch sees only the horizontal value: 3 becomes TA_RIGHT.
			if( (ha & GDI2State.TA_UPDATECP) == GDI2State.TA_UPDATECP )
			{
				gdi.moveTo(x, y);
				ha--;
			}

			// TA_LEFT leaves offsetx at 0; in the vertical switch TA_BASELINE leaves offsety at 0,
			// so y is the baseline.
			switch( ha)
			{
			case GDI2State.TA_RIGHT :
				offsetx = -width;
				break;
			case GDI2State.TA_CENTER:
				offsetx = -width / 2.0f;
				break;
			}
			switch(va)
			{
			case GDI2State.TA_TOP:
				// Android ascent is negative, so -ascent moves the baseline down until the text
				// top sits at y, while -descent raises it so the bottom sits at y.
				offsety = -ascent;
				break;
			case GDI2State.TA_BOTTOM:
				offsety = -descent;
				break;
			}


			if( font.getRotationAngle() == 0 )
			{
				if( gdi.getBKMode() == GDI2State.OPAQUE )
				{
					g.setColor(gdi.getBKColor());
					// The box starts at baseline plus ascent, the text top, and spans bottom minus
					// top.
					g.fillRect(gdi.getX(x)+offsetx, gdi.getY(y)+offsety+ascent, width, height);
				}

				g.setColor(gdi.getTextColor());
				g.drawString(text, gdi.getX(x)+offsetx, gdi.getY(y)+offsety );

				if( font.isUnderline() || font.isStrikeOut() )
				{
					// The line width is scaled like a vertical length through getHeight.
					g.getPaint().setStrokeWidth(gdi.getHeight(font.getLineWidth()));
					if( font.isUnderline() )
						g.drawLine(gdi.getX(x)+offsetx, gdi.getY(y)+offsety+descent/2, gdi.getX(x)+offsetx+width, gdi.getY(y)+offsety+descent/2);
					if( font.isStrikeOut() )
						g.drawLine(gdi.getX(x)+offsetx, gdi.getY(y)+offsety+ascent/3, gdi.getX(x)+offsetx+width, gdi.getY(y)+offsety+ascent/3);
				}
			}

			else
			{
				// The old transform is kept and restored at the end so later commands draw
				// unrotated.
				Matrix old = g.getTransform();
				Matrix af = new Matrix();
				// Moves to the reference point, rotates, then applies the alignment offset in the
				// rotated frame. postConcat keeps the existing transform in effect.
				af.preTranslate(gdi.getX(x), gdi.getY(y));
				af.preRotate((float) font.getRotationAngle());
				af.preTranslate(offsetx, offsety);
				af.postConcat(old);
				g.setTransform(af);

				if( gdi.getBKMode() == GDI2State.OPAQUE )
				{
					g.setColor(gdi.getBKColor());
					// The same box as the unrotated path, drawn in a local frame whose origin is
					// the aligned baseline.
					g.fillRect(0, ascent, width, height);
				}

				g.setColor(gdi.getTextColor());
				g.drawString(text, 0, 0);

				if( font.isUnderline() || font.isStrikeOut() )
				{
					g.getPaint().setStrokeWidth(gdi.getHeight(font.getLineWidth()));
					if( font.isUnderline() )
						g.drawLine(0, descent/2, width, descent/2);
					if( font.isStrikeOut() )
						g.drawLine(0, ascent/3, width, ascent/3);
				}

				g.setTransform(old);
			}
		}
}
