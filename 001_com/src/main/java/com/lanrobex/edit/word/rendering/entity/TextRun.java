/*
 * A text run holding the string, its formatting defaults (black on white, Serif, the default font
 * size constant) and per-character widths measured by a TextPaint. setText must be called before
 * setTextPaint or getLength, since both read text. getFontSize derives the displayed size from the
 * stored size and WordView's zoom index, while adjustAfterZoom rescales the stored size itself.
 */
package com.lanrobex.edit.word.rendering.entity;

import android.graphics.Color;
import android.text.TextPaint;

import com.lanrobex.edit.word.rendering.WordConstants;
import com.lanrobex.edit.word07.rendering.WordView;

/**
 * Word中的文本类型的Run。
 * 
 * @see Run
 * 
 */
public abstract class TextRun extends AbstractRun {

	/** 该文本Run的文本。 */
	protected String text;

	/**
	 * One width per character of text, filled by setTextPaint; changing text through setText or
	 * insertChar does not refill it.
	 */
	protected float[] widths;
	
	protected boolean bold = false;
	protected boolean italic = false;
	protected boolean underlined = false;
	protected Integer color = Color.BLACK;
	protected String fontName = "Serif";
	protected Integer fontSize = WordConstants.DEFAULT_FONT_SIZE;
	
	/**
	 * 文本背景
	 */
	protected int bgColor = Color.WHITE;

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public float[] getWidths() {
		return widths;
	}

	public void setWidths(float[] widths) {
		this.widths = widths;
	}

	/**
	 * Measures every character of the current text with the given paint, so text must be non-null
	 * first.
	 */
	public void setTextPaint(TextPaint textPaint) {
		int length = text.length();
		widths = new float[length];
		textPaint.getTextWidths(text, 0, length, widths);
		this.textPaint = textPaint;
	}
	private TextPaint textPaint;
	
	public TextPaint getTextPaint() {
		return textPaint;
	}
	
	/** 设置run的文本 */
	public void setText(String text) {
		if (text == null) {
			throw new RuntimeException("TextRun's text can not be null.");
		}
		this.text = text;
	}

	/** 获得文本的内容 */
	public String getText() {
		return text;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public String getFontName() {
		return fontName;
	}

	public Integer getFontSize() {
		// Integer arithmetic: a stored 20 with zoom index 3 gives 20*4/4 = 20, and with index 1
		// gives 40/4 = 10.
		return (fontSize * (WordView.getZoomIndex() + 1)) / 4;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Null is ignored and keeps the previous color; setFontName and setFontSize treat null the
	 * same way.
	 */
	public void setColor(Integer color) {
		if (color != null) {
			this.color = color;
		}
	}

	public void setColor(int r, int g, int b) {
		this.color = Color.rgb(r, g, b);
	}

	public void setFontName(String fontName) {
		if (fontName != null) {
			this.fontName = fontName;
		}
	}

	public void setFontSize(Integer fontSize) {
		if (fontSize != null) {
			this.fontSize = fontSize;
		}
	}

	/**
	 * 向text的指定位置之后插入字符
	 * */
	public void insertChar(char ch, int pos) {
		// pos is the index after which ch goes: -1 prepends, length-1 appends, and "abc" with pos
		// 0 and 'x' gives "axbc".
		if (pos == this.text.length() - 1) {
			this.text = this.text + ch;
		} else if (pos == -1) {
			this.text = ch + this.text;
		} else {
			this.text = this.text.substring(0, pos + 1) + ch
					+ this.text.substring(pos + 1);
		}
	}

	/**
	 * 获得文本的长度。
	 * 
	 * @see com.lanrobex.edit.word.rendering.entity.Run#getLength()
	 */
	@Override
	public int getLength() {
		return text.length();
	}

	@Override
	public String toString() {
		String result = "TextRun(";
		if (bold) {
			result += "{b}";
		}
		if (italic) {
			result += "{i}";
		}
		if (underlined) {
			result += "{u}";
		}
		if (fontSize != null) {
			result += "{" + fontSize + "}";
		}
		if (fontName != null) {
			result += "{" + fontName + "}";
		}
		result += text + ")";
		return result;
	}
	
	public void adjustAfterZoom(double zoom) {
		// Overwrites the stored size, so repeated zooms compound, and truncates, e.g. 11 at 1.5
		// becomes 16.
		this.fontSize = (int) (this.fontSize.intValue() * zoom);
	}
}
