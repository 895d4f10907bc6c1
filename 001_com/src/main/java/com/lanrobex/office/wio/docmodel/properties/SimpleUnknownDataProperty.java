/*
 * Records a block of data that is not otherwise parsed as a property, holding its type, location
 * and length. It compares such records field by field and prints them as UnknownData(type,
 * location, length).
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SimpleUnknownDataProperty extends Property {
	private static final long serialVersionUID = -3584883900929677861L;
	public static int DEFAULT_TYPE = 0;
	public static int DEFAULT_LOCATION = 0;

	static {
		DEFAULT_TYPE = 0;
		DEFAULT_LOCATION = 1000;
	}

	protected int _dataType;
	protected int _dataLocation;
	protected int _dataLength;

	public SimpleUnknownDataProperty(int dataType, int dataLocation, int dataLength) {
		_dataType = dataType;
		_dataLocation = dataLocation;
		_dataLength = dataLength;
	}

	@Override
	public boolean matches(Property p) {
		return p instanceof SimpleUnknownDataProperty ? _dataType == ((SimpleUnknownDataProperty) p)._dataType
				&& _dataLocation == ((SimpleUnknownDataProperty) p)._dataLocation
				&& _dataLength == ((SimpleUnknownDataProperty) p)._dataLength : false;
	}

	public int getDataLength() {
		return _dataLength;
	}

	public int getDataLocation() {
		return _dataLocation;
	}

	public int getDataType() {
		return _dataType;
	}

	@Override
	public String toString() {
		return "UnknownData(" + _dataType + ", " + _dataLocation + ", " + _dataLength + ")";
	}
}
