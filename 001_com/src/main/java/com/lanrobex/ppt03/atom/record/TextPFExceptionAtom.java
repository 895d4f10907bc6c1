/*
 * Type 4005 record pairing a paragraph length with one paragraph run service.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.run.record.service.ParagraphRunService;

/**
 * Specifies the paragraph properties that are different than the properties of
 * the paragraph's outline.
 * 
 */
public class TextPFExceptionAtom extends RecordAtom {
	public static final short TYPE = 4005;
	private short paraLength;
	private ParagraphRunService run;
	/**
	 * Public and true by default, so it can be changed either through setLeng or by direct field
	 * access; both paths write the same value.
	 */
	public boolean leng = true;

	public short getParaLength() {
		return paraLength;
	}

	public void setParaLength(short paraLength) {
		this.paraLength = paraLength;
	}

	public ParagraphRunService getRun() {
		return run;
	}

	public void setRun(ParagraphRunService run) {
		this.run = run;
	}

    public boolean isLeng() {
        return leng;
    }

    public void setLeng(boolean leng) {
        this.leng = leng;
    }

}
