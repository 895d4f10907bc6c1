package com.lanrobex.office.powerpoint;

/**
 * Parser of a notes slide part: its root element is notes, which holds a slide's common data
 * (the notes text in its shape tree) and colour map override as a slide does.
 */
public class NotesSlidePart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "notes".equals(name) ? new SlideHandler() : null;
	}
}
