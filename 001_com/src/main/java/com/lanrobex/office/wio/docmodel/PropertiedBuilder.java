/*
 * A DocumentBuilder that can also append an ElementProperties and return an int for it.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface PropertiedBuilder extends DocumentBuilder {
	int appendProperties(ElementProperties props);
}
