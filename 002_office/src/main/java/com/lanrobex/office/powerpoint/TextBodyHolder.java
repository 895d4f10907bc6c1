/*
 * Base for classes holding one text source, set at construction and readable only by subclasses.
 */
package com.lanrobex.office.powerpoint;

public abstract class TextBodyHolder {
	
	
	private TextSource body;

	public TextBodyHolder(TextSource body) {
		this.body = body;
	}
	
	protected final TextSource getBody() {
		return body;
	}
}
