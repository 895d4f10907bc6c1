/*
 * Turns the attributes of a signatureline element into a CT_SignatureLine and hands it to the
 * listener given at construction. The constructor builds one model object. Each startElement call
 * copies the attributes that are present onto that same object and then passes it on. So an
 * attribute missing from a later element keeps the value an earlier call set.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;

import org.xml.sax.Attributes;

public class SignatureLineParser extends ElementHandler {
	public interface SignatureLineListener {
		void accept(CT_SignatureLine signatureLine);
	}

	protected SignatureLineListener listener;
	/**
	 * Public so the owner can read the result directly; it is the same instance the listener
	 * receives.
	 */
	public CT_SignatureLine signatureLine;

	public SignatureLineParser(SignatureLineListener listener) {
		super(-6, "signatureline");
		if (listener != null)
			this.listener = listener;
		this.signatureLine = new CT_SignatureLine();
		this.signatureLine.setTagName("signatureline");
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		String val;
		// Only ext is looked up with a prefix, the one the reader binds to namespace id -5; every
		// other attribute is read by its bare name.
		String namespace = reader.findNamespaceById(-5).getPrefix();
			if ((val = attrs.getValue(namespace + "ext")) != null)
				signatureLine.ext = val;
		if ((val = attrs.getValue("addlxml")) != null)
			signatureLine.addlxml = val;
		if ((val = attrs.getValue("allowcomments")) != null)
			signatureLine.allowcomments = val;
		if ((val = attrs.getValue("id")) != null)
			signatureLine.id = val;
		if ((val = attrs.getValue("issignatureline")) != null)
			signatureLine.issignatureline = val;
		if ((val = attrs.getValue("provid")) != null)
			signatureLine.provid = val;
		if ((val = attrs.getValue("showsigndate")) != null)
			signatureLine.showsigndate = val;
		if ((val = attrs.getValue("signinginstructions")) != null)
			signatureLine.signinginstructions = val;
		if ((val = attrs.getValue("signinginstructionsset")) != null)
			signatureLine.signinginstructionsset = val;
		if ((val = attrs.getValue("sigprovurl")) != null)
			signatureLine.sigprovurl = val;
		if ((val = attrs.getValue("suggestedsigner")) != null)
			signatureLine.suggestedsigner = val;
		if ((val = attrs.getValue("suggestedsigner2")) != null)
			signatureLine.suggestedsigner2 = val;
		if ((val = attrs.getValue("suggestedsigneremail")) != null)
			signatureLine.suggestedsigneremail = val;
		
		// Runs only after all attributes are copied, so the listener sees every value found on
		// this element.
		listener.accept(signatureLine);
	}
}
