package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * al x,y,w,h,start,sweep: an elliptical arc that starts a new sub-path.
 */
public class ANGLEELLIPSEImp extends PathHandler {

	public ANGLEELLIPSEImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		for (int i = 0; i + numberOfArgumentsPer <= arguments.length; i += numberOfArgumentsPer) {
			angleEllipse(path, arguments, i, true);
		}
	}
}
