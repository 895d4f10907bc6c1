package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * ar l,t,r,b,x1,y1,x2,y2: a counter-clockwise arc of the box's ellipse, starting a new sub-path.
 */
public class ARCImp extends PathHandler {

	public ARCImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			arc(path, arguments, i, true, false);
		}
	}
}
