package com.lanrobex.office.eio.hssf.record.common;

/** Text of a cell, with or without formatting runs. */
public interface RichTextString {
	String getString();
}
