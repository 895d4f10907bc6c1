package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * t dx,dy: starts a new sub-path at the point relative to the current one.
 */
public class R_MOVE_TOImp extends PathHandler {

	public R_MOVE_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			moveTo(path, descript.getCurrentX() + argument(arguments, i), descript.getCurrentY() + argument(arguments, i + 1));
		}
	}
}
