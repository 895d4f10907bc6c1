/*
 * Inserts a typed string at a text cursor in a slide's XML and returns the cursor placed just
 * after the inserted text, in the same "slide,shape,paragraph,run,char" form. The constructor
 * parses the cursor, so a malformed one throws there rather than inside execute. insert loads the
 * slide and acts on the node at the run index. With no node it adds a new run; at an a:br it adds
 * a run that copies the break's a:rPr; inside an a:r it splices the text in; at any other node it
 * adds a plain run. Any exception inside insert is logged, and "0,0,0,-1,-1" is returned.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class InsertStringCommand implements Command {

	private String str;
	private int slideIndex;
	private int shapeIndex;
	private int paragraphIndex;
	private int runIndex;
	private int charIndex;
	
	private Document doc;
	
	public InsertStringCommand(String para, String str) {
		this.str = str;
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
			return insert();
		}
		catch (Exception e) {
			Log.e("", "", e);
			return "0,0,0,-1,-1";
		}
	}
	
	private String insert() {
		Document slideDocument = Presentation.getSlideDocument(slideIndex);
		Element paragraphElement = CommandUtil.getParagraphElement(slideDocument, shapeIndex, paragraphIndex);
		Element runElement = CommandUtil.getRunElement(paragraphElement, runIndex);
		if (runElement == null) {
			runElement = slideDocument.createElement("a:r");
			Element textElement = slideDocument.createElement("a:t");
			Text text = slideDocument.createTextNode(str);
			textElement.appendChild(text);
			runElement.appendChild(textElement);
			
			// The new run stays before a trailing a:endParaRPr, and runIndex becomes its child
			// index: length - 2 in that case, or length - 1 when it is appended last.
			Node lastChild = paragraphElement.getLastChild();
			if (lastChild != null
					&& lastChild.getNodeName().equals("a:endParaRPr")) {
				paragraphElement.insertBefore(runElement, lastChild);
				runIndex = paragraphElement.getChildNodes().getLength() - 2;
			} else {
				paragraphElement.appendChild(runElement);
				runIndex = paragraphElement.getChildNodes().getLength() - 1;
			}
			
			return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
			.append(paragraphIndex).append(",").append(runIndex).append(",").append(str.length())
			.toString();
		}else {
			if (runElement.getNodeName().equals("a:br")) {
				Element addedRunElement = slideDocument.createElement("a:r");
				Element rPrElement = XMLHelper.getChildElement("a:rPr", runElement);
				if (rPrElement != null) {
					addedRunElement.appendChild(rPrElement.cloneNode(true));
				}
				Element addedTElement = slideDocument.createElement("a:t");
				Text addedText = slideDocument.createTextNode(str);
				addedTElement.appendChild(addedText);
				addedRunElement.appendChild(addedTElement);
				// A runIndex of -1 puts the new run before the returned node, and the new index is
				// 1 when the paragraph starts with a:pPr, 0 otherwise. In every other case the run
				// goes right after the break, at runIndex + 1.
				if (runIndex == -1) {
					paragraphElement.insertBefore(addedRunElement, runElement);
					if (paragraphElement.getFirstChild().getNodeName().equals("a:pPr")) {
						runIndex = 1;
					}
					else {
						runIndex = 0;
					}
				}
				else {
					Node nextNode = runElement.getNextSibling();
					if (nextNode != null) {
						paragraphElement.insertBefore(addedRunElement, nextNode);
					}
					else {
						paragraphElement.appendChild(addedRunElement);
					}
					runIndex = runIndex + 1;
				}
				charIndex = str.length();
			}
			else if (runElement.getNodeName().equals("a:r")) {
				Text textNode = (Text)runElement.getElementsByTagName("a:t").item(0).getFirstChild();
				// A charIndex of -1 means the start of the text. The returned char index is just
				// past the inserted string, so charIndex 3 with "ab" gives 5.
				charIndex = charIndex == -1 ? 0 : charIndex;
				textNode.insertData(charIndex, str);
				if (runIndex == -1) {
					if (paragraphElement.getFirstChild().getNodeName().equals("a:pPr")) {
						runIndex = 1;
					}
					else {
						runIndex = 0;
					}
				}
				return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
				.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex+str.length())
				.toString();
			}
			else {
				//endParaRPR之类
				// Other nodes, such as a:endParaRPr, stay in place; the text goes into a new run
				// without a:rPr, inserted before them, or after an a:pPr, which stays first.
				Element addedRunElement = slideDocument.createElement("a:r");
				Element addedTElement = slideDocument.createElement("a:t");
				addedTElement.appendChild(slideDocument.createTextNode(str));
				addedRunElement.appendChild(addedTElement);
				if (runElement.getNodeName().equals("a:pPr")) {
					paragraphElement.insertBefore(addedRunElement, runElement.getNextSibling());
					runIndex = runIndex + 1;
				}
				else {
					paragraphElement.insertBefore(addedRunElement, runElement);
				}
				charIndex = str.length();
			}
			
			return new StringBuilder().append(slideIndex).append(",").append(shapeIndex).append(",")
			.append(paragraphIndex).append(",").append(runIndex).append(",").append(charIndex)
			.toString();
		}
	}
}
