package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.zip.Inflater;

/**
 * Abstract picture data
 */
public abstract class PictureData implements Serializable {
	private byte[] data;
	protected int type;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public abstract int getSize();

	/**
	 * Returns the picture data.
	 * 
	 * @return bytes of the picture data.
	 */
	public abstract byte[] getBytes();

	/**
	 * Unknown types fall back to ".dat" here, whereas createForType rejects them; both switches
	 * must list the same codes to stay consistent.
	 */
	public static String fileExtension(int blipType) {
		String ext;
		switch (blipType) {
		case 2:
			ext = ".emf";
			break;
		case 3:
			ext = ".wmf";
			break;
		case 4:
			ext = ".pict";
			break;
		case 5:
			ext = ".jpeg";
			break;
		case 6:
			ext = ".png";
			break;
		case 7:
			ext = ".dib";
			break;
		default:
			ext = ".dat";
			break;
		}
		
		return ext;
	}

	/**
	 * Type 5, for example, yields a JpegPicture whose extension above is ".jpeg". Unsupported
	 * types throw IllegalArgumentException.
	 */
	public static PictureData createForType(int blipType) {
		PictureData obj;
		switch (blipType) {
		case 2:
			obj = new EmfPicture();
			break;
		case 3:
			obj = new WmfPicture();
			break;
		case 4:
			obj = new PictPicture();
			break;
		case 5:
			obj = new JpegPicture();
			break;
		case 6:
			obj = new PngPicture();
			break;
		case 7:
			obj = new DibPicture();
			break;
		default:
			throw new IllegalArgumentException("Unsupported picture type: "
					+ blipType);
		}
		return obj;
	}

	/** Bytes of the picture record's ids: 16, or 32 when the instance is odd. */
	protected int idLength() {
		int instance = (LittleEndianReader.readUnsignedShort(data, 0) >>> 4);
		return (instance & 1) == 1 ? 32 : 16;
	}

	/**
	 * The metafile of a metafile record: after the ids, a 34-byte header (the metafile's size,
	 * its bounds and size, the stored size, the compression, 0 for deflate) and the stored bytes.
	 */
	protected byte[] metafileBytes() {
		int pos = 8 + idLength();
		int size = LittleEndianReader.readInt(data, pos);
		int stored = Math.min(LittleEndianReader.readInt(data, pos + 28), data.length - pos - 34);
		int compression = data[pos + 32] & 0xFF;
		byte[] body = new byte[Math.max(0, stored)];
		System.arraycopy(data, pos + 34, body, 0, body.length);
		if (compression != 0) {
			return body;
		}
		Inflater inflater = new Inflater();
		inflater.setInput(body);
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(size, 64));
		byte[] buffer = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buffer, 0, n);
			}
		} catch (java.util.zip.DataFormatException e) {
			AppLog.warn("Metafile picture", e);
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}

	/** The image file of a bitmap record: the bytes after the ids and a one-byte tag. */
	protected byte[] bitmapBytes() {
		int pos = 8 + idLength() + 1;
		byte[] image = new byte[Math.max(0, data.length - pos)];
		System.arraycopy(data, pos, image, 0, image.length);
		return image;
	}
}
