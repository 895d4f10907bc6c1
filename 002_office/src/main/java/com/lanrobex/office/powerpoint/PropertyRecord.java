package com.lanrobex.office.powerpoint;

/**
 * A named record of document-wide properties; the document keeps one per name.
 */
public interface PropertyRecord {
	String getName();
}
