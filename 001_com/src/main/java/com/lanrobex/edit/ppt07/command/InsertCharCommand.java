/*
 * Types one character at a cursor location and returns the location just after it as
 * "slide,shape,paragraph,run,char". The constructor keeps the character and the split location and
 * loads the slide DOM. execute parses the indices and calls insert. insert adds the character to
 * an existing a:r with insertInRun, or builds a new run with createNewRunElement next to a break,
 * a:pPr or other element, and recomputes runIndex and charIndex for the caller.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class InsertCharCommand implements Command {
	private char ch;
	/**
	 * Loaded in the constructor, so edits go to whatever slide document was current when the
	 * command was built.
	 */
	private Document slide;
	private String[] paras;
	/**
	 * A non-numeric slide index throws here; the other four parts are parsed only in execute.
	 */
	public InsertCharCommand(String locationParams, char character){
		ch = character;
		paras = locationParams.split(",");
		int slideIndex = Integer.parseInt(paras[0]);
		slide = Presentation.getSlideDocument(slideIndex);
	}

	/**
	 * On any failure the error is logged and the cursor resets to "0,0,0,-1,-1".
	 */
	public String execute() {
		String location;
		try{
			int slideIndex = Integer.parseInt(paras[0]);
			int spIndex = Integer.parseInt(paras[1]);
			int pIndex = Integer.parseInt(paras[2]);
			int runIndex = Integer.parseInt(paras[3]);
			int charIndex = Integer.parseInt(paras[4]);
			Element shapeElement = (Element) slide.getElementsByTagName("p:sp").item(spIndex);
			location = insert(shapeElement, slideIndex, spIndex, pIndex, runIndex, charIndex);
		}catch (Exception e) {
			Log.e("", "", e);
			location = "0,0,0,-1,-1";
		}
		return location;
	}
	
	private String insert(Element shapeElement, int slideIndex, int shapeIndex, int paragraphIndex, int runIndex, int charIndex) {
		String location;
		// A paragraph index of -1 is treated as the first paragraph.
		if (paragraphIndex == -1) {
			paragraphIndex = 0;
		}

		Element paragraphElement = CommandUtil.getParagraphElement(slide,
				shapeIndex, paragraphIndex);
		Element runElement = CommandUtil.getRunElement(paragraphElement,
				runIndex);
		// No element found at runIndex: a new run holding the character is added at the end of the
		// paragraph.
		if (runElement == null) {
			runElement = slide.createElement("a:r");
			Element textElement = slide.createElement("a:t");
			Text text = slide.createTextNode(String.valueOf(ch));
			textElement.appendChild(text);
			runElement.appendChild(textElement);
			Node lastChild = paragraphElement.getLastChild();
			// A trailing a:endParaRPr is kept last, so the run goes before it.
			if(lastChild != null && lastChild.getNodeName().equals("a:endParaRPr")){
				paragraphElement.insertBefore(runElement, lastChild);
				// Example: children [a:pPr, a:r, new a:r, a:endParaRPr] give runIndex 4 - 2 = 2,
				// the new run's position.
				runIndex = paragraphElement.getChildNodes().getLength() - 2;
			}else{
				paragraphElement.appendChild(runElement);
				runIndex = paragraphElement.getChildNodes().getLength() - 1;
			}
			location = slideIndex + "," + shapeIndex + ","
					+ paragraphIndex + "," + runIndex + "," + 1 ;
		} else {
			if(charIndex > 0){
				// A cursor after a line break types into the following run at offset 0, or into a
				// new run placed after the break.
				if(runElement.getNodeName().equals("a:br")){
					Element nextElement = (Element) runElement.getNextSibling();
					if(nextElement != null && (nextElement.getNodeName().equals("a:br") || nextElement.getNodeName().equals("a:r"))){
						if(nextElement.getNodeName().equals("a:r")){
							charIndex = insertInRun(0, nextElement);
							runIndex ++;
						}else{
							// Two breaks in a row: a new run takes the formatting of the next
							// break and goes between them.
							Element newRunElement = createNewRunElement(nextElement);
							paragraphElement.insertBefore(newRunElement, nextElement);
							charIndex = 1;
							runIndex ++;
						}
						location = slideIndex + "," + shapeIndex + ","
								+ paragraphIndex + "," + runIndex + "," + charIndex ;
					}else{
						Element newRunElement = createNewRunElement(runElement);
						if(nextElement == null){
							paragraphElement.appendChild(newRunElement);
						}else{
							paragraphElement.insertBefore(newRunElement, nextElement);
						}
						charIndex = 1;
						runIndex ++;
						location = slideIndex + "," + shapeIndex + ","
								+ paragraphIndex + "," + runIndex + "," + charIndex ;
						
					}
				}else{
					charIndex = insertInRun(charIndex, runElement);
					location = slideIndex + "," + shapeIndex + ","
							+ paragraphIndex + "," + runIndex + "," + charIndex ;
				}
				
			}else{
				// A cursor at or before the run start puts the character first; an a:r is edited
				// in place, other elements get a new run.
				if(runElement.getNodeName().equals("a:r")){
					Element textElement = (Element) runElement.getElementsByTagName("a:t").item(0);
					Text text = (Text) textElement.getFirstChild();
					if(text != null){
						text.insertData(0, String.valueOf(ch));
					}else{
						text = slide.createTextNode(String.valueOf(ch));
						textElement.appendChild(text);
					}
				}else if(runElement.getNodeName().equals("a:pPr")){
					// a:pPr stays the first child, so the new run goes after it.
					paragraphElement.insertBefore(createNewRunElement(runElement), runElement.getNextSibling());
					runIndex ++;
				}else{
					Element newRunElement = createNewRunElement(runElement);
					paragraphElement.insertBefore(newRunElement, runElement);
				}
				charIndex = 1;
				// If runIndex is still -1, it becomes 0 when the found element is still the
				// paragraph's first child, otherwise 1.
				if(runIndex == -1){
					Node firstNode = paragraphElement.getFirstChild();
					if(firstNode == runElement){
						runIndex = 0;
					}else{
						runIndex = 1;
					}
				}
				location = slideIndex + "," + shapeIndex + ","
						+ paragraphIndex + "," + runIndex + "," + charIndex ;
			}
		}
		return location;
	}

	/**
	 * Inserts the character at offset charIndex of the run's first a:t and returns the offset just
	 * after it; an empty a:t gets a new text node and returns 1. Example: "ab" at charIndex 1 with
	 * 'x' gives "axb" and returns 2.
	 */
	private int insertInRun(int charIndex, Element runElement) {
		int insertedCharIndex;
		Element textElement = (Element) runElement.getElementsByTagName("a:t").item(0);
		Text text = (Text) textElement.getFirstChild();
		if (text != null) {
			text.insertData(charIndex, String.valueOf(ch));
			insertedCharIndex = charIndex + 1;
		} else {
			text = slide.createTextNode(String.valueOf(ch));
			textElement.appendChild(text);
			insertedCharIndex = 1;
		}
		return insertedCharIndex;
	}

	/**
	 * Builds a one-character a:r whose formatting is a copy of the given element's a:rPr, which is
	 * placed before the a:t.
	 */
	private Element createNewRunElement(Element brElement) {
		Element newRunElement = slide.createElement("a:r");
		Element newtextElement = slide.createElement("a:t");
		Text text = slide.createTextNode(String.valueOf(ch));
		newtextElement.appendChild(text);

		Element rPrElement = XMLHelper.getChildElement("a:rPr",
				brElement);
		if (rPrElement != null) {
			// A copy of the a:rPr is appended, so the given element keeps its own.
			newRunElement.appendChild(rPrElement.cloneNode(true));
		}
		newRunElement.appendChild(newtextElement);
		return newRunElement;
	}

}
