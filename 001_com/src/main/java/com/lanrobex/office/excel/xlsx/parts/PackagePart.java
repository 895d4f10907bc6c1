package com.lanrobex.office.excel.xlsx.parts;

/**
 * A part of the .xlsx package: its file name in its folder and the type of the relationship
 * that points at it.
 */
public interface PackagePart {
	public String getFileName();

	public String getRelationshipType();
}
