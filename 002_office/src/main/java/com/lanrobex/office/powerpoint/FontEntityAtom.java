package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FontEntityAtom extends AtomRecord {
	
	private byte[] faceNameBytes;
	private byte charset;
	private byte flags;
	private byte outPrecision;
	private byte clipPrecision;
	private String faceName;

	public FontEntityAtom() {
		super();
		setVersion((short) 0);
		setType((short) 4023);
		setLength(68);
		faceNameBytes = new byte[32 * 2];
	}

	public FontEntityAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		faceNameBytes = new byte[32 * 2];
        System.arraycopy(source, start+8+0, faceNameBytes, 0, faceNameBytes.length);
        charset = source[start+8+32*2];
        flags = source[start+8+32*2+1];
        outPrecision = source[start+8+32*2+2];
        clipPrecision = source[start+8+32*2+3];
        faceName = readFaceName();
	}


	/**
	 * Returns the record instance, which holds the font index.
	 */
	public short getCharset() {
		return getInstance();
	}

	public void setFontIndex(int index) {
		setInstance(index);
	}

	public String readFaceName() {
		int i = 0;
		while (i < faceNameBytes.length) {
			if (faceNameBytes[i] == 0 && faceNameBytes[i+1] == 0) {
				try {
					return new String(faceNameBytes, 0, i, "UTF-16LE");
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e.getMessage() ,e);
				}
			} else {
				i += 2;
			}
		}
		return null;
	}

	public void setFaceName(String faceName) {
		if (!faceName.endsWith("\u0000")) {
			faceName += "\u0000";
		}
		if (faceName.length() > 32) {
			throw new RuntimeException("The length of the font name, including null termination, must not exceed 32 characters");
		}
		try {
			byte[] temp = faceName.getBytes("UTF-16LE");
			System.arraycopy(temp, 0, faceNameBytes, 0, temp.length);
			this.faceName = readFaceName();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public byte getCharSetByte() {
		return charset;
	}

	public void setCharSetByte(byte charset) {
		this.charset = charset;
	}

	public boolean isItalic() {
		return (flags & 1) != 0;
	}

	public void setItalic(boolean isItalic) {
		flags = isItalic ? (byte) (flags | 1) : (byte) (flags & 0xfffffffe);
	}

	public void setOutPrecision(byte outPrecision) {
		this.outPrecision = outPrecision;
	}

	public boolean isEmbedded() {
		return (outPrecision & 4) != 0;
	}

	public short getPitch() {
		return (short) (clipPrecision & 3);
	}

	public short getFamily() {
		return (short) (clipPrecision & 240);
	}

	public void setClipPrecision(byte clipPrecision) {
		this.clipPrecision = clipPrecision;
	}

	public String getFaceNameString() {
		return faceName;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		out.write(faceNameBytes);
		out.write(charset);
		out.write(flags);
		out.write(outPrecision);
		out.write(clipPrecision);
	}
}
