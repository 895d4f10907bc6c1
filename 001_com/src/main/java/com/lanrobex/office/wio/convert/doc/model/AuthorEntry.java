package com.lanrobex.office.wio.convert.doc.model;

/**
 * One entry of a .doc file's comment (annotation) table, as FontNameTable reads and writes it.
 */
public class AuthorEntry {
	/** The author's initials, at most nine characters. */
	public String name;
	/** Index of the author in the authors' string table. */
	public int index;
	/** Tag of the bookmark that marks the commented range, -1 when the comment has none. */
	public int value;
}
