/*
 * Top-level container of record type 1000 that holds the document atom, environment, drawing
 * group, external object list, raw bytes and a list of SlideListWithText containers. The three
 * lookup methods scan that list from the start and return the first entry whose instance is 1, 0
 * or 2, or null when no entry matches.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.DocumentAtom;

import java.util.ArrayList;

public class Document extends RecordContainer {

	public static final short TYPE = 1000;

	private DocumentAtom documentAtom;
	private Environment environment;
	private PPDrawingGroup ppDrawingGroup;

	private ArrayList<SlideListWithText> slideListWithTextList;

	private ExObjList exObjList;

	/**
	 * Raw bytes given to setRemainingData, returned as the same array.
	 */
	private byte[] remainingData;

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}

	public DocumentAtom getDocumentAtom() {
		return documentAtom;
	}

	public void setDocumentAtom(DocumentAtom documentAtom) {
		this.documentAtom = documentAtom;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	public PPDrawingGroup getPpDrawingGroup() {
		return ppDrawingGroup;
	}

	public void setPpDrawingGroup(PPDrawingGroup ppDrawingGroup) {
		this.ppDrawingGroup = ppDrawingGroup;
	}

	public ArrayList<SlideListWithText> getSlideListWithTextList() {
		return slideListWithTextList;
	}

	public void setSlideListWithTextList(
			ArrayList<SlideListWithText> slideListWithTextList) {
		this.slideListWithTextList = slideListWithTextList;
	}

	/**
	 * Replaces only index 0 of the existing list, so the list must already be set and non-empty. A
	 * null list throws NullPointerException and an empty one throws IndexOutOfBoundsException.
	 */
	public void setSlideListWithTextList(
			SlideListWithText slideListWithTextList) {
		this.slideListWithTextList.set(0, slideListWithTextList);
	}

	public ExObjList getExObjList() {
		return exObjList;
	}

	public void setExObjList(ExObjList exObjList) {
		this.exObjList = exObjList;
	}

	/**
	 * @return the first SlideListWithText with instance 1 (masters), or null
	 */
	public SlideListWithText getMasterSlideListWithText() {
		SlideListWithText result = null;
		// The list must be set, since a null list throws NullPointerException; an empty list
		// yields null. Example: for instances [0, 1, 1] the loop stops at index 1 and returns that
		// entry.
		for (int i = 0; i < this.slideListWithTextList.size(); i++) {
			if (slideListWithTextList.get(i).getInstance() == 1) {
				result = slideListWithTextList.get(i);
				break;
			}
		}
		return result;

	}

	public SlideListWithText getSlideSlideListWithText() {
		SlideListWithText result = null;
		// Same first-match scan for instance 0; for instances [1, 0, 0] it returns index 1.
		for (int i = 0; i < this.slideListWithTextList.size(); i++) {
			if (slideListWithTextList.get(i).getInstance() == 0) {
				result = slideListWithTextList.get(i);
				break;
			}
		}
		return result;
	}

	public SlideListWithText getNotesSlideListWithText() {
		SlideListWithText result = null;
		for (int i = 0; i < this.slideListWithTextList.size(); i++) {
			// Same first-match scan for instance 2; it returns null if no entry has that instance.
			if (slideListWithTextList.get(i).getInstance() == 2) {
				result = slideListWithTextList.get(i);
				break;
			}
		}
		return result;
	}

}
