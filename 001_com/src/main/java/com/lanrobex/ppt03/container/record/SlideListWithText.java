package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.SlidePersistAtom;

/**
 * The list of the slides (or masters, or notes) of the document: each SlidePersistAtom is followed
 * by the text records of its slide.
 */
public class SlideListWithText extends RecordContainer {
	public static final short TYPE = 4080;

	/**
	 * One slide of the list: its persist atom and the records that follow it.
	 */
	public class SlideAtomSet {
		private SlidePersistAtom slidePersistAtom;

		private Record[] slideRecords;

		public SlideAtomSet(SlidePersistAtom slidePersistAtom, Record[] slideRecords) {
			this.slidePersistAtom = slidePersistAtom;
			this.slideRecords = slideRecords;
		}

		public SlidePersistAtom getSlidePersistAtom() {
			return slidePersistAtom;
		}

		public Record[] getSlideRecords() {
			return slideRecords;
		}
	}
}
