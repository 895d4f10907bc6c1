/*
 * Reads and writes a 16-byte record of type 0xf00a holding a width and a height, with the image
 * format carried in the header's instance field and mapped to a MIME type by BlipMimeTypes. The
 * flag helpers test bits of the height value, not a separate field.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class ImageBlipRecord extends Record2 {

    @Keep
    public static final short TYPE = (short) 0xf00a;

    private int width;
    private int height;
    private short format;
    private String mimeType;

    public ImageBlipRecord() {
    }

    /**
     * The format is stored as the header instance, and the length is fixed at 8 for the two int
     * fields; the no-argument constructor sets neither and leaves them to parse.
     */
    public ImageBlipRecord(short format) {
    	this.setVersion((short)2);
    	this.setInstance(format);
        this.setRecordType(TYPE);
        this.setLength(8);

        this.format = format;
        this.mimeType = BlipMimeTypes.getMimeType(this.format);
    }

    @Override
    public int parse(byte[] bytes, int offset, RecordFactory3 recordFactory) {
        int pos = offset;
        this.readHeader(bytes, pos);
        pos += 8;

        // Only width and height are read; parse trusts the fixed layout and ignores the length
        // field from the header.
        this.width = LittleEndianReader.readInt(bytes, pos);
        pos += 4;

        this.height = LittleEndianReader.readInt(bytes, pos);
        pos += 4;

        // the image format is stored in the record instance
        this.format = this.getInstance();
        this.mimeType = BlipMimeTypes.getMimeType(this.format);

        return pos - offset;
    }

    @Override
    public short getRecordType() {
        return TYPE;
    }

    @Override
    public int getRecordSize() {
        // 8 header bytes plus two 4-byte ints.
        return 16;
    }

    public int getWidth() {
        return width;
    }
	
    public void setWidth(int width) {
		this.width = width;
	}

    /**
     * Tests bits of the height; with height 0xC2, flags 0x2, 0x40 and 0x80 all report true.
     */
    public boolean hasFlag(int flag) {
        return (this.getHeight() & flag) != 0;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Reads the header instance rather than the format field, so a later setInstance changes this
	 * result while getMimeType keeps the type from construction or parse.
	 */
	public short getFormat() {
        return this.getInstance();
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isFlag2Set() {
        return hasFlag(0x2);
    }

    public boolean isFlag64Set() {
        return hasFlag(0x40);
    }

    public boolean isFlag128Set() {
        return hasFlag(0x80);
    }

	@Override
	public int write(byte[] data, int offset) {
		int pos = offset;

		// Write record header
		LittleEndianReader.writeShort(data, pos, this.getOptions());
		pos += 2;
		LittleEndianReader.writeShort(data, pos, this.getRecordType());
		pos += 2;
		// Writes 8 as the body length, matching the two ints that follow.
		LittleEndianReader.writeInt(data, pos, this.getRecordSize() - 8);
		pos += 4;

		
		// Write property data
		LittleEndianReader.writeInt(data, pos, this.width);
		pos += 4;

		LittleEndianReader.writeInt(data, pos, this.height);
		pos += 4;

		return pos - offset;
	}	

}
