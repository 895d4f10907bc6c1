/*
 * Callbacks for blocks and runs of text, plus access to the collected text and a final finish.
 */
package com.lanrobex.office.wio.docmodel;

public interface DocumentHandler {

	void beginBlock();

	void endBlock();

	void beginRun(int propertiesIndex);
	
	void endRun(int textStart);

	String getText();
	
	void flushText();

	void finish();

}
