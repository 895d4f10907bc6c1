package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * r dx,dy...: straight lines, each point relative to the one before.
 */
public class R_LINE_TOImp extends PathHandler {

	public R_LINE_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			lineTo(path, descript.getCurrentX() + argument(arguments, i), descript.getCurrentY() + argument(arguments, i + 1));
		}
	}
}
