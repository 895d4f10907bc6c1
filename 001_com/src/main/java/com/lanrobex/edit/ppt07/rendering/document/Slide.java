/*
 * Represents one slide part as a PresentDocument. The constructor reads the slide's relationships
 * to find its layout and notes parts, then parses its color-map override and its drawable
 * elements. Background, system colors, placeholder shapes and level properties come from the slide
 * where it defines them and otherwise from its SlideLayout, which Presentation's layout cache
 * supplies.
 */
package com.lanrobex.edit.ppt07.rendering.document;

import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.dom.Relationship;
import com.lanrobex.edit.ppt07.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt07.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt07.rendering.entity.properties.LvlpPr;
import com.lanrobex.edit.ppt07.rendering.entity.properties.SpPlaceHolder;
import com.lanrobex.edit.ppt07.util.PPTEntityParser;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 负责PPT文档中一张幻灯片抽象
 */
public class Slide implements PresentDocument {

	private String slidePath;
	private SlideLayout slideLayout;
	private HashMap<String, String> clrMap;
	private ArrayList<DrawableElement> slideElements;
	private String notesPath;

	public Slide(String slidePath) {
		this.slidePath = slidePath;
		Document document = Dom.getInstance().getSlideDocument(slidePath);
		// When the slide part is missing, only slidePath is set.
		if (document != null) {
			Document relsDocument = Dom.getInstance().getSlideRelsDocument(
					slidePath);
			// Ids "rId1" to "rIdN" are probed, N being the child-node count of the Relationships
			// element; if several targets match, the last one wins.
			int relationships = relsDocument
					.getElementsByTagName("Relationships").item(0)
					.getChildNodes().getLength();
			String slideLayoutPath = null,notesSlidePath=null;
			for (int i = 1; i <= relationships; i++) {
				String path = Relationship.getTargetById(relsDocument, "rId"
						+ i);
				if (path != null){
					if(path.contains("/slideLayouts/slideLayout")) {
						slideLayoutPath = path;
					}else if(path.contains("/notesSlides/notesSlide")){
						notesSlidePath = path;
					}
				}
			}
			if (slideLayoutPath != null) {
				// "../slideLayouts/slideLayout2.xml" becomes "ppt/slideLayouts/slideLayout2.xml",
				// and the layout object is shared through Presentation's cache.
				slideLayout = Presentation
						.getSlideLayout(slideLayoutPath.replace("..", "ppt"));
			}
			if(notesSlidePath!=null){
				notesPath = notesSlidePath.replace("..", "ppt");
			}

			Element root = document.getDocumentElement();
			parseClrMap(root);
			initDrawableElements(root);
		}
	}

	private void initDrawableElements(Element root) {
		Element spTreeElement = (Element) root.getElementsByTagName("p:spTree")
				.item(0);
		slideElements = PPTEntityParser
				.getAllDrawables(this, spTreeElement.getChildNodes());
	}

	private void parseClrMap(Element root) {
		Element clrMapElement = XMLHelper.getChildElement(
				"a:overrideClrMapping", root);
		// clrMap stays null without a:overrideClrMapping, and getSysClr then goes straight to the
		// layout.
		if (clrMapElement != null) {
			clrMap = PPTEntityParser.parseClrMap(clrMapElement);
		}
	}


	@Override
	public Object getBg() {
		// Reads the slide part again on each call; a p:bg on the slide takes precedence over the
		// layout's background.
		Document document = Dom.getInstance().getSlideDocument(slidePath);
		if (document != null) {
			Element root = document.getDocumentElement();
			if (XMLHelper.hasNodeByTagName("p:bg", root)) {
				Element bgElement = (Element) root.getElementsByTagName("p:bg")
						.item(0);
				return PPTEntityParser.getBg(this, bgElement);
			}
		}
		return slideLayout.getBg();
	}

	@Override
	public PresentDocument getRefPresent() {
		return slideLayout;
	}

	@Override
	public int getSysClr(String key) {
		if (clrMap != null) {
			// A key remapped by the override is resolved against the theme; keys it does not map
			// fall through to the layout.
			String refKey = clrMap.get(key);
			if (refKey != null) {
				return Presentation.getColorScheme(refKey);
			}
		}
		return slideLayout.getSysClr(key);
	}

	@Override
	public ArrayList<DrawableElement> getUserDrawnElement() {
		// Layout elements come first in the returned list and the slide's own elements after them.
		ArrayList<DrawableElement> elements = slideLayout
				.getUserDrawnElement();
		elements.addAll(slideElements);
		
		return elements;
	}

	@Override
	public Shape getRefShapeByPlaceHolder(SpPlaceHolder ph) {
		return slideLayout.getRefShapeByPlaceHolder(ph);
	}

	@Override
	public Document getResDocument() {
		// Resource lookups use the slide's own relationship part, not the layout's.
		return Dom.getInstance().getSlideRelsDocument(slidePath);
	}
	
	public String getNotesPath(){
		return notesPath;
	}

	@Override
	public LvlpPr getLvlpPr(SpPlaceHolder ph, int lvl) {
		return slideLayout.getLvlpPr(ph, lvl);
	}

}
