/*
 * Scale provider returning 1.0 on both axes, so nothing is scaled.
 */
package com.lanrobex.office.powerpoint.view;

class UnitScale implements ScaleProvider {
	@Override
	public double getScaleY() {
		return 1.0;
	}

	@Override
	public double getScaleX() {
		return 1.0;
	}
}
