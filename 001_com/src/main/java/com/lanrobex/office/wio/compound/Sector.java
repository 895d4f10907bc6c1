package com.lanrobex.office.wio.compound;

import com.lanrobex.office.util.ByteUtils;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A top level class for a sector of data (as defined in the OLE Compound File standard), this Sector knows where it is in
 * the underlying file and can read and write at the appropriate offsets.
 * 
 * Sectors are 512 bytes in size.
 */
public class Sector {
	protected RandomAccessFile file;
	protected long offset;
	protected int used;
	public static final int SECTOR_SIZE = 512;
	/**
	 * Zero-fills the sector on disk. writeAll writes scratch.length bytes, so scratch should be
	 * SECTOR_SIZE long.
	 */
	protected Sector(long offset,RandomAccessFile file,byte[] scratch) throws IOException{
		this.offset = offset;
		this.file = file;
		this.used = 0;
		this.writeAll(scratch);
	}
	
	/**
	 * Opens an existing sector without touching its content. used starts at 0, and callers
	 * position it with setUsed.
	 */
	protected Sector(long offset,RandomAccessFile file){
		this.offset = offset;
		this.file = file;
		this.used = 0;
	}
	
	/**
	 * Writes up to one sector of data and pads the rest of the sector.
	 */
	protected Sector(long blockStart,RandomAccessFile file,byte[] scratch,byte[] dataHolder,int begin,int max) throws IOException{
		this.file = file;
		this.offset = blockStart;
		if(max > Sector.SECTOR_SIZE){
			max = Sector.SECTOR_SIZE;
		}
		this.used = this.writeData(dataHolder, begin, max);
		// Padding starts right after the written data. Example: max 100 writes 100 bytes and then
		// 412 zero bytes, so scratch needs at least 412 bytes.
		if(max < Sector.SECTOR_SIZE){
			ByteUtils.clear(scratch);
			file.seek(this.offset +used);
			this.file.write(scratch,0,Sector.SECTOR_SIZE-max);
		}
	}

	protected int remaining(){
		return SECTOR_SIZE - this.used;
	}
	protected int getUsed(){
		return used;
	}
	
	protected void writeAll(byte[] scratch) throws IOException{
		ByteUtils.clear(scratch);
		this.file.seek(this.offset);
		this.file.write(scratch);
	}

	protected void setUsed(int i) {
		this.used = i;
	}
	
	protected int writeData(byte[] dataHolder,int begin,int max) throws IOException{
		// Writes are clipped to the room left, so the return value may be less than max. Callers
		// loop on it.
		int chunk = this.remaining();
		if(chunk < max){
			max = chunk;
		}
		
		this.file.seek(this.offset+this.used);
		this.file.write(dataHolder, begin, max);
		this.used += max;
		return max;
	}
	
}
