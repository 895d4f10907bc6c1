/*
 * Base for handlers of elements that carry a required id and an optional customMarkFollows flag.
 * startElement reads both attributes and passes them to the subclass through onCustomMark.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public abstract class CustomMarkHandler extends ElementHandler {

	/**
	 * Kept for subclasses, which reach the content sink through it. It is null when no sink was
	 * given.
	 */
	protected WeakReference<DocxContentSink> owner;

	public CustomMarkHandler(String tagName, DocxContentSink owner) {
		super(tagName);
		if (owner != null) {
			this.owner = new WeakReference<>(owner);
		}
	}

	@Override
	public void startElement(String tagName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		String id = getAttribute(attributes, "id", reader);
		// A missing id aborts parsing with OOXMLException before onCustomMark runs.
		if (id == null) {
			throw new OOXMLException();
		}
		String customMarkFollows = getAttribute(attributes, "customMarkFollows", reader);
		BooleanAttribute marksFollow = new BooleanAttribute();
		marksFollow.setFromText(customMarkFollows);
		
		// An absent attribute counts as false. Only a present attribute uses the value parsed by
		// BooleanAttribute.
		boolean value = customMarkFollows == null ? false : marksFollow.getValue().booleanValue();
		onCustomMark(id, value);
	}

	public abstract void onCustomMark(String id, boolean customMarkFollows) throws OOXMLException;

}
