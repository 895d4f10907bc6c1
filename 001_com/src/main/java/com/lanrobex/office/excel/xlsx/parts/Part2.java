/*
 * Contract for a package part: file name, XML serialization, relationship type, part name.
 */
package com.lanrobex.office.excel.xlsx.parts;

import org.xmlpull.v1.XmlSerializer;

public interface Part2 {
	public String getFileName();
	public void serialize(XmlSerializer serializer);
	public String getRelationshipType();
	public String getPartName();
}
