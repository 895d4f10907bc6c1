/*
 * Type 4009 record wrapping one run service object, null until setTextSIRunService is called and
 * returned as the same reference.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.run.record.service.TextSIRunService;

public class TxSIStyleAtom extends RecordAtom {
	public static final short TYPE = 4009;
	private TextSIRunService textSIRunService;

	public TextSIRunService getTextSIRunService() {
		return textSIRunService;
	}

	public void setTextSIRunService(TextSIRunService textSIRunService) {
		this.textSIRunService = textSIRunService;
	}

}
