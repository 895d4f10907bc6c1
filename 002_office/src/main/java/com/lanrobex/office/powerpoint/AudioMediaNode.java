/*
 * Holds an audio media node. readAttributes sets the narration flag from isNarration, and
 * createChild allows only a cMediaNode child, storing the new MediaNodeData in mediaNode and
 * returning it for the parser to fill.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AudioMediaNode extends ElementHandler {
	/**
	 * Narration.
	 */
	public boolean narration;
	/**
	 * Common Media Node Data.
	 */
	public MediaNodeData mediaNode;

	public AudioMediaNode() {
		this.narration = false;
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String isNarration_value = attrs.getValue("isNarration");
		if (isNarration_value != null) {
			// Only "true" (any case) or "1" count as true; if the attribute is absent, the flag
			// stays false.
			this.narration = Boolean.parseBoolean(isNarration_value)
					|| "1".equals(isNarration_value);
		}
	}

	@Override
	public ElementHandler createChild(String uri) {
		if (!"cMediaNode".equals(uri)) {
			throw new RuntimeException("Element 'CT_TLMediaNodeAudio' sholdn't have child element '"
					+ uri + "'!");
		}
		this.mediaNode = new MediaNodeData();
		return this.mediaNode;
	}
}
