/*
 * Indexed list of element properties with a marked flag per entry; BufferedPropertiesList reports
 * its end flags as that mark.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface PropertiesList {
	int size();
	ElementProperties get(int index);
	boolean isMarked(int index);
}
