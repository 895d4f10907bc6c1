/*
 * For each group of x1,y1,x,y values, adds a quadratic Bezier curve with the control point x1,y1
 * that ends at x,y.
 */
package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * qb x1,y1,x,y...: quadratic Bezier curves.
 */
public class QUAD_BEZ_TOImp extends PathHandler {

	public QUAD_BEZ_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			path.quadTo(argument(arguments, i), argument(arguments, i + 1), argument(arguments, i + 2), argument(arguments, i + 3));
			// Only the end point becomes current. The control point is not kept.
			setCurrent(argument(arguments, i + 2), argument(arguments, i + 3));
		}
	}
}
