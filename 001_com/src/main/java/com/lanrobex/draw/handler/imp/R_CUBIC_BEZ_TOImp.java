package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * v dx1,dy1,dx2,dy2,dx,dy...: cubic Bezier curves with points relative to the current one.
 */
public class R_CUBIC_BEZ_TOImp extends PathHandler {

	public R_CUBIC_BEZ_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			cubicTo(path, descript.getCurrentX(), descript.getCurrentY(), arguments, i);
		}
	}
}
