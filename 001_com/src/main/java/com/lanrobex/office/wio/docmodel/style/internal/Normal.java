/*
 * Defines the default "Normal" paragraph style, which StyleResolver passes as the base of heading
 * 1 and Plain Text.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;

public class Normal extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public Normal() {
		setDefault(true);
		setName("Normal");
		setStyleProperty(1207, BooleanProperty.TRUE);
	}

}
