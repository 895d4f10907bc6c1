/*
 * Contract for document blocks: owning document, scaling and location.
 */
package com.lanrobex.edit.rtf.rendering.entity;

public interface DocumentNode {

	public Document getDocument();

	public void setDocument(Document document);

	public void scale(double ratio);

	public String getLocation();

}
