/*
 * Font measurement and typeface lookup that line layouts use to size and place text.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Typeface;

import com.lanrobex.office.FontFile;

import proguard.annotation.Keep;

public interface TextMetrics2 {
	/**
	 * The ProGuard Keep annotation stops this method from being removed or renamed.
	 */
	@Keep
	void setScale(float scale);

	float getWidth(int i);

	TextMeasurer getTextState();

	Typeface getTypeface(String typeface);

	float getBaselineShift(int aFont);

	float getDescent();

	float getLeading();

	float getExtent(long l);

	float getAdvance(int c);
	
	float getAscent(int c);

	Typeface loadTypeface(FontFile code);

	int roundToInt(float f);

	float getLineHeight();

}
