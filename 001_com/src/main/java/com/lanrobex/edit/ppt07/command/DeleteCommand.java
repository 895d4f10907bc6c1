/*
 * Applies one backspace-style delete to a slide's text and returns the new cursor location as
 * "slide,shape,paragraph,run,char". The constructor parses that location, and execute loads the
 * slide DOM and calls delete. delete picks a case from which indices are positive and hands off to
 * deleteChar, deleteLastChar, mergeParagraph or deleteBullet. These helpers edit the DOM in place
 * and move runIndex and charIndex to where the cursor lands, and delete then builds the returned
 * string from those fields.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.outline.util.OutlineEntityParser;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DeleteCommand implements Command {

	/**
	 * Set by execute before delete runs; deleteBullet and the new-element calls rely on it being
	 * the current slide.
	 */
	Document slideDocument;
	/**
	 * These indices start as the parsed location and are rewritten by the helpers as the cursor
	 * moves, so each helper must run before the location string is built.
	 */
	private int slideIndex;
	private int shapeIndex;
	private int paragraphIndex;
	private int runIndex;
	private int charIndex;

	/**
	 * Needs at least five comma-separated integers; fewer parts or a non-numeric part throw here,
	 * outside execute's catch.
	 */
	public DeleteCommand(String locationParm) {
		String[] paras = locationParm.split(",");
		slideIndex = Integer.parseInt(paras[0]);
		shapeIndex = Integer.parseInt(paras[1]);
		paragraphIndex = Integer.parseInt(paras[2]);
		runIndex = Integer.parseInt(paras[3]);
		charIndex = Integer.parseInt(paras[4]);
	}

	/**
	 * Any failure in lookup or editing is logged and the cursor resets to "0,0,0,-1,-1"; DOM
	 * changes made before the failure are not undone here.
	 */
	public String execute() {
		String location;
		try {
			slideDocument = Presentation.getSlideDocument(slideIndex);
			location = delete();
		} catch (Exception e) {
			Log.e("", "", e);
			location = "0,0,0,-1,-1";
		}
		return location;
	}

	private String delete() {
		String location;
		// At least one index is positive, so there is something before the cursor other than the
		// very start of the first paragraph.
		if (paragraphIndex > 0 || runIndex > 0 || charIndex > 0) {
			if (runIndex > 0 || charIndex > 0) {
				Element paragraphElement = CommandUtil.getParagraphElement(
						slideDocument, shapeIndex, paragraphIndex);

				Element runElement = CommandUtil.getRunElement(
						paragraphElement, runIndex);
				// A positive charIndex means the character just before the cursor lies inside this
				// run.
				if (charIndex > 0) {
					deleteChar(runElement);
					location = slideIndex + "," + shapeIndex + ","
							+ paragraphIndex + "," + runIndex + "," + charIndex;
				} else {
					// run index is greater than 0, but char index is not greater than 0,
					// should delete last char of previous run or
					// run whose type is br, or paragraph merge
					Element preRunElement = (Element) runElement
							.getPreviousSibling();
					// An a:pPr before the run means the run is the paragraph's first content, so
					// the cursor counts as being at the paragraph start.
					if (preRunElement != null
							&& !preRunElement.getNodeName().equals("a:pPr")) {
						if (preRunElement.getNodeName().equals("a:br")) {
							paragraphElement.removeChild(preRunElement);
							// Removing the break shifts the current run down one place among the
							// paragraph's children.
							runIndex--;
							charIndex = 0;
						} else {
							deleteLastChar(preRunElement);
						}
						location = slideIndex + "," + shapeIndex + ","
								+ paragraphIndex + "," + runIndex + ","
								+ charIndex;
					} else if (paragraphIndex > 0) {
						// mergeParagraph has already set runIndex and charIndex to the end of the
						// previous paragraph's content.
						mergeParagraph(paragraphElement);
						location = slideIndex + "," + shapeIndex + ","
								+ (--paragraphIndex) + "," + runIndex + ","
								+ charIndex;
					} else {
						// The first paragraph has nothing before it to merge with, so only its
						// bullet is removed, as at the start of the first paragraph below.
						deleteBullet(paragraphElement);
						location = slideIndex + "," + shapeIndex + "," + 0 + "," + -1
								+ "," + -1;
					}
				}
			} else {
				// run index <= 0 && char index <= 0 && paragraph index > 0
				Element paragraphElement = CommandUtil.getParagraphElement(
						slideDocument, shapeIndex, paragraphIndex);

				// At a paragraph start the first backspace turns the bullet off; only when
				// deleteBullet reports no change is the paragraph merged into the one before.
				if (!deleteBullet(paragraphElement)) {

					mergeParagraph(paragraphElement);

					paragraphIndex--;
				}
				location = slideIndex + "," + shapeIndex + "," + paragraphIndex
						+ "," + runIndex + "," + charIndex;
			}
		} else {

			// Every index is at most zero here; a negative run or char index takes the bullet
			// path.
			if (runIndex != 0 || charIndex != 0) {
				// delete bullet
				deleteBullet(CommandUtil.getParagraphElement(
						slideDocument, shapeIndex, paragraphIndex));
			} else {
				// Cursor at run 0, char 0 of a paragraph whose index is at most zero: only a
				// leading a:br is removed.
				Element paragraphElement = CommandUtil.getParagraphElement(
						slideDocument, shapeIndex, paragraphIndex);
				Element runElement = CommandUtil.getRunElement(
						paragraphElement, runIndex);
				if (runElement.getNodeName().equals("a:br")) {
					paragraphElement.removeChild(runElement);
				}
			}
			location = slideIndex + "," + shapeIndex + "," + 0 + "," + -1
					+ "," + -1;
		}
		return location;
	}

	/**
	 * Joins this paragraph onto the previous sibling and points the cursor at the join. The later
	 * paragraph loses its a:pPr and the earlier one its a:endParaRPr, so the kept properties are
	 * the earlier paragraph's.
	 */
	private void mergeParagraph(Element paragraphElement) {
		Element preParagraphElement = (Element) paragraphElement
				.getPreviousSibling();
		Element pPrElement = XMLHelper.getChildElement("a:pPr",
				paragraphElement);
		if (pPrElement != null) {
			paragraphElement.removeChild(pPrElement);
		}
		Element endParaRPrElement = XMLHelper.getChildElement("a:endParaRPr",
				preParagraphElement);
		if (endParaRPrElement != null) {
			preParagraphElement.removeChild(endParaRPrElement);
		}
		// Example: previous children [a:pPr, a:r "Hi"] give runIndex 1 and charIndex 2, just after
		// "Hi"; with no children both become -1.
		runIndex = preParagraphElement.getChildNodes().getLength() -1;
		if (runIndex >= 0) {
			Element lastElement = (Element) preParagraphElement.getLastChild();
			if (lastElement.getNodeName().equals("a:r")) {
				Node text = XMLHelper.getChildElement("a:t", lastElement)
						.getFirstChild();
				if (text != null) {
					charIndex = ((Text) text).getLength();
				}else{
					charIndex = 0;
				}
			} else if (lastElement.getNodeName().equals("a:br")) {
				charIndex = 0;
			} else {
				charIndex = -1;
			}
		} else {
			runIndex = -1;
			charIndex = -1;
		}
		// Children are cloned, not moved, so the live NodeList does not shrink during the loop;
		// the source paragraph is removed only afterwards.
		NodeList childList = paragraphElement.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node child = childList.item(i);
			preParagraphElement.appendChild(child.cloneNode(true));
		}
		paragraphElement.getParentNode().removeChild(paragraphElement);
	}

	/**
	 * Backspace at the start of a run, so it removes the previous run's last character. The cursor
	 * stays at charIndex 0 of the current run.
	 */
	private void deleteLastChar(Element preRunElement) {

		Text text = (Text) preRunElement.getElementsByTagName("a:t").item(0)
				.getFirstChild();
		Log.e("", "delete last " + text.getData() + " runIndex[" + runIndex
				+ "], charIndex[" + charIndex + "]");
		int length = text.getLength();
		// A one-character run is removed whole, so the current run moves down one index.
		if (length <= 1) {
			preRunElement.getParentNode().removeChild(preRunElement);
			runIndex--;
			charIndex = 0;
		} else {
			text.deleteData(length - 1, 1);
			charIndex = 0;
		}
	}

	/**
	 * Deletes the character before charIndex in this run, or the run itself when it is a line
	 * break.
	 */
	private void deleteChar(Element runElement) {
		if (runElement.getNodeName().equals("a:br")) {
			runIndex--;
			charIndex = 0;
			runElement.getParentNode().removeChild(runElement);
		} else {
			Text text = (Text) runElement.getElementsByTagName("a:t").item(0)
					.getFirstChild();

			// Removing the only character drops the whole run, and the cursor goes to the end of
			// the previous a:r, after a previous break, or to -1,-1 when nothing precedes it.
			if (text.getLength() <= 1) {
				Log.e("", "delete run " + text.getData() + " runIndex["
						+ runIndex + "], charIndex[" + charIndex + "]");
				// delete this run
				Element preRunElement = (Element) runElement
						.getPreviousSibling();
				if (preRunElement != null
						&& !preRunElement.getNodeName().equals("a:pPr")) {
					if (preRunElement.getNodeName().equals("a:r")) {
						Element textElement = (Element) preRunElement
								.getElementsByTagName("a:t").item(0);
						text = (Text) textElement.getFirstChild();
						runIndex--;
						charIndex = text.getLength();
					} else {
						runIndex--;
						charIndex = 0;
					}
				} else {
					runIndex = -1;
					charIndex = -1;
				}
				runElement.getParentNode().removeChild(runElement);
			} else {
				Log.e("", "delete char " + text.getData() + " runIndex["
						+ runIndex + "], charIndex[" + charIndex + "]");
				// delete this character
				text.deleteData(charIndex - 1, 1);
				charIndex--;
			}
		}
	}

	/**
	 * Tries to switch the paragraph's bullet off with a:buNone and returns true only if the DOM
	 * changed. It looks up the shape by its position among the slide's p:sp elements.
	 */
	private boolean deleteBullet(Element paragraphElement) {
		Element shapeElement = (Element) slideDocument.getElementsByTagName(
				"p:sp").item(shapeIndex);
		String typeString = OutlineEntityParser
				.getOutlineShapeType(shapeElement);
		boolean changed;
		Element pPrElement = XMLHelper
				.getChildElement("a:pPr", paragraphElement);

		if (pPrElement == null) {

			// Title and subtitle placeholders get no a:pPr added, and the call reports no change.
			if ("title".equals(typeString) || "ctrTitle".equals(typeString)
					|| "subTitle".equals(typeString)) {
				changed = false;
			} else {

				pPrElement = slideDocument.createElement("a:pPr");
				Element buNoneElement = slideDocument.createElement("a:buNone");
				pPrElement.appendChild(buNoneElement);
				Node firstNode = paragraphElement.getFirstChild();

				if (firstNode != null) {
					paragraphElement.insertBefore(pPrElement, firstNode);
				} else {
					paragraphElement.appendChild(pPrElement);
				}
				changed = true;
				// The new a:pPr becomes the first child, so the existing runs shift up one index.
				runIndex++;
			}
		} else {
			if (XMLHelper.getChildElement("a:buNone", pPrElement) == null) {

				Element buNoneElement = slideDocument
						.createElement("a:buNone");
				// An explicit bullet type is swapped in place for a:buNone.
				if (XMLHelper.hasNodeByTagName("a:buAutoNum", pPrElement)) {
					Element element = XMLHelper.getChildElement("a:buAutoNum",
							pPrElement);
					pPrElement.replaceChild(buNoneElement, element);
				} else if (XMLHelper.hasNodeByTagName("a:buChar", pPrElement)) {
					Element element = XMLHelper.getChildElement("a:buChar",
							pPrElement);
					pPrElement.replaceChild(buNoneElement, element);
				} else if (XMLHelper.hasNodeByTagName("a:buBlip", pPrElement)) {
					Element element = XMLHelper.getChildElement("a:buBlip",
							pPrElement);
					pPrElement.replaceChild(buNoneElement, element);
				} else {
					if ("title".equals(typeString)
							|| "ctrTitle".equals(typeString)
							|| "subTitle".equals(typeString)) {
						return false;
					}
					String nodeName;
					NodeList pPrList = pPrElement.getChildNodes();
					// Scans at most three trailing children from the end and stops at the first
					// that is not a:extLst, a:defRPr or a:tabLst.
					int loop = 3;
					Node element = null;
					for (int i = pPrList.getLength() - 1; i >= 0 && loop > 0; i--) {
						Node child = pPrList.item(i);
						nodeName = child.getNodeName();
						if ("a:extLst".equals(nodeName)
								|| "a:defRPr".equals(nodeName)
								|| "a:tabLst".equals(nodeName)) {
							element = child;
							loop--;
						} else {
							break;
						}
					}
					// Example: children [a:lnSpc, a:defRPr, a:extLst] give element = a:defRPr, so
					// a:buNone goes between a:lnSpc and a:defRPr.
					if (element == null) {
						pPrElement.appendChild(buNoneElement);
					} else {
						pPrElement.insertBefore(buNoneElement, element);
					}
					runIndex++;
				}
				changed = true;
			} else {
				changed = false;
			}

		}
		return changed;
	}

}
