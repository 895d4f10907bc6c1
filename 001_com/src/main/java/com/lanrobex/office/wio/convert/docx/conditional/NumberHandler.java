/*
 * Reports the val attribute of a single-value element to a callback, wrapped as a StringAttribute
 * with no conversion.
 */
package com.lanrobex.office.wio.convert.docx.conditional;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.values.StringAttribute;

public class NumberHandler extends ValueHandler {

	public interface NumberCallback {
		void accept(StringAttribute p) throws OOXMLException;
	}

	public NumberCallback callback;
	
	public NumberHandler(String tagName, NumberCallback callback) {
		super(tagName);
		this.callback = callback;
	}

	@Override
	public void onValue(String value)
			throws OOXMLException {
        // With no callback the value is dropped; when the element has no attributes at all,
        // onValue gets null and that null is passed into the wrapper.
        if (callback != null) {
        	callback.accept(new StringAttribute(value));
        }
	}
}
