/*
 * Two vertical alignment values: bot and top.
 */
package com.lanrobex.office.powerpoint;

public enum VerticalAlign {
	bot, top;
}
