/*
 * On each tab element start, calls endTable on the run sink held by weak reference; the element's
 * attributes are not read.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TabHandler extends ElementHandler {

	protected WeakReference<DocxContentSink> runRef;

	public TabHandler(DocxContentSink run) {
		super("tab");
		if (run != null) {
			runRef = new WeakReference<DocxContentSink>(run);
		}
	}

	@Override
	public void startElement(String name, Attributes ats, OOXMLSaxReader in) throws OOXMLException {
		super.startElement(name, ats, in);
		// runRef is set only when a sink was given to the constructor.
		runRef.get().endTable();
	}
}
