/*
 * Defines the semi-hidden "Plain Text" paragraph style on the Normal index StyleResolver passes.
 * It needs the model because its span properties come from PlainTextChar, which looks up a font
 * id. The linked character style uses the same values.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;

public class PlainText extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public PlainText(int baseIndex, DocumentModel model) {
		setName("Plain Text");

		setSemiHidden(true);
		setNextStyleId(99);
		setBaseID(baseIndex);
		setStyleProperty(1207, BooleanProperty.TRUE);

		setSpanProperties(PlainTextChar.plainTextCharProperties(model));

		ParagraphProperties pp = new ParagraphProperties();
		// 12 * 20 gives 240 for key 206, and keys 205 and 204 are set to 0.
		pp.putProperty(206, IntProperty.of(12 * 20));
		pp.putProperty(205, IntProperty.of(0));
		pp.putProperty(204, IntProperty.of(0));
		setParagraphProperties(pp);
	}

}
