/*
 * Gathers the channel children of an InkML intermittentChannels element into a list in document
 * order; any other child raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * For element 'IntermittentChannelsType'. Holds the list of 'channel' children.
 */

public class IntermittentChannelsElement extends ElementHandler {

	public List channels = new ArrayList();

	/**
	 * Empty because no attributes of this element are kept; any that are present are ignored.
	 */
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		ElementHandler ret = null;
		if ("channel".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new Channel();
			channels.add(ret);
		}
		else {
			throw new RuntimeException("Element 'IntermittentChannelsType' sholdn't have child element '"
					+ type + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
