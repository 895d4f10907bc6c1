package com.lanrobex.office.wio.docmodel.properties;

/**
 * A piece of a source part that the model keeps unread: its kind (see the importer's unknown
 * data types) and the byte range where the importer stored it in its data file. Held in an
 * UnknownDataArrayProperty so that the exporter can write it back as it was.
 */
public class UnknownDataElement extends SimpleUnknownDataProperty implements IArrayPropertyElement {

	private static final long serialVersionUID = 1L;

	public UnknownDataElement(int dataType, int offset, int length) {
		super(dataType, offset, length);
	}

	public int getType() {
		return _dataType;
	}

	public int getOffset() {
		return _dataLocation;
	}

	public int getLength() {
		return _dataLength;
	}

	public int getSize() {
		return _dataLength;
	}
}
