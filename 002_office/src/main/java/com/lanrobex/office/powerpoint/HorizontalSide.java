/*
 * Package-private choice between a left side and a right side.
 */
package com.lanrobex.office.powerpoint;

enum HorizontalSide {
	Left, Right
}
