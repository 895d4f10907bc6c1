package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * Client anchor: the cells (or, in the short form, the rectangle) a shape is anchored to, and any bytes beyond them.
 */
public class MsofbtClientAnchor extends EscherRecordAtom {

	public static final short TYPE = (short)0xF010;

	private short field_1_flag;
	private short field_2_col1;
	private short field_3_dx1;
	private short field_4_row1;
	private short field_5_dy1;
	private short field_6_col2;
	private short field_7_dx2;
	private short field_8_row2;
	private short field_9_dy2;
	private boolean shortRecord;
	private byte[] remainingData;

	@Override
	public short getType() {
		return TYPE;
	}

	public short getField_1_flag() {
		return field_1_flag;
	}

	public void setField_1_flag(short field_1_flag) {
		this.field_1_flag = field_1_flag;
	}

	public short getField_2_col1() {
		return field_2_col1;
	}

	public void setField_2_col1(short field_2_col1) {
		this.field_2_col1 = field_2_col1;
	}

	public short getField_3_dx1() {
		return field_3_dx1;
	}

	public void setField_3_dx1(short field_3_dx1) {
		this.field_3_dx1 = field_3_dx1;
	}

	public short getField_4_row1() {
		return field_4_row1;
	}

	public void setField_4_row1(short field_4_row1) {
		this.field_4_row1 = field_4_row1;
	}

	public short getField_5_dy1() {
		return field_5_dy1;
	}

	public void setField_5_dy1(short field_5_dy1) {
		this.field_5_dy1 = field_5_dy1;
	}

	public short getField_6_col2() {
		return field_6_col2;
	}

	public void setField_6_col2(short field_6_col2) {
		this.field_6_col2 = field_6_col2;
	}

	public short getField_7_dx2() {
		return field_7_dx2;
	}

	public void setField_7_dx2(short field_7_dx2) {
		this.field_7_dx2 = field_7_dx2;
	}

	public short getField_8_row2() {
		return field_8_row2;
	}

	public void setField_8_row2(short field_8_row2) {
		this.field_8_row2 = field_8_row2;
	}

	public short getField_9_dy2() {
		return field_9_dy2;
	}

	public void setField_9_dy2(short field_9_dy2) {
		this.field_9_dy2 = field_9_dy2;
	}

	public boolean isShortRecord() {
		return shortRecord;
	}

	public void setShortRecord(boolean shortRecord) {
		this.shortRecord = shortRecord;
	}

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}


}
