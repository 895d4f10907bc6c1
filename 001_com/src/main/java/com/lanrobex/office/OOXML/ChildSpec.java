/*
 * Describes one expected child element by namespace id, tag name, optional handler and a required
 * flag, and tests an incoming tag against it after resolving the id through the parser's namespace
 * scopes.
 */
package com.lanrobex.office.OOXML;

public class ChildSpec
{
	public int _NameSpaceID;
	public String _tagName;
	public ElementHandler _handler;
	public boolean _required;
	public ChildSpec(int NameSpaceID, String tagName) {
		_tagName = tagName;
		_NameSpaceID = NameSpaceID;
		_handler = null;
		_required = false;
	}
	public ChildSpec(int NameSpaceID, String tagName, ElementHandler handler) {
		_tagName = tagName;
		_handler = handler;
		_NameSpaceID = NameSpaceID;
		_required = false;
	}
	public ChildSpec(int NameSpaceID, String tagName, ElementHandler handler, boolean required) {
		_tagName = tagName;
		_handler = handler;
		_NameSpaceID = NameSpaceID;
		_required = required;
	}
	public boolean checkTag(String tagName, OoxmlParser state, ElementHandler[] handler) {
		NamespaceDecl ns = state.findNamespaceById(_NameSpaceID);
		boolean match = ElementHandler.matchesTag(tagName, _tagName, state, ns);
		// The handler goes out through the one-slot array; a match on a spec with a null handler
		// leaves the slot null, so callers skip the element.
		if (match) handler[0] = _handler;
		return match;
	}
}
