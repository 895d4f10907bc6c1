/*
 * Parses a font record from a binary stream and turns it into an Android TextPaint for drawing
 * text. The constructor reads the size, angles, weight, style flags, character set and related
 * fields in a fixed order, then a face name from a 32-byte field. applyTo passes the character
 * set, rotation and offset to the drawing context and installs the paint. getTextPaint builds that
 * paint once and caches it. The context passed to applyTo must also be a TextStyle, or the cast
 * fails.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.IOException;

public class FontRecord implements RecordVisitor {

	@Override
	public void applyTo(DrawingContext context) {
		TextStyle style = (TextStyle) context;
		style.setCharSet(charSet);
		// Dividing by 10 turns a stored value of 900 into 90f.
		context.setRotation(orientation / 10f);
		context.setOffset(escapement / 10f);
		context.setPaint(getTextPaint(context));
	}

	private TextPaint paint = null;

	private int height;
	private int width;
	private int escapement;
	private int orientation;
	private int weight;
	private boolean italic;
	private boolean underline;
	private boolean strikeOut;
	private int charSet;
	private int outPrecision;
	private int clipPrecision;
	private int quality;
	private int pitchAndFamily;
	private String faceFamily;

	public FontRecord(StreamReader reader, int recordLength) throws IOException {
		height = reader.readIntE();
		width = reader.readIntD();
		escapement = reader.readIntD();
		orientation = reader.readIntD();
		weight = reader.readIntD();
		italic = reader.readIntF() > 0;
		underline = reader.readIntF() > 0;
		strikeOut = reader.readIntF() > 0;
		charSet = reader.readIntF();
		outPrecision = reader.readIntF();
		clipPrecision = reader.readIntF();
		quality = reader.readIntF();
		pitchAndFamily = reader.readIntF();
		// the face name is read from a fixed 32 byte field
		faceFamily = readFaceName(reader, 32);
	}

	public TextPaint getTextPaint(DrawingContext ctx) {
		// The paint is built on the first call only. Later calls return the same object, even if
		// the map mode or zoom of the context has changed since then.
		if (paint == null) {
			paint = new TextPaint();
			if (italic) {
				paint.setTextSkewX(-0.25f);
			}
			if (underline) {
				paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
			if (strikeOut) {
				// setFlags replaces every flag. So when both underline and strike-out are set,
				// this call must combine them, or it would wipe out the underline set just above.
				paint.setFlags(underline ? Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG
						: Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// weights above 450 are drawn bold
			float b = weight > 450 ? 1f : 0f;
			paint.setTypeface(Typeface.create(faceFamily, (int) b));
			if (ctx.getZoom() / 10f != 0) {
			}
			// With any map mode other than MM_TEXT, or with MM_TEXT and zero zoom, the size is the
			// absolute height.
			float fontSize = Math.abs(height);
			if (ctx.getMapMode() == MapMode.MM_ANISOTROPIC) {
				fontSize = Math.abs(height);
			} else if (ctx.getMapMode() == MapMode.MM_TEXT) {
				if (ctx.getZoom() != 0) {
					// This uses integer math before widening to float. For example, height -16
					// or 16 gives 72 * 16 / 96 = 12.
					fontSize = 72 * Math.abs(height) / 96;
				} else {
					fontSize = Math.abs(height);
				}
			}
			paint.setTextSize(fontSize);
		}

		return paint;
	}

	/**
	 * Copies bytes until it reaches a zero byte or has read maxlen bytes, then decodes the result
	 * with the platform default charset.
	 */
	public String readFaceName(StreamReader reader, int maxlen) throws IOException {
		int j = 0;
		byte[] temp = new byte[maxlen];
		for (int i = 0; i < maxlen; i++) {
			byte b = reader.readByte();
			if (b == 0x00)
				break;
			else
				temp[j++] = b;
		}
		// a name without a terminating zero byte is dropped
		if (j >= maxlen) {
			j = 0;
		}
		return new String(temp, 0, j);
	}

	@Override
	public String toString() {
		return "FontObj \n" + " height " + height + "\n width " + width + "\n escapement " + escapement + "\n orientation " + orientation
				+ "\n weight " + weight + "\n italic " + italic + "\n underline " + underline + "\n strikeout " + strikeOut + "\n charSet "
				+ charSet + "\n outPrecision " + outPrecision + "\n clipPrecision " + clipPrecision + "\n quality " + quality + "\n pitchAndFamily "
				+ pitchAndFamily + "\n faceFamily " + faceFamily;
	}
}
