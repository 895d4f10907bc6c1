package com.lanrobex.edit.word.rendering.entity;

/**
 * A run of a paragraph (text, an image, or the paragraph's end): its place among its paragraph's
 * runs and its length in characters.
 */
public interface Run {
	Paragraph getParentParagraph();

	void setParentParagraph(Paragraph parentParagraph);

	Run getPreviousRun();

	Run getSubsequentRun();

	int getLength();

	/** The run's place in the document, e.g. "2,3" for run 3 of block 2. */
	String getLocationParams();

	int getIndex();
}
