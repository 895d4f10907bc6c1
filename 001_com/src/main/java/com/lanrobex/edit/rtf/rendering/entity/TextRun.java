/*
 * Paragraph item for a run of styled text: it holds the string, its formatting and, once measure
 * is called, one width per character from a TextPaint. Setters given null keep the defaults, and
 * the reported font size is scaled by the current zoom index.
 */
package com.lanrobex.edit.rtf.rendering.entity;

import android.text.TextPaint;

import com.lanrobex.edit.rtf.RtfZoomView;
import com.lanrobex.edit.rtf.rendering.RenderConstants;

public abstract class TextRun extends AbstractParagraphItem {

	protected boolean bold = false;//判断是否加粗
	protected boolean italic = false;//判断是否斜体
	protected boolean underline = false;//判断是否有下划线
	protected Integer color = 0xFF000000;
	protected String fontName = "Serif";
	/**
	 * The default size comes from defaultIndent, which is 24.
	 */
	protected Integer fontSize = RenderConstants.defaultIndent;
	protected String text;
	protected int highlight = -1;
	protected float[] charWidths;
	public StringBuilder builder = new StringBuilder();

	public int getHighlightColor() {
		return this.highlight;
	}

	public float[] getCharWidths() {
		return this.charWidths;
	}

	private TextPaint textPaint;

	/**
	 * Needs text set first; insertChar does not refresh the widths, so call measure again after
	 * editing.
	 */
	public void measure(TextPaint paint) {
		int len = text.length();
		charWidths = new float[len];
		paint.getTextWidths(text, 0, len, charWidths);
		textPaint = paint;
	}

	public TextPaint getTextPaint() {
		return textPaint;
	}

	public void setText(String text) {//这个text应该永远不可能为null？？
		if (text == null)
			throw new RuntimeException("TextRun's text can not be null.");

		this.text = text;
	}

	public String getText() {
		return this.text;//返回文本内容
	}

	public boolean isBold() {
		return bold;//判断是否加粗
	}

	public boolean isItalic() {
		return italic;//判断是否斜体
	}

	public boolean isUnderline() {
		return underline;//判断是否有下划线
	}

	public String getFontName() {
		return fontName;
	}

	public Integer getFontSize() {
		// Integer math with the multiplication first: size 24 at zoom index 3 gives 24, and at
		// index 1 gives 12. toString shows the unscaled value.
		return fontSize * (RtfZoomView.getZoomIndex() + 1) / 4;
	}
	
	public void setBold(boolean isBold) {
		bold = isBold;//设置加粗
	}

	public void setItalic(boolean isItalic) {
		italic = isItalic;//设置斜体isItalic
	}

	public void setUnderline(boolean isUnderline) {
		underline = isUnderline;//设置下划线
	}

	public int getColor() {
		return color;
	}

	public void setColor(Integer color) {
		if (color != null)
			this.color = color;
	}

	public void setFontName(String fontName) {
		if (fontName != null)
			this.fontName = fontName;
	}

	public void setFontSize(Integer fontSize) {
		if (fontSize != null)
			this.fontSize = fontSize;
	}

	/**
	 * 给这一项插入一个字符
	 * 
	 * @param ch P1：字符本身
	 * @param index P2：插入位置
	 */
	public void insertChar(char ch, int index) {
		// index is the character after which ch goes, and -1 means before the first, matching
		// BlinkingCursor, which draws after character inRunIndex. For "abc", index 0 gives
		// "a"+ch+"bc", 2 appends and -1 prepends.
		if(index == this.text.length() - 1)
			this.text += ch;
		else if(index == -1)
			this.text = ch + this.text;
		else
		{
			String str = this.text;
			this.text = this.text.substring(0, index + 1) + ch + str.substring(index + 1);
		}
	}

	@Override
	public int getLength() {
		return text.length();
	}

	@Override
	public String toString() {
		String str = "TextRun(";
		if (bold)
			str += "{b}";
		if (italic)
			str += "{i}";
		if (underline)
			str += "{u}";
        if (fontSize != null)
		    str += "{" + fontSize + "}";
        if (fontName != null)
		    str += "{" + fontName + "}";
		str += text;
		str += ")";

		return str;
	}
}
