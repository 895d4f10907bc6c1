package com.lanrobex.office.OOXML;

import java.util.Map;

/**
 * A place in a sequence that takes one of several elements of one namespace, each with its own
 * handler (a null handler skips that element).
 */
public class ChoiceTagDescriptor extends TagDescriptor {

	protected Map<String, ElementHandler> choices;

	public ChoiceTagDescriptor(int namespaceID, Map<String, ElementHandler> choices) {
		super(namespaceID, null);
		this.choices = choices;
	}

	@Override
	public boolean checkTag(String tagName, OOXMLSaxReader reader, ElementHandler[] holder) {
		NamespaceBinding ns = reader.findNamespaceById(_NameSpaceID);
		for (Map.Entry<String, ElementHandler> choice : choices.entrySet()) {
			if (ElementHandler.tagMatches(tagName, choice.getKey(), reader, ns)) {
				holder[0] = choice.getValue();
				return true;
			}
		}
		return false;
	}
}
