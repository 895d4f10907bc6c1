/*
 * Fires a no-argument callback each time its element starts; the val attribute is ignored, so the
 * element's presence alone is the signal.
 */
package com.lanrobex.office.wio.convert.docx.conditional;

import com.lanrobex.office.OOXML.OOXMLException;

public class RunHandler extends ValueHandler {

	public interface RunCallback {
		void run() throws OOXMLException;
	}

	public RunCallback callback;
	
	public RunHandler(String tagName, RunCallback callback) {
		super(tagName);
		this.callback = callback;
	}

	@Override
	protected void onValue(String value)
			throws OOXMLException {
		// ValueHandler still throws when the element has attributes but no val.
		if (callback != null) {
			callback.run();
		}
	}
}
