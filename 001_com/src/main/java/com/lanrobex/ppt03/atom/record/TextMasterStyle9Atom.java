/*
 * Type 4013 record holding two int flag words, a level and a list of paragraph run services.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.run.record.service.ParagraphRun9Service;

import java.util.ArrayList;
import java.util.List;

public class TextMasterStyle9Atom extends RecordAtom {
	public static final short TYPE = 4013;
	private int paraFlag;
	private int charFlag;
	private short level;
	/**
	 * Starts as an empty list, so getPruns gives a non-null list unless setPruns(null) was called;
	 * the getter returns this same list, so callers add runs to it directly.
	 */
	private List<ParagraphRun9Service> pruns = new ArrayList<ParagraphRun9Service>();

	public int getParaFlag() {
		return paraFlag;
	}

	public void setParaFlag(int paraFlag) {
		this.paraFlag = paraFlag;
	}

	public int getCharFlag() {
		return charFlag;
	}

	public void setCharFlag(int charFlag) {
		this.charFlag = charFlag;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public List<ParagraphRun9Service> getPruns() {
		return pruns;
	}

	public void setPruns(List<ParagraphRun9Service> pruns) {
		this.pruns = pruns;
	}

}
