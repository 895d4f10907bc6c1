package com.lanrobex.office.OOXML;

/**
 * One xmlns declaration met while reading: its uri, the id the reader gave it and its prefix,
 * kept with the trailing colon ("w:"), or "" for the default namespace.
 */
public class NamespaceBinding {
	public String uri;
	public int id;
	private String prefix = "";

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = (prefix == null || prefix.length() == 0) ? "" : prefix + ":";
	}
}
