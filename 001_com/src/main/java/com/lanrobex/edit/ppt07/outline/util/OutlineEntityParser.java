/*
 * Builds a lightweight outline of one slide from its XML: each shape with its placeholder type,
 * each paragraph with its level and bullet mode, and each run with its text or line break.
 * parseOutlineSlide gets the slide document through Presentation, so Presentation must already
 * hold its slide list. parseOutlineShape reads paragraphs in document order. For auto-numbered
 * paragraphs it computes the "1.", "2." labels itself, tracking the current level and a stack of
 * counters saved for outer levels. That counter state lives only for one shape; the other methods
 * keep no state.
 */
package com.lanrobex.edit.ppt07.outline.util;

import com.lanrobex.edit.ppt07.outline.entity.OutlineBreakRun;
import com.lanrobex.edit.ppt07.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt07.outline.entity.OutlineShape;
import com.lanrobex.edit.ppt07.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt07.outline.entity.OutlineTextRun;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import java.util.ArrayList;
import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 负责大纲实体的解析过程
 */
public class OutlineEntityParser {

	public static OutlineSlide parseOutlineSlide(int slideIndex) {

		OutlineSlide slide = new OutlineSlide(slideIndex);

		Document slideDocument = Presentation.getSlideDocument(slideIndex);

		ArrayList<OutlineShape> outlineShapes = new ArrayList<OutlineShape>();
		// When the slide document is missing, the slide is still returned, with an empty shape
		// list.
		if (slideDocument != null) {
			// getElementsByTagName searches all descendants, so shapes nested in groups are
			// included too, and shapeIndex is the position in this flat, document-order list.
			NodeList shapeList = slideDocument.getElementsByTagName("p:sp");
			
			for (int shapeIndex = 0; shapeIndex < shapeList.getLength(); shapeIndex++) {
				Element shapeElement = (Element) shapeList.item(shapeIndex);

				outlineShapes.add(parseOutlineShape(shapeElement, slide, shapeIndex));
			}
		}
		slide.setOutlineShapes(outlineShapes);

		return slide;
	}

	public static OutlineShape parseOutlineShape(Element shapeElement,
			OutlineSlide parent, int shapeIndex) {

		OutlineShape shape = new OutlineShape(parent, shapeIndex);

		String phType = getOutlineShapeType(shapeElement);
		if (phType != null) {
			shape.setType(phType);
		}

		// Numbering state for one shape: currentLvl and currentIndex are the level and the last
		// number used, and the stack keeps the outer levels' counters, one per level passed on the
		// way down.
		int currentLvl = 0;
		int currentIndex = 0;
		Stack<Integer> currentIndexStack = new Stack<Integer>();
		
		NodeList pList = shapeElement.getElementsByTagName("a:p");
		for (int i = 0; i < pList.getLength(); i++) {
			Element paraElement = (Element) pList.item(i);
			OutlineParagraph paragraph = parseOutlineParagraph(paraElement,
					shape, i);

			// 2: automatic numbering
			if (paragraph.getBuMode() == 2) {
				int paragraphLvl = paragraph.getLvl();
				// Same level continues the sequence, e.g. the level-0 item after "1." becomes
				// "2.".
				if (paragraphLvl == currentLvl) {
					currentIndex++;
					paragraph.setBullet(currentIndex + ".");
				} else if (paragraphLvl > currentLvl) {
					// Going deeper saves the outer counter and pushes 0 for each skipped level, so
					// level 0 straight to level 2 pushes the level-0 count and then 0 for level 1;
					// the new level starts at 1.
					currentIndexStack.push(currentIndex);
					for (; paragraphLvl > currentLvl + 1; currentLvl++)
						currentIndexStack.push(0);
					
					currentIndex = 1;
					currentLvl = paragraphLvl;

					paragraph.setBullet(currentIndex + ".");
					
				} else {
					if (!currentIndexStack.isEmpty()) {

						// Going shallower drops the counters of the levels in between, then
						// resumes the outer counter plus one; levels 0,0,1,1,0 get 1., 2., 1., 2.,
						// then 2 is popped and becomes 3..
						for (; paragraphLvl < currentLvl - 1
								&& !currentIndexStack.isEmpty(); 
								currentLvl--)
							currentIndexStack.pop();
						if (!currentIndexStack.isEmpty())
							currentIndex = currentIndexStack.pop();
						else{
							// With no counter left after the drops, the counter is set to 1 and
							// then incremented below, giving "2.".
							currentIndex=1;
						}
						currentIndex++;
					}else{
						// With an empty stack, numbering restarts at "1." on the shallower level.
						currentIndex = 1;
					}
					currentLvl = paragraphLvl;
					paragraph.setBullet(currentIndex + ".");
				}
			}else{
				// Any paragraph that is not auto-numbered resets the running number, so the next
				// numbered paragraph on the same level is "1."; the level and the stack are kept.
				currentIndex = 0;
			}

			shape.addParagraph(paragraph);
		}

		return shape;
	}

	/**
	 * Returns the type attribute of the p:ph element found under the shape, or null when there is
	 * none, in which case the shape's type is left unset.
	 */
	public static String getOutlineShapeType(Element parentElement) {
		String type = null;
		Element phElement = XMLHelper.getChildElement("p:ph", parentElement);
		if (phElement != null) {
			type = XMLHelper.getAttrStringValue("type", phElement);
		}
		return type;
	}

	public static OutlineParagraph parseOutlineParagraph(Element paragraphElement, OutlineShape parent, int paragraphIndex) {

		OutlineParagraph paragraph = new OutlineParagraph(parent, paragraphIndex);

		Element pPrElement = XMLHelper.getChildElement("a:pPr", paragraphElement);
		// Level and bullet mode are set only when a:pPr exists; otherwise the OutlineParagraph
		// defaults stand.
		if (pPrElement != null) {

			int lvl = XMLHelper.getAttrIntValue("lvl", pPrElement);
			paragraph.setLvl(lvl);

			// bullet modes: 0 none, 1 character or picture, 2 automatic numbering
			if (
					XMLHelper.hasNodeByTagName("a:buNone", pPrElement)) {
				paragraph.setBuMode(0);
			} else if (XMLHelper.hasNodeByTagName("a:buChar", pPrElement)
					|| XMLHelper.hasNodeByTagName("a:buBlip", pPrElement)) {
				paragraph.setBuMode(1);
			} else if (XMLHelper.hasNodeByTagName("a:buAutoNum", pPrElement)) {
				paragraph.setBuMode(2);
			}
		}

		// Only direct children are visited. The run index is the position among all child nodes,
		// text nodes included, so indices can have gaps. Child elements other than a:r and a:br
		// are skipped.
		NodeList runList = paragraphElement.getChildNodes();
		for (int i = 0; i < runList.getLength(); i++) {

			if (!(runList.item(i) instanceof Element))
				continue;
			Element runElement = (Element) runList.item(i);
			String tagName = runElement.getTagName();
			if ("a:r".equals(tagName)) {
				OutlineTextRun textRun = parseOutlineTextRun(runElement, i);
				paragraph.addRun(textRun);
			} else if ("a:br".equals(tagName)) {
				OutlineBreakRun breakRun = parseOutlineBreakRun(runElement, i);
				paragraph.addRun(breakRun);
			}

		}

		return paragraph;
	}

	public static OutlineTextRun parseOutlineTextRun(Element textRunElement,
			int runIndex) {

		OutlineTextRun textRun = new OutlineTextRun(runIndex);

		String text = XMLHelper.getNodeStringValue("a:t", textRunElement);
		// A run with no a:t text keeps the OutlineTextRun default text.
		if (text != null) {
			textRun.setText(text);
		}

		return textRun;
	}

	public static OutlineBreakRun parseOutlineBreakRun(Element brElement,
			int runIndex) {
		// A line break carries no content; only its position is kept.
		return new OutlineBreakRun(runIndex);
	}
}
