package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The six bytes of a drawing group atom that follow its counts: the largest shape id handed out
 * (an int) and the number of saved drawings (a short).
 */
public class MaxIdInfo {

	private int maxShapeId;
	private short savedDrawings;

	public MaxIdInfo(byte[] data) {
		maxShapeId = LittleEndianReader.readInt(data, 0);
		savedDrawings = LittleEndianReader.readShort(data, 4);
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(maxShapeId, out);
		LittleEndianReader.writeShort(savedDrawings, out);
	}
}
