/*
 * DOM helpers over slide XML documents from Presentation.getSlideDocument. They find shapes (p:sp)
 * by their position among all such elements in document order, then paragraphs (a:p) and runs
 * within them. They also build new paragraph and run elements owned by the given slide document.
 */
package com.lanrobex.edit.ppt07.command;

import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class CommandUtil {

	/**
	 * Checks direct children only, matching the qualified node name exactly and keeping document
	 * order; returns an empty list when nothing matches.
	 */
	public static List<Node> findChildByName(Node parNode, String nodeName) {
		NodeList childs = parNode.getChildNodes();
		List<Node> mChilds = new ArrayList<Node>();
		for (int i = 0; i < childs.getLength(); i++) {
			Node mNode = childs.item(i);
			if (mNode.getNodeName().equals(nodeName)) {
				mChilds.add(mNode);
			}
		}
		return mChilds;
	}

	/**
	 * Same as the single-name search, but keeps children matching either name.
	 */
	public static List<Node> findChildByName(Node parNode, String nodeName1, String nodeName2) {
		NodeList childs = parNode.getChildNodes();
		List<Node> mChilds = new ArrayList<Node>();
		for (int i = 0; i < childs.getLength(); i++) {
			Node mNode = childs.item(i);
			if (mNode.getNodeName().equals(nodeName1) || mNode.getNodeName().equals(nodeName2)) {
				mChilds.add(mNode);
			}
		}
		return mChilds;
	}


	/**
	 * 获取段落元素
	 */
	public static Element getParagraphElement(int slideIndex, int shapeIndex, int paragraphIndex) {
		Document slide = Presentation.getSlideDocument(slideIndex);
		return getParagraphElement(slide, shapeIndex, paragraphIndex);
	}
	
	/**
	 * 获取段落元素
	 */
	public static Element getParagraphElement(Document slide, int shapeIndex, int paragraphIndex) {
		// 获取段落元素
		Element para = null;
		// shapeIndex counts every p:sp in the whole document in order, nested ones included.
		Element shape = (Element) slide.getElementsByTagName("p:sp").item(shapeIndex);
		Element txtbody = XMLHelper.getChildElement("p:txBody", shape);
		// A shape with no text body gets p:txBody with a:bodyPr and one new paragraph;
		// paragraphIndex is ignored and that paragraph is returned.
		if(txtbody == null){
			txtbody = slide.createElement("p:txBody");
			shape.appendChild(txtbody);
			
			Element bodyPr = slide.createElement("a:bodyPr");
			txtbody.appendChild(bodyPr);
			
			para = CommandUtil.createNewParagraph(slide);
			txtbody.appendChild(para);
		}else{
			// Paragraphs are counted among all descendants of the shape; an out-of-range index
			// gives null.
			para = (Element) shape.getElementsByTagName("a:p").item(paragraphIndex);
		}
		return para;
	}
	
	/**
	 * 获取文本块元素
	 */
	public static Element getRunElement(Element paragraph, int runIndex) {
		Element run = null;
		NodeList runList = paragraph.getChildNodes();
		// -1 means the first a:r or a:br child; the result is null if there is neither.
		if (runIndex == -1) {
			for (int i = 0; i < runList.getLength(); i++) {

				Node runNode = runList.item(i);
				if (runNode.getNodeName().equals("a:r")) {
					run = (Element) runNode;
					break;
				} else if(runNode.getNodeName().equals("a:br")){				
					run = (Element) runNode;
					break;
				}
			}
		} else {
			// Otherwise runIndex counts every child node of the paragraph, not only runs; out of
			// range gives null.
			if (runIndex < runList.getLength()) {
				run = (Element) runList.item(runIndex);
			}
		}
		return run;
	}

	/**
	 * 获得文本块
	 */
	public static Element getSelectedRunElement(int slideIndex, int shapeIndex, int paragraphIndex, int runIndex) {
		Element run = null;

		Document slide = Presentation.getSlideDocument(slideIndex);

		try {

			Element shape = (Element) slide.getElementsByTagName("p:sp").item(shapeIndex);

			// A paragraph index of -1 selects the first paragraph.
			if (paragraphIndex == -1) {
				paragraphIndex = 0;
			}

			Element paragraph = (Element) shape.getElementsByTagName("a:p").item(paragraphIndex);

			run = getRunElement(paragraph, runIndex);
		} catch (Exception e) {
			Log.e("getSelectedRun", "", e);
		}
		return run;
	}
	
	/**
	 * 获取当前shape的type
	 */
	public static String getShapeType(Document slide, int shapeIndex){
		String type = null;
		Element shape = (Element) slide.getElementsByTagName("p:sp").item(shapeIndex);
		// Returns the type attribute of the p:ph element found through XMLHelper.getChildElement,
		// or null when none is found.
		Element nvPr = XMLHelper.getChildElement("p:ph", shape);
		if(nvPr != null){
			type = XMLHelper.getAttrStringValue("type", nvPr);
		}
		return type;
	}
	
	/**
	 * 创建新段落，至少包含一个a:r
	 */
	public static Element createNewParagraph(Document slide){
		// Holds one blank run so the new paragraph always has a run to edit.
		Element para = slide.createElement("a:p");
		Element newRun = CommandUtil.createBlankRun(slide);
		para.appendChild(newRun);
		return para;
	}
	
	
	/**
	 * Unlike createNewParagraph, it has no children.
	 */
	public static Element createBlankParagraph(Document slide){
		return slide.createElement("a:p");
	}
	
	/**
	 * 创建新的文本块
	 */
	public static Element createBlankRun(Document slide){
		Element newRunElement = slide.createElement("a:r");
		Element newTexElement = slide.createElement("a:t");
		// The run's text is a single space.
		Text text = slide.createTextNode(" ");
		newTexElement.appendChild(text);
		newRunElement.appendChild(newTexElement);
		return newRunElement;
	}
}
