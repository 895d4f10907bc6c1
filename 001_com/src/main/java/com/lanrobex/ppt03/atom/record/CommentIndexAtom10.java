/*
 * Atom of type 12005 holding two ints, a colour index and a seed, with plain accessors.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class CommentIndexAtom10 extends RecordAtom {
	public final static short TYPE = (short) 12005;
	private int colorIndex;
	private int seed;

	public int getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public int getSeed() {
		return seed;
	}

	public void setSeed(int seed) {
		this.seed = seed;
	}
}
