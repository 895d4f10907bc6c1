package com.lanrobex.office.wio.docmodel.tree;

import com.google.common.base.Preconditions;
import com.lanrobex.office.wio.docmodel.ITextContent;
import com.lanrobex.office.wio.docmodel.ITextObject;

/**
 * Represents a piece of a text in some text container.
 */
public class TextPiece implements ITextObject {

	private static final long serialVersionUID = 3300795579420306771L;
	
	/** The text container that holds the entire text of this piece. */
	private ITextContent textContent;
	/**
	 * The starting position in the text content of this piece.
	 */
	private int start;
	/**
	 * The length of this piece. It can be changed with {@link #grow(int)}.
	 */
	private int length;

	public TextPiece(ITextContent textContent, int start, int length) {
		this.textContent = textContent;
		this.start = start;
		this.length = length;
	}

	public TextPiece(TextPiece src, int startOffset) {
		Preconditions.checkPositionIndex(startOffset, src.length, "TextPiece start offset");
		this.textContent = src.textContent;
		this.start = src.start + startOffset;
		this.length = src.length - startOffset;
	}

	public TextPiece(TextPiece src, int startOffset, int charCount) {
		Preconditions.checkPositionIndex(startOffset, src.length, "TextPiece start offset");
		Preconditions.checkArgument(charCount > 0 && startOffset + charCount <= src.length,
				"length");
		this.textContent = src.textContent;
		this.start = src.start + startOffset;
		this.length = charCount;
	}

	/** Returns the number of characters in this piece. */
	@Override
	public int length2() {
		return this.length;
	}

	/** Changes the character count of this piece by charCount. */
	public void grow(int charCount) {
		this.length += charCount;
	}

	/** Get a character in this piece.
	 * @param position
	 *            a position index in this piece. This position is <b>not</b>
	 *            global.
	 * @return the character in this piece at offset.
	 */
	public char charAt(int position) {
		Preconditions.checkPositionIndex(position, this.length, "Text offset");
		return textContent.charAt(start + position);
	}

	/** Copies part or all of this piece to dest.
	 * @param beginOffset start offset
	 * @param endOffset	end offset
	 * @param dest copy destination
	 * @param dstPos
	 *            position to copy to (as copied piece content will represent
	 *            destination).
	 * <p>
	 * Note: This method does <b>not</b> create a substring.
	 */
	public void copyChars(int beginOffset, int endOffset, char[] dest, int dstPos) {
		Preconditions.checkPositionIndex(dstPos, dest.length, "Destination offset");
		Preconditions.checkPositionIndexes(beginOffset, endOffset, this.length);
		Preconditions.checkArgument(endOffset - beginOffset <= dest.length - dstPos);
		textContent.getChars(start + beginOffset, start + endOffset, dest, dstPos);
	}

	/** Get <em>new</em> String representing <em>new</em> character array
	 * including the character positions from startOffset to endOffset in this piece.
	 */
	public String substring(int startOffset, int endOffset) {
		Preconditions.checkPositionIndexes(startOffset, endOffset, this.length);
		return textContent.substring(start + startOffset, endOffset - startOffset);
	}

	/** Get <em>new</em> String representing <em>new</em> character array
	 * including all character positions in this piece.
	 */
	@Override
	public String toString() {
		return substring(0, this.length);
	}
}
