/*
 * Stream subclass that carries a Reader, which stays null until setReader supplies one.
 */
package com.lanrobex.compound.stream;

import com.lanrobex.compound.io.Reader;

public class ReadableStream extends Stream{

	protected Reader reader;

	public ReadableStream(String name) {
		super(name);
	}

	public Reader getReader() {
		return reader;
	}

	public void setReader(Reader reader) {
		this.reader = reader;
	}




}
