package com.lanrobex.office.powerpoint;

import java.io.Serializable;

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
}
