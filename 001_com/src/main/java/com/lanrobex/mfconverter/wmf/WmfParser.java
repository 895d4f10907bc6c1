package com.lanrobex.mfconverter.wmf;

import android.graphics.Rect;

import com.lanrobex.mfconverter.render.AbstractStreamReader;
import com.lanrobex.mfconverter.render.GraphicsObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a WMF whose first four bytes MetaFileConverter has read already: either the key of a
 * placeable header (which gives the bounds) or, with a legacy header, the start of the standard
 * header. Each record comes back as a WmfRecord holding its parameters.
 */
public class WmfParser extends AbstractStreamReader<GraphicsObject, WmfHeader> {
	private static final int SET_WINDOW_ORG = 0x020B, SET_WINDOW_EXT = 0x020C;
	private boolean legacyHeader;
	private boolean ended;

	public WmfParser(InputStream stream) {
		super(stream, true);
	}

	public void setLegacyHeader(boolean legacyHeader) {
		this.legacyHeader = legacyHeader;
	}

	@Override
	public WmfHeader readHeader() throws IOException {
		Rect bounds = null;
		if (!legacyHeader) {
			readWord(); // handle
			int left = readSignedShort(), top = readSignedShort(), right = readSignedShort(), bottom = readSignedShort();
			bounds = new Rect(left, top, right, bottom);
			bounds.sort();
			readBytes(8); // units per inch, reserved, checksum
			readBytes(4); // type and header size of the standard header
		}
		int version = readWord();
		readBytes(12); // size, number of objects, largest record, unused
		if (bounds == null || bounds.isEmpty()) {
			bounds = findWindow();
		}
		return new WmfHeader(version, bounds);
	}

	/**
	 * Looks ahead, without consuming them, at the first records for the window's origin and
	 * extent; the picture's bounds are then that window, or empty if none is set.
	 */
	private Rect findWindow() throws IOException {
		InputStream in = getStream();
		Rect window = new Rect();
		if (!in.markSupported()) {
			return window;
		}
		in.mark(4096);
		int read = 0;
		int x = 0, y = 0;
		while (read < 4000) {
			byte[] head = new byte[6];
			if (in.read(head) != 6) {
				break;
			}
			int words = (head[0] & 0xff) | (head[1] & 0xff) << 8 | (head[2] & 0xff) << 16 | (head[3] & 0xff) << 24;
			int function = (head[4] & 0xff) | (head[5] & 0xff) << 8;
			if (function == 0 || words < 3 || words * 2 > 4000 - read) {
				break;
			}
			byte[] params = new byte[words * 2 - 6];
			if (in.read(params) != params.length) {
				break;
			}
			read += words * 2;
			if (function == SET_WINDOW_ORG && params.length >= 4) {
				y = (short) ((params[0] & 0xff) | params[1] << 8);
				x = (short) ((params[2] & 0xff) | params[3] << 8);
			} else if (function == SET_WINDOW_EXT && params.length >= 4) {
				int h = (short) ((params[0] & 0xff) | params[1] << 8);
				int w = (short) ((params[2] & 0xff) | params[3] << 8);
				window.set(x, y, x + w, y + h);
				window.sort();
				break;
			}
		}
		in.reset();
		return window;
	}

	/** Returns null after the last record. */
	@Override
	public GraphicsObject readRecord() throws IOException {
		if (ended) {
			return null;
		}
		int first = readRaw();
		if (first == -1) {
			return null;
		}
		long words = first | readUnsignedByte() << 8 | readUnsignedByte() << 16 | (long) readUnsignedByte() << 24;
		int function = readUInt16();
		if (words < 3 || words > Integer.MAX_VALUE / 2) {
			throw new IOException("bad WMF record size " + words);
		}
		byte[] params = readBytes((int) words * 2 - 6);
		if (function == 0) {
			ended = true;
			return new WmfRecord.End();
		}
		return new WmfRecord(function, params);
	}
}
