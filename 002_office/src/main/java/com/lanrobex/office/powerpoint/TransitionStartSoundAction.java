/*
 * Reads a start-sound action: a loop flag and the handler of its "snd" child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TransitionStartSoundAction extends ElementHandler
{
	public boolean loop = false;
	
	public SoundAction sound;
	
	@Override
	public void readAttributes(Attributes attributes) {

		String loopStr = attributes.getValue("loop");
		if (loopStr != null) {
			// Boolean.parseBoolean ignores case, so "true", "TRUE" and "1" give true, while "0",
			// "yes" or "" give false. An absent attribute keeps the default false.
			this.loop = Boolean.parseBoolean(loopStr) || "1".equals(loopStr);
		}
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		// A second "snd" child replaces the first handler.
		if ("snd".equals(localName)) {
			sound = new SoundAction();
			return sound;
		}
		throw new RuntimeException("Element 'CT_TransitionStartSoundAction' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
