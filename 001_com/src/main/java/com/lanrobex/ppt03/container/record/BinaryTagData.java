/*
 * Holds one record of type 5003 as plain references to the document, handout, main master, notes
 * and slide objects, plus an Escher client-data atom. Each getter returns exactly what its setter
 * last stored, and a reference that is never set stays null. Unlike the other records here, it
 * derives from PositionDependentRecord rather than RecordContainer.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.escher.record.atom.MsofbtClientData;

/**
 * BinaryTagData 归档对象
 * 
 */
public class BinaryTagData extends PositionDependentRecord {

	public static final short TYPE = 5003;

	private Document document;

	private HandOut handout;

	private MainMaster mainMaster;

	private Notes notes;

	private Slide slide;

	/**
	 * This is the only Escher-side reference; the other five fields are containers from this
	 * package.
	 */
	private MsofbtClientData msofbtClientData;

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public HandOut getHandOut() {
		return handout;
	}

	public void setHandOut(HandOut handout) {
		this.handout = handout;
	}

	public MainMaster getMainMaster() {
		return mainMaster;
	}

	public void setMainMaster(MainMaster mainMaster) {
		this.mainMaster = mainMaster;
	}

	public Notes getNotes() {
		return notes;
	}

	public void setNotes(Notes notes) {
		this.notes = notes;
	}

	public Slide getSlide() {
		return slide;
	}

	public void setSlide(Slide slide) {
		this.slide = slide;
	}

	public MsofbtClientData getMsofbtClientData() {
		return msofbtClientData;
	}

	public void setMsofbtClientData(MsofbtClientData msofbtClientData) {
		this.msofbtClientData = msofbtClientData;
	}

}
