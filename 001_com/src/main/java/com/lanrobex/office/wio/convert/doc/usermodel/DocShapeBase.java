/*
 * Formatting-property holder that adds no state of its own.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.wio.convert.doc.types.FormattingProperties;

public class DocShapeBase extends FormattingProperties {

	public DocShapeBase() {
		super();
	}
}
