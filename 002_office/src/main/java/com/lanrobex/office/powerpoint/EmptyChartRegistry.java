/*
 * Chart registry whose isNullRegistry flag makes accepts reject every value.
 */
package com.lanrobex.office.powerpoint;

class EmptyChartRegistry extends ChartRecordRegistry {

	@Override
	public boolean isNullRegistry() {
		return true;
	}

}
