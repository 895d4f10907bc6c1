/*
 * Stripped record subclass that reports the fixed type identifier 6.
 */
package com.lanrobex.office.powerpoint;

public class FixedSizeRecord extends AbstractStrippedRecord {
	@Override
	public int getTypeId() {
		return 6;
	}
}
