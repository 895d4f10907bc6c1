package com.lanrobex.office.explorer.swiftp;

import java.io.File;

/**
 * NLST: a listing of the names alone.
 */
public class NlstCommand extends ListCommand {

	public NlstCommand(SessionThread st, String path) {
		super(st, path);
	}

	@Override
	protected String makeLine(File file) {
		return file.getName();
	}
}
