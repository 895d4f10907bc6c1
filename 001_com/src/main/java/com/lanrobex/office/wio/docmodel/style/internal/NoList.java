/*
 * Defines the default, semi-hidden "No List" numbering style that StyleResolver adds when it is
 * missing.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.style.NumberingStyle;

public class NoList extends NumberingStyle {

	private static final long serialVersionUID = 1L;

	public NoList() {
		setName("No List");	
		setSemiHidden(true);
		setNextStyleId(99);
		setDefault(true);
	}
	
}
