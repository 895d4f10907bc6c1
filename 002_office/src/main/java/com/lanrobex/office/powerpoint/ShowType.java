/*
 * Three presentation show modes: present, browse and kiosk.
 */
package com.lanrobex.office.powerpoint;

public enum ShowType
{
	Present,

	Browse,

	Kiosk;

}
