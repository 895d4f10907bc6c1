/*
 * Three strike modes: None, Single and Double.
 */
package com.lanrobex.office.powerpoint;

public enum StrikeType {
	None,
	Single,
	Double;
}
