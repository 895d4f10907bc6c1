/*
 * Callback that receives a single int value through onValue.
 */
package com.lanrobex.office.powerpoint;

public interface IntCallback {
	void onValue(int value);
}
