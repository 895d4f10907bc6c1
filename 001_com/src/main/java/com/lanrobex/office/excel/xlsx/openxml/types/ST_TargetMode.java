/*
 * Two target modes whose names match the XML text exactly; EnumParser.parseEnum also accepts other
 * letter cases.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

public enum ST_TargetMode
{
	Internal,
	External;
}
