/*
 * Parses the val attribute of a single-value element into an IntegerAttribute through setFromText
 * and hands it to a callback.
 */
package com.lanrobex.office.wio.convert.docx.conditional;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.values.IntegerAttribute;

public class TableHandler extends ValueHandler {

	public interface TableCallback {
		void accept(IntegerAttribute p) throws OOXMLException;
	}

	public TableCallback callback;
	
	public TableHandler(String tagName, TableCallback callback) {
		super(tagName);
		this.callback = callback;
	}

	@Override
	public void onValue(String value)
			throws OOXMLException {
        if (callback != null) {
        	// Each element gets its own IntegerAttribute; for an element without attributes the
        	// null value is passed to setFromText unchanged.
        	IntegerAttribute t = new IntegerAttribute();
            t.setFromText(value);
            callback.accept(t);
        }
	}
}
