/*
 * For each group of values, adds a cubic Bezier curve with absolute points, and the curve's end
 * becomes the current point.
 */
package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * c x1,y1,x2,y2,x,y...: cubic Bezier curves.
 */
public class CUBIC_BEZ_TOImp extends PathHandler {

	public CUBIC_BEZ_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			// An offset of 0,0 keeps the points absolute, while the relative form passes the
			// current point instead.
			cubicTo(path, 0, 0, arguments, i);
		}
	}
}
