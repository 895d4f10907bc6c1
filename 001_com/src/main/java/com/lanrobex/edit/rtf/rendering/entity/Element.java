/*
 * Contract for paragraph children: type, siblings, owning paragraph, index and description.
 */
package com.lanrobex.edit.rtf.rendering.entity;

public interface Element {
	public int getType();

	public Element getPreviousSibling();

	public Element getNextSibling();

	public Paragraph getParagraph();

	public void setParagraph(Paragraph paragraph);

	public int getIndex();

	public String describe();
}
