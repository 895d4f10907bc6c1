/*
 * Property that carries a byte buffer beside the id and value kept by the base class; the buffer
 * is allocated at construction with a length equal to the value passed in, and setComplexData may
 * later replace it.
 */
package com.lanrobex.escher.record.property;

import com.lanrobex.escher.record.EscherProperty;

public class EscherComplexProperty extends EscherProperty {
	/**
	 * 这里用一个字节数组存储所有的东西，其中，实际的各种数据类型的
	 * 数据需要转嫁到具体的子类上，因为数组的type不一样导致不同的数据转换方式，所以这里就不定义
	 * 不同的变量了，还是统一用字节数组，具体的数据修改操作转移到具体的子类上，避免在这里定义一
	 * 个新的类，提供各种数据类型的字段
	 * |--------------|
	 * |array 数据    |
	 * |              |
	 * |--------------|
	 * |array header 6|
	 * |--------------|
	 * |complex data  |
	 * |--------------|
	 * 
	 * */
	public static final byte TYPE = 0x5;
	// 复杂数据区域的字节数组，长度为value
	protected byte[] complexData;

	public EscherComplexProperty(short id, int value) {
		super(id, value);
		this.complexData = new byte[value];
	}

	public EscherComplexProperty(short propertyNum, boolean isBlip, int value) {
		super(propertyNum, true, isBlip, value);
		this.complexData = new byte[value];
	}

	public byte[] getComplexData() {
		return complexData;
	}

	public void setComplexData(byte[] complexData) {
		this.complexData = complexData;
	}

	@Override
	public int getValue() {
		return this.value;
	}

	@Override
	public int getPropertySize() {
		// The size is the buffer length plus 6, so a 10-byte buffer reports 16; it follows the
		// current buffer, so after setComplexData it can differ from getValue, which still returns
		// the original value.
		return this.complexData.length + 6;
	}
}
