/*
 * Flattens the text of a notes slide's DOM into one string. Each p:sp element is searched for a:p
 * paragraphs, and each paragraph's runs and breaks are appended in document order. Every paragraph
 * ends with a newline.
 */
package com.lanrobex.edit.ppt07.notes;

import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NotesParser {
	
	public static String getNoteString(Document notesDocument)
	{
		NodeList shapeList = notesDocument.getElementsByTagName("p:sp");
		StringBuffer stringBuffer = new StringBuffer();
		
		Element shapeElement;
		NodeList paragraphList;
		Element paragraphElement;
		
		for (int i = 0; i < shapeList.getLength(); i++)
		{
			shapeElement = (Element)shapeList.item(i);
			
			// getElementsByTagName matches descendants at any depth, not only direct children of
			// the shape.
			paragraphList = shapeElement.getElementsByTagName("a:p");
			
			for (int p = 0; p < paragraphList.getLength(); p++)
			{
				paragraphElement = (Element)paragraphList.item(p);
				
				appendParagraphString(stringBuffer, paragraphElement);
			}
		}
		
		return stringBuffer.toString();
	}
	
	/**
	 * Only direct children are read: a:r adds its a:t text, a:br adds a newline, and anything else
	 * is skipped. For example, a paragraph with a run "Hi", a break and a run "there" appends
	 * "Hi\nthere\n".
	 */
	public static void appendParagraphString(StringBuffer stringBuffer,
											 Element paragraphElement)
	{
		NodeList list = paragraphElement.getChildNodes();
		Element element;
		String nodeNameString;
		String textString;
		for (int i = 0; i < list.getLength(); i++)
		{
			// Whitespace text nodes between elements are not Elements and are skipped here.
			if (!(list.item(i) instanceof Element))
			{
				continue;
			}
			element = (Element)list.item(i);
			nodeNameString = element.getNodeName();
			if (nodeNameString.equals("a:r"))
			{
				textString = XMLHelper.getNodeStringValue("a:t", element);
				
				stringBuffer.append(textString);
			}
			else if (nodeNameString.equals("a:br"))
			{
				stringBuffer.append("\n");
			}
		}
		
		/* New line after this paragraph */
		stringBuffer.append("\n");
	}

}
