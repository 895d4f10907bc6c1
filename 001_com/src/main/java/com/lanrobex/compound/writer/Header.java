/*
 * Builds the 512-byte header image in the constructor: signature, fixed fields, default counts and
 * starts, and a prefilled MSAT area. Each setter writes both the field and the matching bytes at a
 * fixed offset, so getData reflects the latest values. CompoundFileWriter calls the setters once
 * all allocation is done, then writes getData first.
 */
package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;

public class Header {
	
	/**
	 * Differs from Constraint.defaultFill (0x00); the constructor uses this one only for the MSAT
	 * area.
	 */
	private static final byte defaultFill = (byte)0xFF;
	private static final int headerSize = 512;
	public static final int msatOffset = 76;
	private byte[] compoundHeaderID = new byte[] { (byte) 0xD0, (byte) 0xCF,
			0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };
	
	/**
	 * 2^9 = 512 and 2^6 = 64, matching Constraint.sectorSize and shortSectorSize.
	 */
	private int shortSectorShift = 0x06, sectorShift = 0x09;
		
	private int satCount = 0;
	
	private int directoryEntryStreamStart = Constraint.endOfChain;
	
	private int standardStreamSize = 0x1000;
	
	private int ssatStart = Constraint.endOfChain, ssatCount = 0;
	
	private int msatStart = Constraint.endOfChain, msatCount = 0;
	
	private byte[] data;

	public Header() {
		data = new byte[headerSize];
		System.arraycopy(compoundHeaderID, 0, data, 0,
				compoundHeaderID.length);
		NumUtil.fill(Constraint.defaultFill, data, 8, 8 * 2);//8,16
		data[24] = 0x3b;
		data[25] = 0x00;
		data[26] = 0x03;
		data[27] = 0x00;
		data[28] = (byte) 0xfe;
		data[29] = (byte) 0xff;
		NumUtil.putTwoBytes(sectorShift, data, 30);
		NumUtil.putTwoBytes(shortSectorShift, data, 32);

		NumUtil.fill(Constraint.defaultFill, data, 34, 6 + 4);//34,44

		// Defaults go to the same offsets the setters overwrite later.
		NumUtil.putFourBytes(satCount, data, 44);
		NumUtil.putFourBytes(directoryEntryStreamStart, data, 48);

		NumUtil.fill(Constraint.defaultFill, data, 52, 4);

		NumUtil.putFourBytes(standardStreamSize, data, 56);

		NumUtil.putFourBytes(ssatStart, data, 60);
		NumUtil.putFourBytes(ssatCount, data, 64);

		NumUtil.putFourBytes(msatStart, data, 68);
		NumUtil.putFourBytes(msatCount, data, 72);

		// Four 0xFF bytes read as the int -1, which is freeSID, so unused MSAT slots show as free.
		NumUtil.fill(defaultFill, data, msatOffset, headerSize);//76-512
	}
	
	public int getSatCount() {
		return satCount;
	}
	/**
	 * Field and byte image are kept in step; both must change together.
	 */
	public void setSatCount(int satCount) {
		NumUtil.putFourBytes(satCount, data, 44);
		this.satCount = satCount;
	}
	public int getDirectoryEntryStreamStart() {
		return directoryEntryStreamStart;
	}
	public void setDirectoryEntryStreamStart(int directoryEntryStreamStart) {
		NumUtil.putFourBytes(directoryEntryStreamStart, data, 48);
		this.directoryEntryStreamStart = directoryEntryStreamStart;
	}
	public int getStandardStreamSize() {
		return standardStreamSize;
	}
	public void setStandardStreamSize(int standardStreamSize) {
		NumUtil.putFourBytes(standardStreamSize, data, 56);
		this.standardStreamSize = standardStreamSize;
	}
	public int getSsatStart() {
		return ssatStart;
	}
	public void setSsatStart(int ssatStart) {
		NumUtil.putFourBytes(ssatStart, data, 60);
		this.ssatStart = ssatStart;
	}
	public int getSsatCount() {
		return ssatCount;
	}
	public void setSsatCount(int ssatCount) {
		NumUtil.putFourBytes(ssatCount, data, 64);
		this.ssatCount = ssatCount;
	}
	public int getMsatStart() {
		return msatStart;
	}
	public void setMsatStart(int msatStart) {
		NumUtil.putFourBytes(msatStart, data, 68);
		this.msatStart = msatStart;
	}
	public int getMsatCount() {
		return msatCount;
	}
	public void setMsatCount(int msatCount) {
		NumUtil.putFourBytes(msatCount, data, 72);
		this.msatCount = msatCount;
	}
	public byte[] getData() {
		return data;
	}
	/**
	 * Later setters write into the new array, but the fields are not re-read from it.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	
	

}
