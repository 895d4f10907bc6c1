/*
 * Indexed view of element properties with first and last flags per index; it exposes no mutators.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface ElementList {
     int size();
    
	ElementProperties getElement(int index);

	 boolean isLast(int index);

	 boolean isFirst(int index);
}
