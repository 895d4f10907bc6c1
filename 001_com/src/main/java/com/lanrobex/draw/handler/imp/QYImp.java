package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * qy x,y...: elliptical quadrants, the first leaving the current point along y, then alternating.
 */
public class QYImp extends PathHandler {

	public QYImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		quadrants(path, arguments, numberOfArgumentsPer, false);
	}
}
