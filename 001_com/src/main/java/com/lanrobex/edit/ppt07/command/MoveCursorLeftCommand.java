/*
 * Moves a text cursor one step left through a presentation: character by character within a run,
 * then across runs and line breaks, and then back to the end of the previous paragraph, shape or
 * slide. The cursor is a comma-separated "slide,shape,paragraph,run,char" string. The constructor
 * parses it into fields, which the helper methods update in place before execute formats them
 * back. When nothing earlier exists, the position is returned unchanged; on an exception, the
 * fields are returned as they stood.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MoveCursorLeftCommand implements Command {

	
	private int slideIndex;
	private int shapeIndex;
	private int paragraphIndex;
	private int runIndex;
	private int charIndex;
	
	public MoveCursorLeftCommand(String para) {
		String[] paras = para.split(",");
		slideIndex = Integer.parseInt(paras[0]);
		shapeIndex = Integer.parseInt(paras[1]);
		paragraphIndex = Integer.parseInt(paras[2]);
		runIndex = Integer.parseInt(paras[3]);
		charIndex = Integer.parseInt(paras[4]);
	}
	
	@Override
	public String execute() {
		try {
			Log.i("left", new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
					.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
					.toString());
			String result = moveCursor();
			Log.i("", result);
			return result;
		}
		catch (Exception e) {
			Log.e("", "", e);
			return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
				.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
				.toString();
		}
	}

	private String moveCursor() {
		Element runElement = CommandUtil.getSelectedRunElement(slideIndex, shapeIndex, paragraphIndex, runIndex);
		if (runElement != null) {
			// Once a run is selected, a negative paragraph index counts as paragraph 0.
			paragraphIndex = paragraphIndex < 0 ? 0 : paragraphIndex;
			if (charIndex <= 0) {
				Element preRunElement = moveToPreRunElement(runElement);
				return preRunElement == null ? moveToPrevious() : new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
					.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
					.toString();
			}
			else {
				// Inside a run's text the cursor simply steps back one character.
				charIndex = charIndex - 1;
				return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
					.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
					.toString();
			}
		}
		else {
			return moveToPrevious();
		}
	}
	
	/**
	 * Tries the previous paragraph, then the previous shape, then the previous slide. The first
	 * one that succeeds has already set the fields.
	 */
	private String moveToPrevious() {
		if (moveToPreParagraphElement()) {
			return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
			.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
			.toString();
		}
		if (moveToPreShape()) {
			return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
			.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
			.toString();
		}
		if (moveToPreSlide()) {
			return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
			.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
			.toString();
		}
		//已到开头，位置不变
		return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
			.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
			.toString();
	}
	
	private int getRunLength(Element element) {
		String text = XMLHelper.getNodeStringValue("a:t", element);
		return text.length();
	}
	
	private Element moveToPreRunElement(Element runElement) {
		// Walks back over siblings, lowering runIndex at every step so it stays the child index of
		// the node reached, and passes over nodes other than a:r and a:br. A previous a:r sets
		// charIndex to length - 1, because the end of that run is the same spot as the start of
		// the current one; a run "abc" gives charIndex 2. An a:br sets charIndex to -1.
		Node node = runElement.getPreviousSibling();
		
		while (node != null) {
			runIndex--;
			String nodeName = node.getNodeName();
			if (nodeName.equals("a:r")) {
				int length = getRunLength((Element)node);
				charIndex = length - 1;
				return (Element)node;
			}
			else if (nodeName.equals("a:br")) {
				charIndex = -1;
				return (Element)node;
			}
			node = node.getPreviousSibling();
		}
		return null;
	}
	
	private boolean moveToPreParagraphElement() {
		Log.i("", "moveToPreParagraphElement");
		//如果slideIndex所指幻灯片shapeIndex所指形状的段落中有前置段落
		if (paragraphIndex > 0) {
			paragraphIndex--;//定位到该段落
			//获得该段落元素，并定位到该段落最末端
			Document slideDocument = Presentation.getSlideDocument(slideIndex);
			// getElementsByTagName counts every p:sp in the slide, and every a:p inside the shape,
			// in document order, so shapeIndex and paragraphIndex are positions in those lists.
			Element spElement = (Element)slideDocument.getElementsByTagName("p:sp").item(shapeIndex);
			Element paragraphElement = (Element)spElement.getElementsByTagName("a:p").item(paragraphIndex);
			moveToParagraphTail(paragraphElement);
			return true;
		}
		return false;
	}
	
	private boolean moveToPreShape() {
		Log.i("", "moveToPreShape");
		//如果slideIndex所指幻灯片中有前一个shape
		if (shapeIndex > 0) {
			shapeIndex--;
			Document slideDocument = Presentation.getSlideDocument(slideIndex);
			Element shapeElement = (Element)slideDocument.getElementsByTagName("p:sp").item(shapeIndex);
			moveToShapeTail(shapeElement);
			return true;
		}
		return false;
	}
	
	private void moveToShapeTail(Element shapeElement) {
		NodeList paragraphNl = shapeElement.getElementsByTagName("a:p");
		int length = paragraphNl.getLength();
		// A shape without paragraphs puts the cursor at paragraph 0 with run and char at -1;
		// otherwise the cursor goes to the end of the last paragraph.
		if (length == 0) {
			paragraphIndex = 0;
			runIndex = -1;
			charIndex = -1;
		}
		else {
			Element paragraphElement = (Element) paragraphNl.item(length-1);
			paragraphIndex = length-1;
			moveToParagraphTail(paragraphElement);
		}
	}
	
	private boolean moveToPreSlide() {
		Log.i("", "moveToPreSlide");
		//如果有前一张幻灯片
		if (slideIndex > 1) {
			Document slideDocument = Presentation.getSlideDocument(slideIndex - 1);
			NodeList shapeNl = slideDocument.getElementsByTagName("p:sp");
			int shapeLength = shapeNl.getLength();
			//此外，如果前一张幻灯片中有shape
			if (shapeLength != 0) {
				slideIndex--;
				Element shapeElement = (Element)shapeNl.item(shapeLength-1);
				shapeIndex = shapeLength - 1;
				moveToShapeTail(shapeElement);
				return true;
			}
		}
		return false;
	}
	
	private void moveToParagraphTail(Element paragraphElement) {
		NodeList nl = paragraphElement.getChildNodes();
		Node node = null;
		// Scans children from the last one. An a:r puts the cursor after its last character, an
		// a:br puts it at charIndex 0, and runIndex is the child index, counting any a:pPr.
		for (int i = nl.getLength()-1; i >= 0; i--) {
			node = nl.item(i);
			if (node.getNodeName().equals("a:r")) {
				runIndex = i;
				int runTextLength = getRunLength((Element)node);
				charIndex = runTextLength;
				break;
			}
			else if (node.getNodeName().equals("a:br")) {
				runIndex = i;
				charIndex = 0;
				break;
			}
		}
		// When no a:r or a:br was found, including a paragraph with no child nodes, run and char
		// are cleared to -1.
		if (node == null || (!node.getNodeName().equals("a:r") && !node.getNodeName().equals("a:br"))) {
			runIndex = -1;
			charIndex = -1;
		}
	}

}
