package com.lanrobex.office.wio.convert.doc;

/**
 * Source ids of the SimpleUnknownDataProperty values that the .doc importer keeps: where the bytes
 * that the model does not decode lie.
 */
public class UnknownDataIds {
	/** The bytes lie in the Data stream of the .doc file that was read. */
	public static final int DOC_DATA = 1;
}
