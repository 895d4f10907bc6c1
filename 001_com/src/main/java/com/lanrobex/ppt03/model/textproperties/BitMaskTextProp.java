package com.lanrobex.ppt03.model.textproperties;

/**
 * A property whose value is a set of flags; each flag has its own name and bit, and the mask in
 * the style's header is all of those bits together.
 */
public class BitMaskTextProp extends TextProp {
	private String[] subPropNames;

	private int[] subPropMasks;

	private boolean[] subPropMatches;

	public BitMaskTextProp(int sizeOfDataBlock, int maskInHeader, String overallName,
			String[] subPropNames) {
		super(sizeOfDataBlock, maskInHeader, overallName);
		this.subPropNames = subPropNames;
		subPropMasks = new int[subPropNames.length];
		subPropMatches = new boolean[subPropNames.length];
		for (int i = 0; i < subPropMasks.length; i++) {
			subPropMasks[i] = 1 << i;
		}
	}

	/**
	 * The header mask is the bits of the flags that are set; a value with none set still counts
	 * as present through the whole mask.
	 */
	@Override
	public int getMaskInHeader() {
		int mask = 0;
		for (int i = 0; i < subPropMasks.length; i++) {
			if (subPropMatches[i]) {
				mask |= subPropMasks[i];
			}
		}
		return mask == 0 ? maskInHeader : mask;
	}

	@Override
	public void setValue(int value) {
		dataValue = value;
		subPropMatches = new boolean[subPropNames.length];
		for (int i = 0; i < subPropMasks.length; i++) {
			subPropMatches[i] = (value & subPropMasks[i]) != 0;
		}
	}

	public boolean getSubValue(int index) {
		return subPropMatches[index];
	}

	@Override
	public Object clone() {
		BitMaskTextProp copy = (BitMaskTextProp) super.clone();
		copy.subPropMatches = subPropMatches.clone();
		return copy;
	}
}
