/*
 * Implements every DocumentHandler callback as a no-op and returns null from getText, so a caller
 * passing it gets no side effects and no text.
 */
package com.lanrobex.office.wio.docmodel;

public class NullDocumentHandler implements DocumentHandler {

	@Override
	public void flushText() {
	}

	@Override
	public void finish() {
	}

	@Override
	public void beginBlock() {
	}

	@Override
	public void endBlock() {
	}

	@Override
	public void beginRun(int propertiesIndex) {
	}

	@Override
	public void endRun(int textStart) {
	}

	@Override
	public String getText() {
		return null;
	}
}
