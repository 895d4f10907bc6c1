/*
 * Keeps the 512-byte header at the start of the file up to date as sectors are added. writeHeader
 * lays down the template and the 0xff fill, after which each add and set method writes one 4-byte
 * field at its fixed offset. Every field write saves and restores the file pointer, so the
 * caller's sector writes continue where they were. writeHeader rewrites all 512 bytes, so it must
 * come before the other calls or their values are lost. The fields cache counts and first-sector
 * indices, with -2 meaning a first pointer is not set yet.
 */
package com.lanrobex.office.wio.compound;

import com.lanrobex.office.util.ByteUtils;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Manages the header of an OLE compound file: the FAT, mini FAT and DIFAT
 * sector counts, the first sector pointers and the DIFAT entries held in the
 * header.
 */
public class OleHeader {
	static final boolean DEBUG = false;

	public static final int SECTOR_SIZE = 512;
	public static final int HEADER_SIZE = 512;
	public static final int MINI_SECTOR_SIZE = 64;

	protected static final int MINI_STREAM_CUTOFF = 4096;
	
	
	protected OleHeader(RandomAccessFile file) {
		if (file == null) {
			throw new AssertionError();
		}
		this.file = file;
	}

	// Byte offsets of the header fields in the file.
	private static final int DIFAT_COUNT_OFFSET = 72;
	private static final int FIRST_DIFAT_OFFSET = 68;
	private static final int ROOT_DIR_OFFSET = 48;
	private static final int FAT_COUNT_OFFSET = 44;
	private static final int DIFAT_ARRAY_OFFSET = 76;
	/**
	 * Since 76 + 109*4 = 512, the header's DIFAT array fills the rest of the header.
	 */
	private static final int HEADER_DIFAT_LENGTH = 109;
	private static final int MINI_FAT_COUNT_OFFSET = 64;
	private static final int FIRST_MINI_FAT_OFFSET = 60;

	// Initial header bytes; the rest of the header is filled with 0xff.
	private byte[] headerTemplate = {(byte)0xd0,(byte)0xcf,(byte)0x11,(byte)0xe0,(byte)0xa1,(byte)0xb1,(byte)0x1a,(byte)0xe1
			,0,0,0,0
			,0,0,0,0
			,0,0,0,0
			,0,0,0,0
			,(byte) 0x21, 0, (byte) 0x03, 0
			,(byte) 0xfe, (byte) 0xff,(byte) 0x09, 0
			,(byte) 0x06, 0, 0, 0
			,0,0,0,0
			,0,0,0,0
			,0,0,0,0
			,(byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff
			,0, 0, 0, 0
			,0, (byte) 0x10, 0, 0
			,(byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff
			,0, 0, 0, 0
			,(byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff
			,0, 0, 0, 0
			,0, 0, 0, 0
	};
	
	
	private int fatCount = 0;
	private int miniFatCount = 0;
	private int difatCount = 0;
	private int firstFatSector = 0;
	private int rootDir = -2;
	private int firstDifat = -2;
	private int firstMiniFat = -2;

	private byte[] scratch = new byte[4];

	private RandomAccessFile file;

	/**
	 * The first DIFAT sector added also becomes the header's first DIFAT pointer.
	 */
	protected void addDifatSector(int sectorIndex) throws IOException {
		long currentPointer = this.file.getFilePointer();

		if (this.firstDifat == -2) {
			this.setFirstDifat(sectorIndex);
		}

		this.difatCount++;
		this.file.seek(DIFAT_COUNT_OFFSET);
		ByteUtils.putInt(scratch, 0, this.difatCount);
		this.file.write(scratch);

		this.file.seek(currentPointer);
	}

	protected void addFatSector(int sectorIndex) throws IOException{
		long fp = this.file.getFilePointer();
		if(this.fatCount == 0){
			this.firstFatSector = sectorIndex;
		}
		// Room is judged before the increment, so the 109th FAT sector still gets a header slot:
		// with fatCount 108, its index goes to offset 76 + 108*4 = 508. The 110th only updates the
		// count and must be recorded elsewhere, as FatAllocator does in a DIFAT sector.
		boolean hasRoom = this.hasFatRoom();
		this.fatCount++;
		
		this.file.seek(FAT_COUNT_OFFSET);
		ByteUtils.putInt(this.scratch, 0, this.fatCount);
		this.file.write(this.scratch);
		
		if(hasRoom){
			
			this.file.seek(DIFAT_ARRAY_OFFSET+(this.fatCount-1)*4);
			ByteUtils.putInt(this.scratch,0,sectorIndex);
			this.file.write(this.scratch);	
			
			this.file.seek(fp);
		} else {
			this.file.seek(fp);
		}
		
	}

	/**
	 * The first mini FAT sector added also becomes the header's first mini FAT pointer.
	 */
	protected void addMiniFatSector(int sectorIndex) throws IOException {
		long currentPointer = this.file.getFilePointer();

		if (this.firstMiniFat == -2) {
			this.setFirstMiniFat(sectorIndex);
		}

		this.miniFatCount++;

		this.file.seek(MINI_FAT_COUNT_OFFSET);
		ByteUtils.putInt(scratch, 0, this.miniFatCount);
		this.file.write(scratch);
		this.file.seek(currentPointer);
	}

	/**
	 * True while fewer than 109 FAT sectors are registered, that is, while a header DIFAT slot is
	 * free.
	 */
	protected boolean hasFatRoom(){
		return (this.fatCount<HEADER_DIFAT_LENGTH);
	}
	protected int getSectorSize(){
		return HEADER_SIZE;
	}

	protected void setFirstDifat(int sectorIndex) throws IOException {
		long currentPointer = this.file.getFilePointer();
		this.file.seek(FIRST_DIFAT_OFFSET);
		ByteUtils.putInt(scratch, 0, sectorIndex);
		this.file.write(scratch);
		this.file.seek(currentPointer);
		this.firstDifat = sectorIndex;
	}

	protected void setRootDir(int sectorIndex) throws IOException {
		long currentPointer = this.file.getFilePointer();
		this.file.seek(ROOT_DIR_OFFSET);
		ByteUtils.putInt(scratch, 0, sectorIndex);
		this.file.write(scratch);
		this.file.seek(currentPointer);
		this.rootDir = sectorIndex;
	}

	protected void setFirstMiniFat(int sectorIndex) throws IOException {
		long currentPointer = this.file.getFilePointer();
		this.file.seek(FIRST_MINI_FAT_OFFSET);
		ByteUtils.putInt(this.scratch, 0, sectorIndex);
		this.file.write(this.scratch);
		this.file.seek(currentPointer);
		this.firstMiniFat = sectorIndex;
	}

	protected void writeHeader() throws IOException {
		byte[] holder = new byte[HEADER_SIZE];
		System.arraycopy(headerTemplate, 0, holder, 0, headerTemplate.length);
		
		// Bytes past the template, including any header DIFAT slots it does not cover, become
		// 0xff, so those slots read as -1 until addFatSector fills them. The file pointer is left
		// at 512, just past the header.
		Arrays.fill(holder, headerTemplate.length, holder.length,
				(byte) -1);
		this.file.seek(0);
		this.file.write(holder);
	}
}
