package com.lanrobex.office.OOXML;

/**
 * Gives a namespace uri a fixed id, so handlers can name the namespace they expect whatever
 * prefix the document binds it to. A table of mappings ends with an entry whose uri is null.
 */
public class PrefixMapping {
	public String uri;
	public int id;

	public PrefixMapping(String uri, int id) {
		this.uri = uri;
		this.id = id;
	}
}
