package com.lanrobex.office.powerpoint;

/**
 * One font of the presentation's font list, kept by the document under its face name: the font's
 * properties and, for an embedded font, the font data of its regular, bold, italic and bold
 * italic faces.
 */
public class StyleEntry implements PropertyRecord {

	private final PowerPointDocument document;
	private final Records1700Registry properties;
	private byte[] regular;
	private byte[] bold;
	private byte[] italic;
	private byte[] boldItalic;

	public StyleEntry(PowerPointDocument document, Records1700Registry properties) {
		this.document = document;
		this.properties = properties;
	}

	/** The face name (property 1701). */
	public String getName() {
		StringPropertyValue name = (StringPropertyValue) properties.get(1701);
		return name != null ? name.getValue() : "";
	}

	public void acceptHeader(byte[] data) {
		regular = data;
	}

	public void acceptData(byte[] data) {
		bold = data;
	}

	public void acceptTail(byte[] data) {
		italic = data;
	}

	public void acceptBody(byte[] data) {
		boldItalic = data;
	}
}
