/*
 * Matches children more strictly than its parent: each match moves position past the matched spec,
 * so every spec is used at most once, and passing over a required spec while searching fails the
 * parse.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StrictSequenceHandler extends ChildSequenceHandler
{
	public StrictSequenceHandler(int nameSpaceId, String tagName)
	{
		super(nameSpaceId, tagName);
		return;
	}
	public StrictSequenceHandler(String tagName)
	{
		super(tagName);
		return;
	}
	public void handleChild(OoxmlParser state, String tagName, Attributes attributes)
	throws SAXException
	{
		if (children != null) {
			ElementHandler[] handler = new ElementHandler[1];
			int i;
			for (i=position; i<children.length; i++) {
				ChildSpec child = children[i];
				handler = new ElementHandler[1];
				if (child.checkTag(tagName, state, handler)) {
					break;
				}
				// With specs a, b (required), c at position 0, tag c fails at b, while tag b sets
				// position to 2.
				if (child._required) throw new OOXMLException();
			}
			if (i >= children.length) onUnmatched(state);
			position = i+1;
			if (handler[0] == null) {
				state.switchToSkipHandler ();
			} else {
				handler[0].beginElement (tagName, attributes, state);
				state.pushHandler (handler[0]);
			}
		}
	}
	protected void onUnmatched(OoxmlParser state)
	throws OOXMLException
	{
		state.switchToSkipHandler ();
	}
}
