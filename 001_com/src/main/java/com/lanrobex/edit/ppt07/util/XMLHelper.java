/*
 * Reads element text and attribute values out of DOM elements, returning defaults instead of
 * errors: an empty string, 0 or false when a tag, child or attribute is absent. Tag-name lookups
 * use getElementsByTagName, which searches all descendants, and take the first match in document
 * order. Text values come only from the matched element's first child node. The element-text
 * readers log parse failures and swallow them, while getAttrIntValue lets them propagate.
 */
package com.lanrobex.edit.ppt07.util;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLHelper {
	/*================================
	 * Method for element
	 *================================*/
	
	public static String getNodeStringValue(String key, Element element) {
		// Returns the value of the first child of the first element named key, or "" when there is
		// no such element or it has no child.
		String result = "";
		NodeList list = element.getElementsByTagName(key);
		if (list != null && list.getLength() > 0) {
			Element e = (Element) list.item(0);
			Node child = e.getFirstChild();	
			if (child != null) {
				String value = child.getNodeValue();
				result = value;
			}
		}
		return result;
	}
	
	public static int getNodeIntValue(String key, Element element) {
		// A missing child and non-numeric text both land in the catch and give 0, so a real 0
		// looks the same as a failure.
		int result = 0;
		NodeList list = element.getElementsByTagName(key);
		if (list != null && list.getLength() > 0) {
			Element e = (Element) list.item(0);
			try {
				String value = e.getFirstChild().getNodeValue();
				result = Integer.parseInt(value);
			} catch (Exception ex) {
				Log.e("", "Error in XMLHelper.getNodeIntValue(String key, Element element)");
			}
		}
		return result;
	}
	
	public static int getNodeIntValue(Node element) {
		// Same parsing and fallback as the keyed overload, applied directly to the given node.
		int result = 0;
		try {
			String value = element.getFirstChild().getNodeValue();
			result = Integer.parseInt(value);
		} catch (Exception ex) {
			Log.e("", "Error in XMLHelper.getNodeIntValue(Node element)");
		}
		return result;
	}

	public static boolean getNodeBooleanValue(String key, Element element) {
		boolean result = false;
		NodeList list = element.getElementsByTagName(key);
		if (list != null && list.getLength() > 0) {
			Element e = (Element) list.item(0);
			try {
				String value = e.getFirstChild().getNodeValue();
				// Only the exact strings "1" and "true" count, so "TRUE" gives false.
				result = "1".equals(value) || "true".equals(value);
			} catch (Exception ex) {
				Log.e("", "Error in XMLHelper.getNodeBooleanValue(String key, Element element)");
			}
		}
		return result;
	}

	public static String getAttrValueofNode(String attr, String node, Element elm) {
		String value = "";
		// The presence check comes first, so an absent tag gives "" instead of reaching a null
		// element.
		if (hasNodeByTagName(node, elm)) {
			NodeList nodeList = elm.getElementsByTagName(node);
			Element e = (Element) nodeList.item(0);
			value = getAttrStringValue(attr, e);
		}
		return value;
	}
	
	public static String getAttrStringValue(String key, Element element) {
		String result = "";
		if (element.hasAttribute(key))
			result = element.getAttribute(key);
		return result;
	}

	public static int getAttrIntValue(String key, Element element) {
		int result = 0;
		if (element.hasAttribute(key)) {
			String value = element.getAttribute(key);
			// This parse is not guarded, so a present but non-numeric attribute throws
			// NumberFormatException to the caller.
			result = Integer.parseInt(value);
		}
		return result;
	}

	public static boolean getAttrBooleanValue(String key, Element element) {
		boolean result = false;
		if (element.hasAttribute(key)) {
			String value = element.getAttribute(key);
			// Case-sensitive, the same as getNodeBooleanValue.
			result = value.equals("1") || value.equals("true");		
		}
		return result;
	}
	
	public static boolean hasNodeByTagName(String tagName, Element element) {
		boolean result = false;
		NodeList list = element.getElementsByTagName(tagName);
		if (list != null && list.getLength() > 0) {
			result = true;
		}

		return result;
	}
	

	public static Element getChildElement(String tagName, Element parent) {
		Element result = null;	
		NodeList list = parent.getElementsByTagName(tagName);	
		if (list != null && list.getLength() > 0) {
			// The match can be any descendant, not just a direct child; the result is null when
			// nothing matches.
			result = (Element) list.item(0);
		}
		return result;
	}
	
	public static void appendNewElement(Document document, Element parent, String name) {
	}
	

}
