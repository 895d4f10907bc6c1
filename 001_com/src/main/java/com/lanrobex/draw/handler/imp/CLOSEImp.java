package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * x: closes the sub-path back to its start point.
 */
public class CLOSEImp extends PathHandler {

	public CLOSEImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		path.close();
		setCurrent(descript.getStartX(), descript.getStartY());
	}
}
