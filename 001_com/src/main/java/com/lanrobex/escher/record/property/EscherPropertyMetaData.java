/*
 * Holds a property's name and a one-byte type code, both changeable through setters; the
 * one-argument constructor sets the type to 0, which differs from the TYPE constants 1, 2, 3 and 5
 * declared by the property classes.
 */
package com.lanrobex.escher.record.property;

/**
 * 本类用于描述Property的元数据（名称和类型）
 * */

public class EscherPropertyMetaData {
	private String propName;
	private byte propType;

	public EscherPropertyMetaData(String propName) {
		this.propName = propName;
		this.propType = 0;
	}

	public EscherPropertyMetaData(String propName, byte propType) {
		this.propName = propName;
		this.propType = propType;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public byte getPropType() {
		return propType;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

}
