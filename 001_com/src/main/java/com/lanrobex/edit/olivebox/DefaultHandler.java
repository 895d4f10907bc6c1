package com.lanrobex.edit.olivebox;

import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the disk server's folder list: each &lt;item&gt; is an entry, and the text of each of its
 * elements sets the entry's field of that name.
 */
public class DefaultHandler extends org.xml.sax.helpers.DefaultHandler {
	private final List<OliveBoxEntry> entries = new ArrayList<OliveBoxEntry>();
	private OliveBoxEntry current;
	private final StringBuilder text = new StringBuilder();

	public List<OliveBoxEntry> getEntries() {
		return entries;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("item".equals(localName)) {
			current = new OliveBoxEntry();
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("item".equals(localName)) {
			entries.add(current);
			current = null;
		} else if (current != null) {
			current.set(localName, text.toString().trim());
		}
	}
}
