package com.lanrobex.office.powerpoint;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.IOException;

/**
 * An object that defines the logical font that is used to create a
 * physical font.
 */
public class LogFont implements RecordVisitor {

	/**
	 * Requested height of the font, in logical units.
	 */
	protected float height = new TextPaint().getTextSize();
	/**
	 * Requested average width of characters in the font, in logical units.
	 */
	protected int width = 0;
	/**
	 * Angle of the text, in tenths of a degree.
	 */
	protected int escapement = 0;
	/**
	 * Orientation of the character bases, in tenths of a degree.
	 */
	protected int orientation = 0;
	/**
	 * Weight of the typeface; values above 450 are drawn bold.
	 */
	protected int weight = 400;
	/**
	 * Specifies an italic font if set.
	 */
	protected boolean italic = false;
	/**
	 * Specifies an underlined font if set.
	 */
	protected boolean underline = false;
	/**
	 * Specifies a strikeout font if set.
	 */
	protected boolean strikeout = false;
	/**
	 * Identifies the character set.
	 */
	protected int charSet = 0;
	/**
	 * Output precision of the font mapping.
	 */
	protected int outPrecision = 0;
	/**
	 * Indicates how the text is clipped.
	 */
	protected int clipPrecision = 0;
	/**
	 * Output quality of the font mapping.
	 */
	protected int quality = 0;
	/**
	 * Pitch and family of the font.
	 */
	protected int pitchAndFamily = 0;
	/**
	 * Typeface name, read from a field of 32 characters.
	 */
	protected String faceName = null;
	/**
	 * Built on the first prepareFont call and then cached. Later field changes, such as a read
	 * afterwards, do not reach it.
	 */
	private TextPaint paint;

	public LogFont() {
	}

	public void prepareFont(DrawingContext context) {

		if (paint == null) {

			paint = new TextPaint();

			if (italic) {
				// Italic is drawn as a skew, because the typeface below is created only as BOLD or
				// NORMAL.
				paint.setTextSkewX(-0.25f);
			}

			if (underline) {
				paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			}

			if (strikeout) {
				paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}

			// The default weight of 400 stays normal. Anything above 450, for example 700, is
			// bold.
			int typefaceStyle = (weight > 450) ? Typeface.BOLD : Typeface.NORMAL;
			paint.setTypeface(Typeface.create(faceName, typefaceStyle));

			// A negative height gives a positive size: height -12 at 96 dpi gives 12*72*2/96 = 18.
			// A positive height gives a negative size, and a dpi of 0 gives an infinite or NaN
			// size.
			final float heightOffset = -(height * 72f * 2f) / context.getDevice().getDpi();
			paint.setTextSize(heightOffset);

		}
	}

	@Override
	public void apply(DrawingContext context) {
		// Must run first so that paint is non-null when it is handed to the context.
		prepareFont(context);

		// Angles are stored in tenths of a degree, so 900 becomes 90 degrees.
		context.setTextOrientation(orientation / 10f);
		context.setTextEscapement(escapement / 10f);
		context.setTextPaint(paint);
	}

	public void read(StreamReader is, int size) throws IOException {

		// The fields are read one after another in fixed record order, so reordering these calls
		// shifts every later value.
		height = is.readIntC();
		width = is.readIntC();
		escapement = is.readIntC();
		orientation = is.readIntC();
		weight = is.readIntC();
		italic = is.readBoolean();
		underline = is.readBoolean();
		strikeout = is.readBoolean();
		charSet = is.readByte();
		outPrecision = is.readByte();
		clipPrecision = is.readByte();
		quality = is.readByte();
		pitchAndFamily = is.readByte();
		// trim strips leading and trailing characters up to U+0020, which includes any NUL padding
		// in the 32-character field.
		faceName = is.readString(32).trim();
	}

	@Override
	public String toString()
	{
		return "LogFont \n height " + height +
				"\n width " + width +
				"\n escapement " + escapement +
				"\n orientation " + orientation +
				"\n weight " + weight +
				"\n italic " + italic +
				"\n underline " + underline +
				"\n strikeout " + strikeout +
				"\n charSet " + charSet +
				"\n outPrecision " + outPrecision +
				"\n clipPrecision " + clipPrecision +
				"\n quality " + quality +
				"\n pitchAndFamily " + pitchAndFamily +
				"\n faceFamily " + faceName ;

	}
}
