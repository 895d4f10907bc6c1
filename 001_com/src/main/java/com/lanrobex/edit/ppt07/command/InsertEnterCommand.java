/*
 * Handles an Enter key press at a text cursor in a slide's XML and returns the new cursor, both as
 * a comma-separated "slide,shape,paragraph,run,char" string. execute parses the five numbers and
 * loads the slide DOM into slideDocument. insert then sends title shapes ("ctrTitle" or "title")
 * to insertInTitle, which adds an a:br line break inside the same paragraph. All other shapes go
 * to insertInCommon, which splits the paragraph or adds a new a:p. Any exception during parsing or
 * editing is logged, and the fixed cursor "0,0,0,-1,-1" is returned.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class InsertEnterCommand implements Command{
	
	/**
	 * The five cursor fields are parsed in execute, so a short or non-numeric string is caught
	 * there and not in the constructor.
	 */
	String[] paras;
	Document slideDocument;

	public InsertEnterCommand(String para) {
		this.paras = para.split(",");
		
	}

	@Override
	public String execute() {
		try {
			int slideIndex = Integer.parseInt(paras[0]);
			int shapeIndex = Integer.parseInt(paras[1]);
			int paragraphIndex = Integer.parseInt(paras[2]);
			int runIndex = Integer.parseInt(paras[3]);
			int charIndex = Integer.parseInt(paras[4]);
			slideDocument = Presentation.getSlideDocument(slideIndex);
			return insert(slideIndex, shapeIndex, paragraphIndex, runIndex,
					charIndex);
		} catch (Exception e) {
			Log.e("", "", e);
			return "0,0,0,-1,-1";
		}
	}
	
	private String insert(int slideIndex, int shapeIndex, int paragraphIndex, int runIndex,
			int charIndex) {
		
		String type = CommandUtil.getShapeType(slideDocument, shapeIndex);
		if ("ctrTitle".equals(type) || "title".equals(type)) {
			return insertInTitle(slideIndex, shapeIndex, paragraphIndex, runIndex, charIndex);
		}
		else {
			return insertInCommon(slideIndex, shapeIndex, paragraphIndex, runIndex, charIndex);
		}
	}
	
	/**
	 * 在内容占位符这样的可以有多个段落的普通形状中添加段落＝回车
	 */
	private String insertInCommon(int slideIndex, int shapeIndex, int paragraphIndex, int runIndex,
			int charIndex) {
		// The new paragraph gets a deep copy of the original's a:pPr, so both halves keep the same
		// paragraph formatting.
		Element addedParagraph = CommandUtil.createBlankParagraph(slideDocument);
		Element paragraphElement = CommandUtil.getParagraphElement(slideDocument, shapeIndex, paragraphIndex);
		Element pprElement = XMLHelper.getChildElement("a:pPr", paragraphElement);
		if (pprElement != null) {
			addedParagraph.appendChild(pprElement.cloneNode(true));
		}
		Element txBody = (Element)paragraphElement.getParentNode();
		
		Element runElement = CommandUtil.getRunElement(paragraphElement, runIndex);
		if (runElement != null) {
			//如果是单独的换行，回车后应该有两行
			//也就是说新的空段落应该同原先的段落位置互换，并且新的空段落属性应该和原段落一样
			//如果在run中间断开，要拆分run
			//在第一个added段落里放置第一部分
			
			int rightNodeStart = 0; //原段落中，节点的下标从几开始计
			// rightNodeStart is 1 exactly when the original paragraph has an a:pPr, so the loop
			// below leaves one leading child of the original in place.
			if (XMLHelper.getChildElement("a:pPr", addedParagraph) != null) {
				rightNodeStart = 1;
			}
			NodeList nl = paragraphElement.getChildNodes();
			// Each pass takes the node at rightNodeStart, because removing it shifts the later
			// children down. The loop moves runIndex - rightNodeStart nodes; for example, runIndex
			// 3 with an a:pPr moves original children 1 and 2 into the new paragraph.
			for (int i = rightNodeStart; i < runIndex; i++) {
				Node node = nl.item(rightNodeStart);
				addedParagraph.appendChild(node.cloneNode(true));
				paragraphElement.removeChild(node);
			}
			
			// At a line break or at the start of a run nothing is split. The new paragraph,
			// holding only what came before the run, goes before the original, and the cursor
			// moves to the start of the original, which is now one index further down.
			if (runElement.getNodeName().equals("a:br") || charIndex <= 0) {
				txBody.insertBefore(addedParagraph, paragraphElement);
				paragraphIndex++;
				runIndex = -1;
				charIndex = -1;
			}
			else {
				Element preRun = (Element) runElement.cloneNode(true);
				String runText = XMLHelper.getNodeStringValue("a:t", runElement);
				// When the cursor is at or past the end of the run text, appendChild moves the
				// whole run out of the original into the new paragraph.
				if (charIndex >= runText.length()) {
					addedParagraph.appendChild(runElement);
					txBody.insertBefore(addedParagraph, paragraphElement);
					paragraphIndex++;
					runIndex = -1;
					charIndex = -1;
				}
				else {
					// Splits the run text at the cursor. For "Hello" and charIndex 2, the copy
					// preRun keeps "He" and goes into the new paragraph in front, while the
					// original run keeps "llo".
					String preString = runText.substring(0, charIndex);
					String postString = runText.substring(charIndex);
					
					Text preText = (Text) XMLHelper.getChildElement("a:t", preRun).getFirstChild();
					preText.setData(preString);
					
					Text postText = (Text) XMLHelper.getChildElement("a:t", runElement).getFirstChild();
					postText.setData(postString);
					
					addedParagraph.appendChild(preRun);
					txBody.insertBefore(addedParagraph, paragraphElement);
					paragraphIndex++;
					runIndex = -1;
					charIndex = -1;
				}
			}
		}
		else {
			//单独段落：如果是最后一个段落应坐位endParaRPr
			if (runIndex <= 0) {
				// With no run found and runIndex at most 0, the blank paragraph goes before the
				// current one. A paragraphIndex of -1 counts as 0, so the cursor ends at paragraph
				// 1.
				txBody.insertBefore(addedParagraph, paragraphElement);
				if (paragraphIndex == -1) {
					paragraphIndex = 0;
				}
				paragraphIndex++;
				runIndex = -1;
				charIndex = -1;
			} else {
				// Otherwise the blank paragraph goes right after the current one, or is appended
				// when that paragraph is the last child, and the cursor moves into it.
				Node nextParagraph = paragraphElement.getNextSibling();
				if (nextParagraph == null) {
					txBody.appendChild(addedParagraph);
				}
				else {
					txBody.insertBefore(addedParagraph, nextParagraph);
				}
				paragraphIndex++;
				runIndex = -1;
				charIndex = -1;
			}
		}
		return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
		.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
		.toString();
		
	}

	/**
	 * 标题中的回车以 a:br 换行实现，不新增段落
	 */
	private String insertInTitle(int slideIndex, int shapeIndex, int paragraphIndex, int runIndex,
			int charIndex) {
		if (paragraphIndex == -1) {
			paragraphIndex = 0;
		}
		Element pElement = CommandUtil.getParagraphElement(slideDocument, shapeIndex, paragraphIndex);
		Element brElement = slideDocument.createElement("a:br");
		Element addedR = slideDocument.createElement("a:r");
		Element addedT = slideDocument.createElement("a:t");
		Text addedText = slideDocument.createTextNode(" ");
		addedT.appendChild(addedText);
		addedR.appendChild(addedT);
		
		Element runElement = CommandUtil.getRunElement(pElement, runIndex);
		if (runElement == null) {
			// With no selected run, the a:br and a run holding a single space are added at the
			// end, but before a trailing a:endParaRPr, and runIndex points at the new run. For
			// example, children a:pPr, a:r, a:endParaRPr become a:pPr, a:r, a:br, a:r,
			// a:endParaRPr, so runIndex is 5 - 2 = 3.
			Node lastChild = pElement.getLastChild();
			if (lastChild != null
					&& lastChild.getNodeName().equals("a:endParaRPr")) {
				pElement.removeChild(lastChild);
				pElement.appendChild(brElement);
				pElement.appendChild(addedR);
				pElement.appendChild(lastChild);
				runIndex = pElement.getChildNodes().getLength() - 2;
			} else {
				pElement.appendChild(brElement);
				pElement.appendChild(addedR);
				runIndex = pElement.getChildNodes().getLength() - 1;
			}
			charIndex = 0;
		}
		else {
			if (charIndex <= 0) {
				pElement.insertBefore(brElement, runElement);
				runIndex = runIndex + 1;
				charIndex = 0;
			}
			else {
				if (runElement.getNodeName().equals("a:r")) {
					if (charIndex <= 0) {
						pElement.insertBefore(brElement, runElement);
						charIndex = 0;
					}
					else {
						String text = XMLHelper.getNodeStringValue("a:t", runElement);
						if (charIndex >= text.length()) {
							Element rPr = XMLHelper.getChildElement("a:rPr", runElement);
							if (rPr != null) {
								brElement.appendChild(rPr.cloneNode(true));
							}
							Node next = runElement.getNextSibling();
							if (next != null) {
								pElement.insertBefore(brElement, next);
							}
							else {
								pElement.appendChild(brElement);
							}
						} else {
							// Splits the run into two copies at the cursor, so "Title" at
							// charIndex 2 becomes "Ti", a:br, "tle". The right copy replaces the
							// original, and the break and then the left copy are placed in front
							// of it.
							Element first = (Element)runElement.cloneNode(true);
							Element last = (Element)runElement.cloneNode(true);
							
							String left = text.substring(0, charIndex);
							String right = text.substring(charIndex);
							
							Element firstTElement = XMLHelper.getChildElement("a:t", first);
							Node firstText = firstTElement.getFirstChild();
							Element lastTElement = XMLHelper.getChildElement("a:t", last);
							Node lastText = lastTElement.getFirstChild();
							((Text)firstText).setData(left);
							((Text)lastText).setData(right);
							
							pElement.replaceChild(last, runElement);
							pElement.insertBefore(brElement, last);
							pElement.insertBefore(first, brElement);
						}
						// The cursor moves two children right with charIndex 0, which in the split
						// case is the start of the right half, past the left half and the break.
						runIndex = runIndex + 2;
						charIndex = 0;
					}
				}
				else if (runElement.getNodeName().equals("a:br")) {
					Element rPr = XMLHelper.getChildElement("a:rPr", runElement);
					if (rPr != null) {
						brElement.appendChild(rPr.cloneNode(true));
					}
					pElement.insertBefore(brElement, runElement);
					runIndex = runIndex + 1;
					charIndex = 0;
				}
			}
		}
		return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
		.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
		.toString();
	}

}
