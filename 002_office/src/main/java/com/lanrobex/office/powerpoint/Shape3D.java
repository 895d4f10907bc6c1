/*
 * Bar shapes for 3D charts; BarChartOptions falls back to Box.
 */
package com.lanrobex.office.powerpoint;

public enum Shape3D {
	Cone,          // 0
	ConeToMax,     // 1
	Box,           // 2
	Cylinder,      // 3
	Pyramid,       // 4
	PyramidToMaximum  // 5
}
