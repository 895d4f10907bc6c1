/*
 * Lists three caps modes as plain constants: None, Small and All.
 */
package com.lanrobex.office.powerpoint;

public enum CapsType {
	None,
	Small,
	All;
}
