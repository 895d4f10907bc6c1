/*
 * Two gradient scaling modes: by edge or by a factor.
 */
package com.lanrobex.office.powerpoint;

public enum GradientScaleMode
{
	Edge,

	Factor;

}
