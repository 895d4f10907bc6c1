/*
 * Holds lists of paragraph runs and character runs together with a text header atom; both lists
 * start empty and their getters return the same list objects, so callers append runs in place.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.run.record.CharacterRun;
import com.lanrobex.ppt03.run.record.ParagraphRun;

import java.util.ArrayList;
import java.util.List;

public class TextStyleAtom extends RecordAtom {

	/**
	 * Same value, 4001, as StyleTextPropAtom.TYPE, so the number alone does not tell the two
	 * classes apart.
	 */
	public static short TYPE = 4001;
	private List<ParagraphRun> PRuns = new ArrayList<ParagraphRun>();
	private TextHeaderAtom textHeaderAtom;
	private List<CharacterRun> CRuns = new ArrayList<CharacterRun>();

	public TextHeaderAtom getTextHeaderAtom() {
		return textHeaderAtom;
	}

	public void setTextHeaderAtom(TextHeaderAtom textHeaderAtom) {
		this.textHeaderAtom = textHeaderAtom;
	}

	public List<ParagraphRun> getPRuns() {
		return PRuns;
	}

	public void setPRuns(List<ParagraphRun> pRuns) {
		PRuns = pRuns;
	}

	public List<CharacterRun> getCRuns() {
		return CRuns;
	}

	public void setCRuns(List<CharacterRun> runs) {
		CRuns = runs;
	}
}
