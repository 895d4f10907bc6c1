/*
 * Holds one chart value and a flag that turns true once a value is assigned.
 */
package com.lanrobex.office.excel.chart;

public class DataPoint {

	public boolean valid = false;
	public double value = 0.0;

	public DataPoint() {
	}

	public DataPoint(double value) {
		this.value = value;
		this.valid = true;
	}

	public void setValue(double value) {
		this.value = value;
		this.valid = true;
	}
	
}
