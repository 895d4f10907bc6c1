/*
 * A text run that refuses null text and turns its stored packed color and highlight index into
 * Android color ints for drawing.
 */
package com.lanrobex.edit.rtf.rendering.entity.text;

import android.graphics.Color;

public class SimpleTextRun extends com.lanrobex.edit.rtf.rendering.entity.TextRun {

	public SimpleTextRun(String text) {
		if (text == null) {
			throw new RuntimeException("TextRun's text can not be null.");
		}
		this.text = text;
	}

	@Override
	public int getColor() {

		// The packed color holds red in the low byte, green in the next and blue in the third, so
		// 0x0000FF yields rgb(255, 0, 0).
		int red = color & 0xff;
		int green = (color & 0xff00) >> 8;
		int blue = (color & 0xff0000) >> 16;
		return Color.rgb(red, green, blue);
	}

	@Override
	public int getHighlightColor() {
		// Indexes 0, 8 and any value outside 1 to 16 keep this -1 result, so callers get -1 rather
		// than a named color.
		int colorToGet = -1;
		switch (highlight) {
		case 0:
			break;
		case 1:
			colorToGet = Color.BLACK;
			break;
		case 2:
			colorToGet = Color.BLUE;
			break;
		case 3:
			colorToGet = Color.CYAN;
			break;
		case 4:
			colorToGet = Color.GREEN;
			break;
		case 5:
			colorToGet = Color.MAGENTA;
			break;
		case 6:
			colorToGet = Color.RED;
			break;
		case 7:
			colorToGet = Color.YELLOW;
			break;
		case 8:
			break;
		case 9:
			colorToGet = Color.parseColor("#000080");
			break;
		case 10:
			colorToGet = Color.parseColor("#008080");
			break;
		case 11:
			colorToGet = Color.parseColor("#008000");
			break;
		case 12:
			colorToGet = Color.parseColor("#800080");
			break;
		case 13:
			colorToGet = Color.parseColor("#800000");
			break;
		case 14:
			colorToGet = Color.parseColor("#808000");
			break;
		case 15:
			colorToGet = Color.parseColor("#808080");
			break;
		case 16:
			colorToGet = Color.parseColor("#C0C0C0");
			break;
		default:
			break;
		}

		return colorToGet;
	}
}
