/*
 * Indexed entries, each pairing a property set with its own ElementTree.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface SectionList {
	int size();
    ElementProperties getProperties(int index);
    ElementTree getTree(int index);
}
