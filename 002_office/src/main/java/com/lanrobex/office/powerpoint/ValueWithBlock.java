package com.lanrobex.office.powerpoint;

/** An int value followed by a ShapeOptions block. */
public class ValueWithBlock {
	private int val = 0;
	private ShapeOptions block = new ShapeOptions();
	
	public ValueWithBlock() {
		
	}
	
	/**
	 * Returns the bytes consumed: 4 for the int plus whatever ShapeOptions.parse reports, so 4 +
	 * 18 gives 22. Each read replaces the block with a fresh one.
	 */
	public int readFrom(byte[] data, int offset) {
		int fullLen = 0;
		this.val = LittleEndianReader.readInt(data, offset);
		fullLen += 4;
		offset += fullLen;
		
		this.block = new ShapeOptions();
		fullLen += this.block.parse(data, offset);
		return fullLen;
	}
	
	public int getValue() {
		return val;
	}
	
	public void setValue(int val) {
		this.val = val;
	}

	public ShapeOptions getBlock() {
		return block;
	}
}
