/*
 * Holds a video media node. readAttributes sets fullScreen from fullScrn, and createChild allows
 * only a cMediaNode child, storing the new MediaNodeData in mediaNode and returning it for the
 * parser to fill.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class VideoMediaNode extends ElementHandler {
	/**
	 * Full Screen.
	 */
	public boolean fullScreen;
	/**
	 * Common Media Node Data.
	 */
	public MediaNodeData mediaNode;

	public VideoMediaNode() {
		this.fullScreen = false;
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String fullScrn_value = attrs.getValue("fullScrn");
		if (fullScrn_value != null) {
			// Only "true" (any case) or "1" count as true; if the attribute is absent, fullScreen
			// stays false.
			this.fullScreen = Boolean.parseBoolean(fullScrn_value)
					|| "1".equals(fullScrn_value);
		}
	}

	@Override
	public ElementHandler createChild(String uri) {
		if (!"cMediaNode".equals(uri)) {
			throw new RuntimeException("Element 'CT_TLMediaNodeVideo' sholdn't have child element '"
					+ uri + "'!");
		}
		this.mediaNode = new MediaNodeData();
		return this.mediaNode;
	}
}
