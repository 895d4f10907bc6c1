/*
 * Type 4010 record holding a list of run services, created empty so getTextServices is non-null
 * unless setTextServices(null) is called; the getter hands back the same list, which callers fill
 * directly.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.run.record.service.TextSIRunService;

import java.util.ArrayList;

public class TextSpecInfoAtom extends RecordAtom {
	public static final short TYPE = 4010;
	private ArrayList<TextSIRunService> textServices = new ArrayList<TextSIRunService>();

	public ArrayList<TextSIRunService> getTextServices() {
		return textServices;
	}

	public void setTextServices(ArrayList<TextSIRunService> textServices) {
		this.textServices = textServices;
	}

}
