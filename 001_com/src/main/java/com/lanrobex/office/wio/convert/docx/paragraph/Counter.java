/*
 * Holds a single static int, starting at zero, shared by all code that uses this class.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

public class Counter {
	static public int count = 0;
}
