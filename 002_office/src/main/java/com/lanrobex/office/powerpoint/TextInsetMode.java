/*
 * Two text inset modes: centered or inset.
 */
package com.lanrobex.office.powerpoint;

public enum TextInsetMode
{
	CENTER,

	INSET;

}
