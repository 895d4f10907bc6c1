/*
 * Handles the fonts root element and passes its children to a single FontHandler built with the
 * given registry and listener.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.OptionalChildHandler;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;

public class FontsElementHandler extends OptionalChildHandler {
	public FontsElementHandler(PropertyRegistry document,
			OOXMLSaxReader.ElementListener listener) {
		super("fonts", new FontHandler(document, listener));
	}
}
