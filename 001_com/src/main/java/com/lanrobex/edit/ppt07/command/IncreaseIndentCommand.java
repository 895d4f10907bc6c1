/*
 * Raises the outline level of one paragraph by one step, using the lvl attribute of its a:pPr. An
 * absent a:pPr or lvl becomes level 1, and levels stop at 8. The cursor location passed in is
 * returned unchanged, whether the edit succeeds or fails.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IncreaseIndentCommand implements Command {

	private int slideIndex;
	private int shapeIndex;
	private int paragraphIndex;
	private int runIndex;
	private int charIndex;

	/**
	 * Needs five comma-separated integers; a bad string throws here, outside execute's catch.
	 */
	public IncreaseIndentCommand(String locationParams) {
		String[] params = locationParams.split(",");
		slideIndex = Integer.parseInt(params[0]);
		shapeIndex = Integer.parseInt(params[1]);
		paragraphIndex = Integer.parseInt(params[2]);
		runIndex = Integer.parseInt(params[3]);
		charIndex = Integer.parseInt(params[4]);
	}

	public String execute() {
		String location;
		try {
			location = increaseIndent();
		} catch (Exception e) {
			Log.e("", "", e);

			location = slideIndex + "," + shapeIndex + "," + paragraphIndex
					+ "," + runIndex + "," + charIndex;
		}
		return location;
	}

	private String increaseIndent() {
		// The slide is loaded at execute time, unlike InsertCharCommand, which loads it in its
		// constructor.
		Document slide = Presentation.getSlideDocument(slideIndex);

		Element paragraphElement = CommandUtil.getParagraphElement(slide,
				shapeIndex, paragraphIndex);
		Element pPrElement = XMLHelper.getChildElement("a:pPr",
				paragraphElement);
		// A new a:pPr is inserted as the paragraph's first child.
		if (pPrElement == null) {
			pPrElement = slide.createElement("a:pPr");
			pPrElement.setAttribute("lvl", "1");
			Node firstElement = paragraphElement.getFirstChild();
			if (firstElement == null) {
				paragraphElement.appendChild(pPrElement);
			} else {
				paragraphElement.insertBefore(pPrElement, firstElement);
			}

		} else {
			Attr lvlAttr = pPrElement.getAttributeNode("lvl");
			if (lvlAttr == null) {
				pPrElement.setAttribute("lvl", "1");
			} else {
				int lvl = Integer.parseInt(lvlAttr.getValue());
				// Levels stop increasing at 8. A non-numeric lvl throws, and execute's catch
				// returns the location unchanged.
				if (lvl < 8) {
					pPrElement.setAttribute("lvl", String.valueOf(lvl + 1));
				}
			}
		}
		return slideIndex + "," + shapeIndex + "," + paragraphIndex + ","
				+ runIndex + "," + charIndex;
	}
}
