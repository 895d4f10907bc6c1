/*
 * Common view of a presentation part used in rendering, implemented by Slide and returned from
 * getRefPresent, through which background, colors, drawn elements, placeholder shapes and
 * per-level paragraph properties are looked up along a reference chain.
 */
package com.lanrobex.edit.ppt07.rendering.document;

import com.lanrobex.edit.ppt07.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt07.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt07.rendering.entity.properties.LvlpPr;
import com.lanrobex.edit.ppt07.rendering.entity.properties.SpPlaceHolder;

import java.util.ArrayList;

import org.w3c.dom.Document;

/**
 * 表示一个逻辑上的表达文档
 */
public interface PresentDocument {

	public Object getBg();
	
	public Document getResDocument();
	
	public PresentDocument getRefPresent();

	public int getSysClr(String key);

	public ArrayList<DrawableElement> getUserDrawnElement();

	public Shape getRefShapeByPlaceHolder(SpPlaceHolder spPlaceHolder);

	public LvlpPr getLvlpPr(SpPlaceHolder spPlaceHolder, int lvl);

}
