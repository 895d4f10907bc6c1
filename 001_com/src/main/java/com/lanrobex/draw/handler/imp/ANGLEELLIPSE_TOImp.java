package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * ae x,y,w,h,start,sweep: a line to the start of the elliptical arc, then the arc.
 */
public class ANGLEELLIPSE_TOImp extends PathHandler {

	public ANGLEELLIPSE_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			angleEllipse(path, arguments, i, false);
		}
	}
}
