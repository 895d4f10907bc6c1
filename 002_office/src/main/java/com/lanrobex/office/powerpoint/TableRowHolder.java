/*
 * load fetches the table row property run at an offset, and it must run before getHeight.
 * getHeight reads the row height from that run, falling back to the defaults in
 * Records1100Registry.INSTANCE.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class TableRowHolder {

	public void load(IntTextSource cp, int offset) {

		this.properties = (Records1100Registry) cp.getRunAt(offset,
				ParagraphTarget.TableRowProperties);
	}

	public int getHeight() {
		PropertyValues result = (PropertyValues) properties.getProperty(1101);
		if (result == null)
			result = (PropertyValues) Records1100Registry.INSTANCE.getProperty(1101);
		Preconditions.checkState(result.getType() == 2);
		return result.getValue();
	}

	private Records1100Registry properties;
}
