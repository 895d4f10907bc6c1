package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_EXTTEXTOUTW: text in UTF-16 characters.
 */
public class ExtTextOutWRecord extends AbstractExtTextOutRecord {
	public ExtTextOutWRecord() {
		super(84, true);
	}
}
