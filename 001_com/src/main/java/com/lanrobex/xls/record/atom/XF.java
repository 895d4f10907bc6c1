/*
 * Mutable holder with no logic: ifnt, ifmt and block1 to block7 are kept as raw numbers, and no
 * bit inside them is read or set here.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one XF record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class XF {
	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

	/**
	 * ifnt and ifmt are signed shorts, so an index of 33000 reads back as -32536, and ifnt &
	 * 0xFFFF restores it.
	 */
	private short ifnt;

	public short getIfnt() {
		return ifnt;
	}

	public void setIfnt(short ifnt) {
		this.ifnt = ifnt;
	}

	private short ifmt;

	public short getIfmt() {
		return ifmt;
	}

	public void setIfmt(short ifmt) {
		this.ifmt = ifmt;
	}

	private short block1;

	public short getBlock1() {
		return block1;
	}

	public void setBlock1(short block1) {
		this.block1 = block1;
	}

	private short block2;

	public short getBlock2() {
		return block2;
	}

	public void setBlock2(short block2) {
		this.block2 = block2;
	}

	private short block3;

	public short getBlock3() {
		return block3;
	}

	public void setBlock3(short block3) {
		this.block3 = block3;
	}

	private short block4;

	public short getBlock4() {
		return block4;
	}

	public void setBlock4(short block4) {
		this.block4 = block4;
	}

	private short block5;

	public short getBlock5() {
		return block5;
	}

	public void setBlock5(short block5) {
		this.block5 = block5;
	}

	/**
	 * block6 is the only int among the block fields and the rest are short, so ifnt, ifmt and the
	 * seven blocks take 2+2+5×2+4+2 = 20 bytes of value between them.
	 */
	private int block6;

	public int getBlock6() {
		return block6;
	}

	public void setBlock6(int block6) {
		this.block6 = block6;
	}

	private short block7;

	public short getBlock7() {
		return block7;
	}

	public void setBlock7(short block7) {
		this.block7 = block7;
	}

}
