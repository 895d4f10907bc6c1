/*
 * Shared constants for the layout: sector sizes, special SIDs, entry types and colours, and byte
 * offsets within a 128-byte directory entry.
 */
package com.lanrobex.compound.writer;

public class Constraint {

	public static final byte noIndex = (byte)0xFF;
	/**
	 * 76 + 109 * 4 = 512, so the header is filled exactly.
	 */
	public static final int sidSumInHeader = 109;

	/**
	 * 31 characters plus a terminator at 2 bytes each is 64 bytes, where the name size field
	 * starts.
	 */
	public static final int maxEntryNameSize = 31;

	public static final int sectorSize = 512;

	public static final int entryLength = 128;

	/**
	 * Special SID values; freeSID also marks absent links in Entry.
	 */
	public static final int satSID = -3;
	public static final int msatSID = -4;
	public static final int freeSID = -1;
	public static final int endOfChain = -2;
	
	/**
	 * Matches the 0x1000 cutoff written at header offset 56.
	 */
	public static final int standardStreamSize = 4096;
	
	/**
	 * 512 / 4 = 128 SIDs per sector.
	 */
	public static final int sidPerSector = 128;
	/**
	 * 512 / 64 = 8 short sectors per sector.
	 */
	public static final int shortSectorPerSector = 8;

	public static final int shortSectorSize = 64;
	
	/**If the entry isn't used, the others are set into 0x00**/
	public static final byte defaultFill = (byte)0x00;
	
	public static final int TYPE_EMPTY = 0x00;
	public static final int TYPE_USER_STORAGE = 0x01;
	public static final int TYPE_USER_STREAM = 0x02;
	public static final int TYPE_LOCK_BYTES = 0x03;
	public static final int TYPE_PROPERTY = 0x04;
	public static final int TYPE_ROOT_STORAGE = 0x05;
	
	public static final int COLOR_RED = 0x00;
	public static final int COLOR_BLACK = 0x01;
	
	public static final int nameSizeOffset = 64;
	public static final int entryTypeOffset = 66;
	public static final int entryColorOffset = 67;
	public static final int leftDIDOffset = 68;
	public static final int rightDIDOffset = 72;
	public static final int childRootDIDOffset = 76;
	public static final int streamSizeOffset = 120;
	/**
	 * The start sector sits at 116, before the stream size at 120.
	 */
	public static final int startSectorIDOffset = 116;
}
