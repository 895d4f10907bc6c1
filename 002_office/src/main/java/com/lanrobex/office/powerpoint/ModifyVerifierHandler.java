/*
 * Collects the attributes of a modify-verifier element into public fields and accepts no children.
 * The constructor sets no defaults, so text fields stay null and numeric fields stay 0 when their
 * attributes are absent. A numeric attribute that is present but is not a decimal long makes
 * Long.parseLong throw NumberFormatException, which ends readAttributes there and leaves later
 * fields unread.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ModifyVerifierHandler extends ElementHandler {

	public String cryptProviderType;
	public String cryptAlgorithmClass;
	public String cryptAlgorithmType;
	public long cryptAlgorithmSid;
	public long spinCount;
	/**
	 * Salt and hash are kept as the attribute text, without decoding.
	 */
	public String saltData;
	public String hashData;
	public String cryptProvider;
	public long algIdExt;
	public String algIdExtSource;
	public long cryptProviderTypeExt;
	public String cryptProviderTypeExtSource;

	public ModifyVerifierHandler() {
	}

	/**
	 * Each attribute is read by its unqualified name and copied only when present, so a second
	 * call overwrites only the fields whose attributes appear in it.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String value;
		value = attributes.getValue("cryptProviderType");
		if (value != null)
			cryptProviderType = new String(value);
		value = attributes.getValue("cryptAlgorithmClass");
		if (value != null)
			cryptAlgorithmClass = new String(value);
		value = attributes.getValue("cryptAlgorithmType");
		if (value != null)
			cryptAlgorithmType = new String(value);
		value = attributes.getValue("cryptAlgorithmSid");
		if (value != null)
			cryptAlgorithmSid = Long.parseLong(value);
		value = attributes.getValue("spinCount");
		if (value != null)
			spinCount = Long.parseLong(value);
		value = attributes.getValue("saltData");
		if (value != null)
			saltData = new String(value);
		value = attributes.getValue("hashData");
		if (value != null)
			hashData = new String(value);
		value = attributes.getValue("cryptProvider");
		if (value != null)
			cryptProvider = new String(value);
		value = attributes.getValue("algIdExt");
		if (value != null)
			algIdExt = Long.parseLong(value);
		value = attributes.getValue("algIdExtSource");
		if (value != null)
			algIdExtSource = new String(value);
		value = attributes.getValue("cryptProviderTypeExt");
		if (value != null)
			cryptProviderTypeExt = Long.parseLong(value);
		value = attributes.getValue("cryptProviderTypeExtSource");
		if (value != null)
			cryptProviderTypeExtSource = new String(value);
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_ModifyVerifier' sholdn't have child element '" + localName + "'!");
	}
	
}
