/*
 * Models a paragraph's formatting over a character range given by start and end offsets:
 * alignment, indents, spacing, tab stops, outline and list levels. Values are kept in document
 * units and converted to pixels by UnitConverter only in the getters. The line spacing getters
 * depend on the stored rule, and shift moves the range.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.wio.units.UnitConverter;

public class Paragraph extends Position {

	public enum Align {
		LEFT, CENTER, RIGHT, BOTH, DISTRIBUTE
	}

	protected Align align; // 对齐方式
	protected int leftIndent;
	protected int rightIndent;
	protected int firstLineIndent;
	protected int spaceBefore;
	protected int spaceAfter;
	protected LineSpacingRule lineSpacingRule;
	protected int lineSpacing;
	
	/**
	 * A value of -1 means no outline level, which is what hasOutlineLevel tests.
	 */
	protected int outlineLevel;
	
	protected int listLevel;

	protected int[] tabStops; // 制表符

	protected RunProperties numbering;
	
	private final ParagraphLayout borders = new ParagraphLayout( this );
	
	private int start;
	private int end;

	
	protected Paragraph(int start,int end) {
		super();
		this.start = start;
		this.end = end;
	}

	public ParagraphLayout getBorders() {
		return borders;
	}

	public boolean hasOutlineLevel() {
		return outlineLevel != -1;
	}

	public int getOutlineLevel() {
		return outlineLevel;
	}

	public int getListLevel() {
		return listLevel;
	}

	public int[] getTabStops() {
		return tabStops;
	}

	public RunProperties getNumbering() {
		return numbering;
	}

	public int getSpaceBefore() {
		return UnitConverter.widthToPixels(spaceBefore);
	}

	public int getSpaceAfter() {
		return UnitConverter.widthToPixels(spaceAfter);
	}

	public LineSpacingRule getLineSpacingRule() {
		return lineSpacingRule;
	}

	/**
	 * This is valid only when the rule is MULTIPLIER, so check getLineSpacingRule first or it
	 * throws. The raw value goes through UnitConverter.toInches instead of a pixel conversion.
	 */
	public float getLineMultiplier() {
		if (lineSpacingRule == LineSpacingRule.MULTIPLIER) {
			return UnitConverter.toInches(lineSpacing);
		}
		throw new UnsupportedOperationException("wrong line spacing rule: "
				+ lineSpacingRule);
	}

	/**
	 * This is valid only for the FIXED rule and throws otherwise. It uses the vertical pixel
	 * scale, while indents use the horizontal one and space before and after use widthToPixels.
	 */
	public int getFixedLineSpacing() {
		if (lineSpacingRule == LineSpacingRule.FIXED) {
			return UnitConverter.verticalToPixels(lineSpacing);
		}
		throw new UnsupportedOperationException("wrong line spacing rule: "
				+ lineSpacingRule);
	}

	public int getLeftIndent() {
		return UnitConverter.horizontalToPixels(leftIndent);
	}

	public int getRightIndent() {
		return UnitConverter.horizontalToPixels(rightIndent);
	}

	public int getFirstLineIndent() {
		return UnitConverter.horizontalToPixels(firstLineIndent);
	}

	@Override
	public int getStart() {

		return start;
	}

	@Override
	public int getEnd() {

		return end;
	}

	@Override
	public void shift(int offset) {
		// Both ends move together, so the length stays the same: a range of 10 to 25 shifted by -5
		// becomes 5 to 20.
		start += offset;
		end += offset;
	}
	
	public enum LineSpacingRule {
		FIXED, MULTIPLIER
	}

	public Align getAlign() {
		return align;
	}


}
