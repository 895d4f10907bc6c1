package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * An embedded WAV sound (a:snd, a:wavAudioFile, p:snd): the relationship id of its part, its
 * name and whether it is a built-in sound.
 */
public class SoundAction extends ElementHandler {
	public String relationshipId;
	public String name;
	public boolean builtIn;

	@Override
	public void parseAttributes(Attributes atts) {
		relationshipId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
		name = atts.getValue("name");
		String s = atts.getValue("builtIn");
		builtIn = "1".equals(s) || "true".equals(s);
	}
}
