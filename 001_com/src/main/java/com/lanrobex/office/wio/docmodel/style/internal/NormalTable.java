/*
 * Defines the default, semi-hidden "Normal Table" table style, whose whole-table format carries
 * five width properties.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

public class NormalTable extends TableStyle {

	private static final long serialVersionUID = 1L;

	public NormalTable() {
		setName("Normal Table");
		setDefault(true);
		setSemiHidden(true);
		setNextStyleId(99);
		
		setStyleProperty(1207, BooleanProperty.TRUE);

		// All five widths use type 2. Keys 1005 and 1006 get 108, and keys 1002, 1003 and 1004 get
		// 0.
		TableFormat format = new TableFormat();

		TableProperties tp = new TableProperties();
		tp.putProperty(1002, new WidthProperty(2, 0L));
		tp.putProperty(1003, new WidthProperty(2, 0L));
		tp.putProperty(1005, new WidthProperty(2, 108L));
		tp.putProperty(1004, new WidthProperty(2, 0L));
		tp.putProperty(1006, new WidthProperty(2, 108L));
		format.setTableProperties(tp);

		setWholeTableFormat(format);
	}
}
