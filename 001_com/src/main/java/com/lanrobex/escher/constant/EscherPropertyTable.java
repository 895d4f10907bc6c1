package com.lanrobex.escher.constant;

import org.apache.poi.ddf.EscherProperties;
import org.apache.poi.ddf.EscherPropertyMetaData;

/**
 * Names and value types of the escher shape properties, by property number; the table itself is
 * POI's, its types are given here as EscherPropertyType codes.
 */
public final class EscherPropertyTable {

	private EscherPropertyTable() {
	}

	public static String getPropertyName(short propertyId) {
		return EscherProperties.getPropertyName((short) (propertyId & 0x3FFF));
	}

	public static byte getPropertyType(short propertyId) {
		switch (EscherProperties.getPropertyType((short) (propertyId & 0x3FFF))) {
		case EscherPropertyMetaData.TYPE_BOOLEAN:
			return EscherPropertyType.TYPE_BOOLEAN;
		case EscherPropertyMetaData.TYPE_RGB:
			return EscherPropertyType.TYPE_RGB;
		case EscherPropertyMetaData.TYPE_SHAPEPATH:
			return EscherPropertyType.TYPE_SHAPEPATH;
		case EscherPropertyMetaData.TYPE_SIMPLE:
			return EscherPropertyType.TYPE_SIMPLE_DEFAULT;
		case EscherPropertyMetaData.TYPE_ARRAY:
			return EscherPropertyType.TYPE_ARRAY;
		default:
			return EscherPropertyType.TYPE_DEFAULT;
		}
	}
}
