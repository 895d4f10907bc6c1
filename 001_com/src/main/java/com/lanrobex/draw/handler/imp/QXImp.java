package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * qx x,y...: elliptical quadrants, the first leaving the current point along x, then alternating.
 */
public class QXImp extends PathHandler {

	public QXImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		quadrants(path, arguments, numberOfArgumentsPer, true);
	}
}
