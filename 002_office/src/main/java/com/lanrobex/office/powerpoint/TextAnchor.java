/*
 * Three text anchor values: bot, center and top.
 */
package com.lanrobex.office.powerpoint;

public enum TextAnchor {
	bot, center, top;
}
