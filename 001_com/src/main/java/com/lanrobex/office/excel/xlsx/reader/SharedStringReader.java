/*
 * Collects the text of each si element of a shared-string XML entry into a list, so getString can
 * return the strings by index in document order. SAX callbacks drive a small state machine: state
 * 1 handles si content, 2 a rich-text run and 3 a phonetic run, whose text is kept out. Text is
 * gathered only while collectingText is set inside t elements.
 */
package com.lanrobex.office.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class SharedStringReader extends XmlSaxReader
{
	private String name;
	private ArrayList<String> strings;

	/**
	 * Starts at 0 and returns to 0 after each si closes; the next element start then only switches
	 * to STATE_TEXT and does not otherwise handle that element.
	 */
	private int state;
	private static final int STATE_RUN = 2;
	private static final int STATE_PHONETIC = 3;
	private static final int STATE_TEXT = 1;

	public SharedStringReader(String name)
	{
		super();
		this.name = name;
		this.strings = new ArrayList<String>();
	}

	@Override
	protected boolean isParsingEnabled()
	{
		// Parsing runs only when there is an input and a name, and the input holds an entry with
		// that name.
		if (this.input == null || this.name == null)
			return false;

		return this.input.hasEntry(this.name);
	}

	private void addString(String str)
	{
		if (this.strings == null)
			this.strings = new ArrayList<String>();

		this.strings.add(str);
	}

	@Override
	protected void clearText()
	{
		this.text = null;
	}

	public String getString(int index)
	{
		if (this.strings == null)
			return "";

		// An out-of-range index, such as 5 in a list of 3 strings, returns an empty string rather
		// than throwing.
		if (index >= this.strings.size() || index < 0)
			return "";

		return this.strings.get(index);
	}

	@Override
	protected boolean onElementStart(String namespaceURI, String localName, Attributes atts)
	{
		if (this.state == STATE_TEXT)
			this.handleStartMain(namespaceURI, localName, atts);
		else if (this.state == STATE_RUN) {
			this.handleStartRun(namespaceURI, localName, atts);
		} else if (this.state == STATE_PHONETIC)
			this.handleStartPhonetic(namespaceURI, localName, atts);
		else
			state = STATE_TEXT;
		return true;
	}

	private void handleStartMain(String namespaceURI, String localName, Attributes atts) {
		if ("t".equals(localName))
			this.collectingText = true;
		else if ("r".equals(localName))
			this.state = STATE_RUN;
		else if ("rPh".equals(localName))
			this.state = STATE_PHONETIC;
	}

	private void handleStartRun(String namespaceURI, String localName, Attributes atts) {
		if ("t".equals(localName))
			this.collectingText = true;
	}

	private void handleStartPhonetic(String namespaceURI, String localName, Attributes atts) {
		// Any element opened in phonetic state turns collection off, so phonetic text stays out of
		// the stored string.
		this.collectingText = false;
	}

	@Override
	protected boolean onElementEnd(String namespaceURI, String localName)
	{
		if (this.state == STATE_TEXT)
			this.handleEndMain(namespaceURI, localName);
		else if (this.state == STATE_RUN)
			this.handleEndRun(namespaceURI, localName);
		else if (this.state == STATE_PHONETIC)
			this.handleEndPhonetic(namespaceURI, localName);

		return true;
	}

	private void handleEndMain(String namespaceURI, String localName){
		// Closing si stores whatever text holds, which may be null, then clears it so the next si
		// starts empty.
		if ("si".equals(localName)) {
			this.state = 0;
			this.addString(this.text);
			this.clearText();
		} else if ("t".equals(localName))
			this.collectingText = false;

	}

	private void handleEndRun(String namespaceURI, String localName){
		// Closing r returns to si handling, so later t or rPh elements are seen again.
		if ("r".equals(localName))
			this.state = STATE_TEXT;
		else if ("t".equals(localName))
			this.collectingText = false;
	}

	private void handleEndPhonetic(String namespaceURI, String localName){
		if ("rPh".equals(localName))
			this.state = STATE_TEXT;
	}

}
