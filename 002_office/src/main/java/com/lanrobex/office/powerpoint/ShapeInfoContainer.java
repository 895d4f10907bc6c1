package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShapeInfoContainer extends RecordContainer {

	private RectAtom2 rect;
	private OutlineContainer extAtom;

	public ShapeInfoContainer() {
		super();
		setVersion((short) 0xF);
		setRecordType(RECORD_TYPE_GROUP_INFO);

		rect = new RectAtom2();
		addChild(rect);
	}

	public ShapeInfoContainer(byte[] bytes, int offset, int len) {
		super();

		readHeader(bytes, offset);

		List<BaseRecord> records = new ArrayList<BaseRecord>();

		rect = new RectAtom2(bytes, offset + 0 + 8, 24);
		records.add(rect);

		// an outline container follows the rect atom only when its first value is 1
		if (1 == rect.getLeft()) {
			extAtom = new OutlineContainer(bytes, offset + 24 + 8,
					Math.min(getLength(), len - 8) - 24);
			records.add(extAtom);
		} else {
			extAtom = null;
		}

		children = records
				            .toArray(new BaseRecord[records.size()]);
	}

	/** The record's instance, which says which slot of its ShapeContainer3 it fills. */
	public short getShapeType() {
		return getInstance();
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_GROUP_INFO = (short) -3803;
}
