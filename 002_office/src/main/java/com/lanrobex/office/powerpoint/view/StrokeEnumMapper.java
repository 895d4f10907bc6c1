/*
 * Converts the model's line-join and line-cap enums to Android Paint stroke settings, mapping Flat
 * caps to BUTT. A constant not listed returns null, and a null argument throws
 * NullPointerException from the enum switch.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Paint;

import com.lanrobex.office.powerpoint.LineCap;
import com.lanrobex.office.powerpoint.LineJoin;

public class StrokeEnumMapper {
	
	public static Paint.Join toStrokeJoin(LineJoin strokeJoin) {
		Paint.Join mappedStrokeJoin = null;
		
		switch (strokeJoin) {
			case Round:
				mappedStrokeJoin = Paint.Join.ROUND; 
				break;
			case Bevel:
				mappedStrokeJoin = Paint.Join.BEVEL;
				break;
			case Miter:
				mappedStrokeJoin = Paint.Join.MITER;
				break;
			default:
		}
		
		return mappedStrokeJoin;
	}
	
	public static Paint.Cap toStrokeCap(LineCap strokeCap) {
		Paint.Cap mappedStrokeCap = null;
		
		switch (strokeCap) {
			case Round:
				mappedStrokeCap = Paint.Cap.ROUND;
				break;
			case Square:
				mappedStrokeCap = Paint.Cap.SQUARE;
				break;
			case Flat:
				mappedStrokeCap = Paint.Cap.BUTT;
				break;
			default:
				break;
		}
		
		return mappedStrokeCap;
	}
}
