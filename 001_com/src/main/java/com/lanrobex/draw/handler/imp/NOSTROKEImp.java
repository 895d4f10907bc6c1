/*
 * Marks the shape as unstroked in the shared descriptor.
 */
package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * ns: the shape is not stroked.
 */
public class NOSTROKEImp extends PathHandler {

	public NOSTROKEImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		// ENDImp skips the stroke and then clears this flag.
		descript.setNs(true);
	}
}
