/*
 * Plain holder pairing a name with start and end positions.
 */
package com.lanrobex.office.wio.convert.doc.model;

public class NamedRange {
	public int start;
	public int end;
	public String name;

}
