/*
 * Parses a font signature element into a FontSignature and delivers it, from startElement and once
 * per element, to a SignatureListener such as FontHandler.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads the usb0-usb3 and csb0-csb1 hex attributes (eight digits each, all 32 bits) into a
 * FontSignature and passes it to the listener.
 */
public class FontSignatureHandler extends ElementHandler {
	
	public FontSignatureHandler(SignatureListener context) {
		super("sig");
		// Only a non-null listener is wrapped. startElement calls font.get() without a check, so a
		// listener is required.
		if (context != null) {
			this.font = new WeakReference<SignatureListener>(context);
		}
	}

	@Override
	public void startElement(String uri, Attributes attributes, OOXMLSaxReader stream)
			throws OOXMLException {
		super.startElement(uri, attributes, stream);

		FontSignatureProperty.FontSignature sig = new FontSignatureProperty.FontSignature();
		
		String usb0 = getAttribute(attributes, "usb0", stream);
		// An absent attribute leaves that slot as the new FontSignature set it.
		if (usb0 != null) {
			// Parsing as a long and then casting accepts values above 7FFFFFFF. For example,
			// FFFFFFFF gives 4294967295, which becomes -1 as an int, where Integer.parseInt would
			// throw.
			sig.usb[0] = (int) Long.parseLong(usb0, 16);
		}
		
		String usb1 = getAttribute(attributes, "usb1", stream);
		if (usb1 != null) {
			sig.usb[1] = (int) Long.parseLong(usb1, 16);
		}
		
		String usb2 = getAttribute(attributes, "usb2", stream);
		if (usb2 != null) {
			sig.usb[2] = (int) Long.parseLong(usb2, 16);
		}
		
		String usb3 = getAttribute(attributes, "usb3", stream);
		if (usb3 != null) {
			sig.usb[3] = (int) Long.parseLong(usb3, 16);
		}
		
		String csb0 = getAttribute(attributes, "csb0", stream);
		if (csb0 != null) {
			sig.csb[0] = (int) Long.parseLong(csb0, 16);
		}
		
		String csb1 = getAttribute(attributes, "csb1", stream);
		if (csb1 != null) {
			sig.csb[1] = (int) Long.parseLong(csb1, 16);
		}
		
		font.get().onSignature(sig);
	}
	
	protected WeakReference<SignatureListener> font;
	
	public interface SignatureListener { 
		public void onSignature(FontSignatureProperty.FontSignature sig);
	}	
}
