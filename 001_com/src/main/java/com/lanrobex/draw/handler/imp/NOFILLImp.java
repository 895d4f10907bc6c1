/*
 * Marks the shape as unfilled in the shared descriptor.
 */
package com.lanrobex.draw.handler.imp;

import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * nf: the shape is not filled.
 */
public class NOFILLImp extends PathHandler {

	public NOFILLImp(PathDescriptor descript) {
		super(descript);
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		// ENDImp skips the fill and then clears this flag.
		descript.setNf(true);
	}
}
