/*
 * Kinds of document the office code tells apart, with OTHER for the rest.
 */
package com.lanrobex.office.powerpoint;

public enum DocumentType {
	WORD,
	EXCEL,
	POWERPOINT,
	OTHER,
}
