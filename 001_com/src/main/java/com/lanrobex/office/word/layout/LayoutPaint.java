/*
 * Anti-aliased TextPaint with extra public fields for weight, bold, italic, color and spacing.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Paint;
import android.text.TextPaint;

public class LayoutPaint extends TextPaint {

	public int weight;
	public boolean bold;
	public boolean italic;
	public int color;
	public int spacing;

	public LayoutPaint() {
		super(Paint.ANTI_ALIAS_FLAG);
	}
}
