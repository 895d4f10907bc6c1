/*
 * Common contract for body elements, paragraphs and tables: parent document, location path and
 * zoom scaling.
 */
package com.lanrobex.edit.word.rendering.entity;

/**
 * 段的父类，表示的是body下面的一个元素，可以是段，也可以是表格。
 * 
 */
public interface Block {

	String getLocationParams();

	public Document getParentDocument();

	public void setParentDocument(Document document);
	
	public void adjustAfterZoom(double zoom);

}
