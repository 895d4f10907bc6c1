package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * wa l,t,r,b,x1,y1,x2,y2: a line to the arc's start, then the clockwise arc.
 */
public class CLOCKWISE_ARC_TOImp extends PathHandler {

	public CLOCKWISE_ARC_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			arc(path, arguments, i, false, true);
		}
	}
}
