package com.lanrobex.edit.ppt07.util;

import org.w3c.dom.Document;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Parts of a package as DOM documents and back. Parsing keeps the prefixes in the tag names
 * ("p:sld"), as the slide code looks them up.
 */
public class DomUtil {
	private DomUtil() {
	}

	/** The document as XML text; null when it can't be written. */
	public static String parseDomToStr(Document document) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** The document the stream holds; null when it is no XML. */
	public static Document parseInputStream2Document(InputStream in) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			return null;
		}
	}
}
