/*
 * Type 4003 record holding an indent level count, raw bytes, lists of paragraph and character run
 * services, and arrays of paragraph and character property collections.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;
import com.lanrobex.ppt03.run.record.service.CharacterRunService;
import com.lanrobex.ppt03.run.record.service.ParagraphRunService;

import java.util.ArrayList;

/**
 * Specifies the paragraph and character properties for the outlines in a
 * master shape.
 * 
 */
public class TxMasterStyleAtom extends RecordAtom {
	public static final short TYPE = 4003;
	/**
	 * Public bound of 5 for callers; neither setIndentLevelCount nor the style setters compare
	 * against it, so a count above 5 or arrays of another length are stored as given.
	 */
	public static final int MAX_INDENT = 5;

	private short indentLevelCount;
	private byte[] bytes;
	private ArrayList<ParagraphRunService> pruns;
	private ArrayList<CharacterRunService> cruns;
	private TextPropCollection[] paraStyles;
	private TextPropCollection[] charStyles;

	/**
	 * Only the two run lists are created here; bytes, paraStyles and charStyles stay null until
	 * set, so their getters may return null.
	 */
	public TxMasterStyleAtom() {
		pruns = new ArrayList<ParagraphRunService>();
		cruns = new ArrayList<CharacterRunService>();
	}

	public short getIndentLevelCount() {
		return indentLevelCount;
	}

	public void setIndentLevelCount(short indentLevelCount) {
		this.indentLevelCount = indentLevelCount;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public ArrayList<ParagraphRunService> getPruns() {
		return pruns;
	}

	public void setPruns(ArrayList<ParagraphRunService> pruns) {
		this.pruns = pruns;
	}

	public ArrayList<CharacterRunService> getCruns() {
		return cruns;
	}

	public void setCruns(ArrayList<CharacterRunService> cruns) {
		this.cruns = cruns;
	}

	public TextPropCollection[] getParaStyles() {
		return paraStyles;
	}

	public void setParaStyles(TextPropCollection[] paraStyles) {
		this.paraStyles = paraStyles;
	}

	public TextPropCollection[] getCharStyles() {
		return charStyles;
	}

	public void setCharStyles(TextPropCollection[] charStyles) {
		this.charStyles = charStyles;
	}
}
