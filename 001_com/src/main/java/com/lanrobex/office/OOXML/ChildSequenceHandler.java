/*
 * Matches each child element against the ordered children specs, searching only from the last
 * matched spec onward, so children must keep list order while one spec may repeat. A matched
 * handler is started and pushed onto the parser's stack; a child with no match, or whose spec has
 * no handler, is skipped.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class ChildSequenceHandler extends ElementHandlerBase
{
	protected ChildSpec[] children;
	protected int position;
	public ChildSequenceHandler(int NameSpaceID, String tagName) {
		super(NameSpaceID, tagName);
	}
	public ChildSequenceHandler(String tagName) {
		super(tagName);
	}
	public void beginElement(String tagName, Attributes attributes, OoxmlParser state)
	throws OOXMLException
	{
		super.beginElement(tagName, attributes, state);
		position = 0;
		return;
	}
	public void handleChild(OoxmlParser state, String tagName, Attributes attributes)
	throws SAXException
	{
		ElementHandler[] handler = new ElementHandler[1];
		if (children != null) {
			for (int i=position; i<children.length; i++) {
				ChildSpec child = children[i];
				if (child.checkTag(tagName, state, handler)) {
					// Position stays on the matched spec, not past it, so the same spec can match
					// the next sibling again.
					position = i;
					break;
				}
			}
		} else throw new AssertionError();
		if (handler[0] == null) {
			state.switchToSkipHandler ();
		} else {
			handler[0].beginElement (tagName, attributes, state);
			state.pushHandler (handler[0]);
		}
	}
}
