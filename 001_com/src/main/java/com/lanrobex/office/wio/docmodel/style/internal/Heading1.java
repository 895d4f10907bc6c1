/*
 * Defines the "heading 1" paragraph style. StyleResolver passes the Normal style's index as
 * baseIndex, so that index is both its base and its second next style.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;

public class Heading1 extends ParagraphStyle {

	private static final long serialVersionUID = 1L;

	public Heading1(int baseIndex) {
		setName("heading 1");
		setStyleProperty(1207, BooleanProperty.TRUE);
		
		setNextStyleId(9);
		setBaseID(baseIndex);
		setNextStyleId2(baseIndex);
		
		// Takes Heading1Char's span properties so this style and its linked character style carry
		// the same values.
		setSpanProperties(Heading1Char.headingCharProperties());
		ParagraphProperties pp = new ParagraphProperties();
		// 24 * 20 gives 480 for key 203.
		pp.putProperty(203, IntProperty.of(24 * 20));
		pp.putProperty(204, IntProperty.of(0));
		setParagraphProperties(pp);
	}

}
