package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_EXTTEXTOUTA: text in one-byte characters.
 */
public class ExtTextOutARecord extends AbstractExtTextOutRecord {
	public ExtTextOutARecord() {
		super(83, false);
	}
}
