/*
 * Looks up targets in an OPC relationships document by scanning the Relationship elements, either
 * by Id or by Type. The two lookups report a miss differently: null from getTargetById and an
 * empty string from getTargetByType.
 */
package com.lanrobex.edit.ppt07.dom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 与文档各部分间的关系 */
public class Relationship
{
	public static final String TYPE_SLIDE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide";
	public static final String TYPE_NOTES = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide";
	
	/**
	 * The loop never stops early, so when an Id repeats, the Target of the last matching element
	 * is returned.
	 */
	public static String getTargetById(Document rels, String id)
	{
		String target = null;
		NodeList reList = rels.getElementsByTagName("Relationship");
		for (int i = 0; i < reList.getLength(); i++)
		{
			if (id.equals(reList.item(i).getAttributes().getNamedItem("Id").getNodeValue()))
			{
				target = reList.item(i).getAttributes().getNamedItem("Target").getNodeValue();
			}
		}
		return target;
	}
	
	/**
	 * Returns the Target of the first element whose Type equals type exactly, such as TYPE_SLIDE;
	 * an element without a Target attribute yields an empty string here too.
	 */
	public static String getTargetByType(String type, Document rels)
	{
		final NodeList relationList = rels.getElementsByTagName("Relationship");
        for (int i = 0; i < relationList.getLength(); i++)
        {
            final Element relationElement = (Element) relationList.item(i);
            final String currentType = relationElement.getAttribute("Type");
            
            if (type.equals(currentType))
                return relationElement.getAttribute("Target");
        }
        return "";
	}
}
