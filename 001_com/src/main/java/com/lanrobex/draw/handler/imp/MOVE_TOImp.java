/*
 * Starts a sub-path at each x,y pair, setting both the current and the start point.
 */
package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * m x,y: starts a new sub-path at the point.
 */
public class MOVE_TOImp extends PathHandler {

	public MOVE_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			// Each pair resets the start, so with several pairs a later close returns to the last
			// one.
			moveTo(path, argument(arguments, i), argument(arguments, i + 1));
		}
	}
}
