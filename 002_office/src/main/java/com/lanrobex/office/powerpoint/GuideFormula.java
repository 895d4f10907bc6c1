/*
 * Turns one GuideType into a number from the width and height stored under the keys w and h in the
 * value map. Most types give that width or height, the shorter or longer of the two, or a fraction
 * of one of them. l and t give 0, and some types return fixed constants that ignore the size.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class GuideFormula extends Expression {
	private GuideType type;

	public GuideFormula(final GuideType type) {
		this.type = type;
	}

	@Override
	public double evaluate(final Map values) {
		double result;
		// Both sizes are unboxed before the switch, so even the constant-valued types need w and h
		// in the map. A missing key throws NullPointerException, and a value that is not a Double
		// throws ClassCastException.
		final double width = (Double) values.get("w");
		final double height = (Double) values.get("h");
		result = height;
		// result starts as height so the height-based cases divide it in place. Example with w =
		// 800 and h = 400: _ssd8 gives 50, _ls 800, _hc 400, _vc 200, _r 800 and _b 400. Every
		// enum constant has a case, so default is reached only by a constant with no case here; a
		// null type throws NullPointerException.
		switch (type) {
		case _b:
			break;
		case _hd8:
			result = result / (double) 8;
			break;
		case _ssd8:
			result = Math.min(width, result) / (double) 8;
			break;
		case _cd8:
			result = 2700000.0;
			break;
		case _wd8:
			result = width / (double) 8;
			break;
		case _hd5:
			result = result / (double) 5;
			break;
		case _wd5:
			result = width / (double) 5;
			break;
		case _5cd8:
			result = 13500000.0;
			break;
		case _hd2:
			result = result / (double) 2;
			break;
		case _ssd2:
			result = Math.min(width, result) / (double) 2;
			break;
		case _cd2:
			result = 10800000.0;
			break;
		case _hc:
			result = width / (double) 2;
			break;
		case _wd2:
			result = width / (double) 2;
			break;
		case _h:
			break;
		case _l:
			result = 0;
			break;
		case _ls:
			result = Math.max(width, result);
			break;
		case _hd4:
			result = result / (double) 4;
			break;
		case _ssd4:
			result = Math.min(width, result) / (double) 4;
			break;
		case _cd4:
			result = 5400000.0;
			break;
		case _wd4:
			result = width / (double) 4;
			break;
		case _r:
			result = width;
			break;
		case _7cd8:
			result = 18900000.0;
			break;
		case _ss:
			result = Math.min(width, result);
			break;
		case _hd6:
			result = result / (double) 6;
			break;
		case _ssd6:
			result = Math.min(width, result) / (double) 6;
			break;
		case _wd6:
			result = width / (double) 6;
			break;
		case _wd10:
			result = width / (double) 10;
			break;
		case _3cd8:
			result = 8100000.0;
			break;
		case _3cd4:
			result = 16200000.0;
			break;
		case _t:
			result = 0;
			break;
		case _vc:
			result = result / (double) 2;
			break;
		case _w:
			result = width;
			break;
		default:
			throw new IllegalStateException("ERROR : " + type);
		}
		return result;
	}

	@Override
	public String toString() {
		return String.valueOf(type);
	}

}
