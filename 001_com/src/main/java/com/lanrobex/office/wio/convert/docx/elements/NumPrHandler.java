/*
 * Collects the ilvl and numId children of a numPr element and reports them to a listener as one
 * pair. startElement sets both values to 0. Each child goes through a TableHandler whose callback
 * writes the integer into a field of the owning NumPrHandler, and endElement sends level and numId
 * together. A child that does not appear leaves its value at 0.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class NumPrHandler extends TagSequenceHandler {

	// Values read from the ilvl and numId children
	protected int level;
	protected int numId;
	
	public interface NumPrListener {
		public void setNumbering(int level, int numId);
	}

	protected WeakReference<NumPrListener> owner;
	
	public NumPrHandler(NumPrListener owner) {
		super("numPr");
		if (owner != null) {
			this.owner = new WeakReference<>(owner);
		}
		tags = new TagDescriptor[] {
				new NamedElement("ilvl", new TableHandler("ilvl", new IlvlHandler(this))),
				new NamedElement("numId", new TableHandler("numId", new NumIdHandler(this))),
		};
	}
	
	@Override
	public void endElement(OOXMLSaxReader reader) {
		if (owner.get() != null) {
			owner.get().setNumbering(level, numId);
		}
	}
	
	@Override
	public void startElement(String tagName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		// The reset keeps values of an earlier numPr from carrying over when this instance handles
		// the next one.
		level = 0;
		numId = 0;
	}
	
	/**
	 * Callback for the numId child. It writes the parsed integer straight into the owner's numId,
	 * so val 5 leaves numId at 5 until endElement sends it.
	 */
	static class NumIdHandler extends WeakHolder<NumPrHandler> implements TableHandler.TableCallback {

		public NumIdHandler(NumPrHandler owner) {
			super(owner);
		}

		@Override
		public void accept(IntegerAttribute value) throws OOXMLException {
			ref.get().numId = value.getValue().intValue();
		}

	}
	
	/**
	 * Callback for the ilvl child. It writes the parsed integer into the owner's level in the same
	 * way.
	 */
	static class IlvlHandler extends WeakHolder<NumPrHandler> implements TableHandler.TableCallback {

		public IlvlHandler(NumPrHandler owner) {
			super(owner);
		}

		@Override
		public void accept(IntegerAttribute value) throws OOXMLException {
			ref.get().level = value.getValue().intValue();
		}

	}
}
