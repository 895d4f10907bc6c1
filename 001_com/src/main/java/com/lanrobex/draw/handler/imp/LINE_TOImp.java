/*
 * For each x,y pair, adds a straight line from the current point, and that point becomes the new
 * current one.
 */
package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * l x,y...: straight lines to each point.
 */
public class LINE_TOImp extends PathHandler {

	public LINE_TOImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			// Only the current point moves. The sub-path's start stays where it was, so a later
			// close still returns to it.
			lineTo(path, argument(arguments, i), argument(arguments, i + 1));
		}
	}
}
