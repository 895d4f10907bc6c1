/*
 * Converts between a flat child list, in which slide persist atoms are each followed by their
 * records, and a list of per-slide atom sets. getAtomSets starts a new set at each
 * SlidePersistAtom and closes the previous one. updateChildren flattens the sets back into
 * children in the same order.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.SlidePersistAtom;
import com.lanrobex.ppt03.container.record.SlideListWithText;

import java.util.ArrayList;
import java.util.Iterator;

public class SlideListWithTextService extends RecordContainerService {
	public ArrayList<SlideListWithText.SlideAtomSet> getAtomSets() {

		ArrayList<SlideListWithText.SlideAtomSet> slideList = new ArrayList<SlideListWithText.SlideAtomSet>();
		// state 0 means the previous record was a persist atom and 1 means it was something else.
		// firstPersistAtom marks that a persist atom has just been taken and its first record is
		// still pending.
		int state = 1;
		boolean firstPersistAtom = false;
		SlidePersistAtom persist = null;
		ArrayList<Record> subRecord = new ArrayList<Record>();

		for (int i = 0; i < recordContainer.getChildren().size(); i++) {
			Record record = recordContainer.getChildren().get(i);
			if (record instanceof SlidePersistAtom) {

				if (persist != null) {
					if (state == 0) {
						slideList.add(((SlideListWithText) recordContainer)
								.new SlideAtomSet(persist, new Record[0]));
					} else { // ==1
						SlideListWithText.SlideAtomSet set = ((SlideListWithText) recordContainer).new SlideAtomSet(
								persist, subRecord.toArray(new Record[0]));
						slideList.add(set);
						subRecord = new ArrayList<Record>();
					}
				}

				state = 0;
				persist = (SlidePersistAtom) record;
				firstPersistAtom = true;

			} else {
				// Records before the first persist atom are dropped. For example, children P1, A,
				// B, P2 give the sets {P1: A, B} and {P2: none}.
				if (persist != null && state == 1) {
					subRecord.add(record);

				} else if (firstPersistAtom && state == 0) {
					subRecord.add(record);
					firstPersistAtom = false;
				}

				state = 1;
			}
		}

		// The last persist atom has no successor to close its set, so its set is emitted here.
		if (persist != null) {
			if (state == 0) {
				slideList.add(((SlideListWithText) recordContainer).new SlideAtomSet(
						persist, new Record[0]));
			} else { // ==1
				SlideListWithText.SlideAtomSet set = ((SlideListWithText) recordContainer).new SlideAtomSet(
						persist, subRecord.toArray(new Record[0]));
				slideList.add(set);
			}
		}

		return slideList;
	}

	public void updateChildren(ArrayList<SlideListWithText.SlideAtomSet> atomSets) {
		ArrayList<Record> children = new ArrayList<Record>();
		for (Iterator<SlideListWithText.SlideAtomSet> iterator = atomSets.iterator(); iterator
				.hasNext();) {
			SlideListWithText.SlideAtomSet atomSet = iterator.next();

			children.add(atomSet.getSlidePersistAtom());
			Record[] records = atomSet.getSlideRecords();
			// A set whose records are null contributes only its persist atom.
			if (records != null) {
				for (int i = 0; i < records.length; i++) {
					children.add(records[i]);
				}
			}
		}
		recordContainer.setChildren(children);
	}

}
