/*
 * Named powers of ten, from hundreds to trillions, held by DisplayUnitValue as a display unit.
 */
package com.lanrobex.office.powerpoint;

public enum DisplayUnitScale {
	Hundreds, Thousands, TenThousands, HundredThousands, Millions, TenMillions, HundredMillions, Billions, Trillions,
}
