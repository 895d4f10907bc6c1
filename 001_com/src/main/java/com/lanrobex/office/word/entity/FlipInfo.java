/*
 * Holds a single flip state (none, vertical or horizontal), which starts as none and goes back to
 * none on reset.
 */
package com.lanrobex.office.word.entity;

/**
 * 翻转类型
 */
public class FlipInfo {
	/** none / vertical / horizontal */
	private FlipType flipType;

	public FlipInfo() {
		reset();
	}

	public void reset() {
		flipType = FlipType.NONE_FLIP;
	}

	public boolean isNoFlip() {
		return (flipType == FlipType.NONE_FLIP);
	}

	public FlipType getFlipType() {
		return flipType;
	}

	public void setFlipType(FlipType flipType) {
		this.flipType = flipType;
	}

	@Override
	public String toString() {
		// Calls toString on the stored value, so it throws if setFlipType was given null.
		return String.format("mFlipType[%s]", flipType.toString());
	}

	/** none / vertical / horizontal */
	public enum FlipType {
		NONE_FLIP, VERTICAL_FLIP, HORIZONTAL_FLIP
	}
}
