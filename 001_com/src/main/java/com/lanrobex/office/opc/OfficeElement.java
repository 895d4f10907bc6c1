package com.lanrobex.office.opc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.xmlpull.v1.XmlSerializer;

public abstract class OfficeElement implements Serializable {
    private static final long serialVersionUID = 5551229150493643404L;
	private String m_tagName;
	/**
	 * Defaults to false; none of the serialize methods shown read it.
	 */
	private boolean isFromFallback = false;

	/**
	 * @return the tagName
	 */
	public String getTagName() {
		return m_tagName;
	}

	/**
	 * @param tagName
	 *            the tagName to set
	 */
	public void setTagName(String tagName) {
		this.m_tagName = tagName;
	}

	/**
	 * @return the isFromFallback
	 */
	public boolean isFromFallback() {
		return isFromFallback;
	}

	/**
	 * @param isFromFallback
	 *            the isFromFallback to set
	 */
	public void setFromFallback(boolean isFromFallback) {
		this.isFromFallback = isFromFallback;
	}

	/**
	 * Shown implementations cast element to their own class, so pass the element itself. tagName is
	 * the element name written, and parents pass each child's getTagName().
	 */
	public abstract void serialize(OfficeElement element, XmlSerializer docWriter,
			String tagName);

	/**
	 * Writes child under tag when it is set; a typed child field that is null is left out.
	 */
	protected static void serializeChild(OfficeElement child, XmlSerializer serializer, String tag) {
		if (child != null) {
			child.serialize(child, serializer, tag);
		}
	}

	/**
	 * Formats date as an xsd:dateTime in UTC, e.g. 1970-01-01T00:00:00Z.
	 */
	protected static String formatDateTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
