/*
 * Holds one sector of allocation table entries; the constructor clears the sector through Sector.
 * appendEntry writes the next 4-byte entry after the used bytes, while setEntry and getEntry
 * address entry h at offset 4*(h-firstIndex). Appends must therefore start at firstIndex for the
 * two to agree. Bounds for appendEntry are checked only by callers, through endIndex.
 */
package com.lanrobex.office.wio.compound;

import com.lanrobex.office.util.ByteUtils;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A sector that holds a consecutive sequence of int entries of an allocation table,
 * covering the indices from firstIndex up to (but not including) endIndex.
 */
public class FatBlock extends Sector {
	protected long firstIndex = -1;
	protected long endIndex = -1;
	public static final int ENTRIES_PER_SECTOR = 128;
	
	protected FatBlock(long firstIndex,long blockStart,RandomAccessFile file,byte[] scratch) throws IOException{
		super(blockStart,file,scratch);
		this.firstIndex = firstIndex;
		this.endIndex = this.firstIndex+ FatBlock.ENTRIES_PER_SECTOR;
	}
	
	protected void appendEntry(int e,byte[] scratch) throws IOException{
		ByteUtils.putInt(scratch,0,e);
		file.seek(offset+used);
		file.write(scratch,0,4);
		
		used += 4;
	}
	
	protected void setEntry(int h,int s,byte[] scratch) throws IOException{
		if(h < firstIndex || h >= endIndex){
			return;
		}
		ByteUtils.putInt(scratch,0,s);
		long position = 4*(h-firstIndex);
		file.seek(position+offset);
		file.write(scratch,0,4);
	}
	
	protected int getEntry(int h,byte[] scratch) throws IOException{
		// Returns -2 outside the block's range. For firstIndex 128, h 130 reads bytes 8 to 11 and
		// decodes them low byte first.
		if(h<firstIndex || h >= endIndex){
			return -2;
		}
		long position = 4*(h-firstIndex);
		file.seek(position+offset);
		file.read(scratch,0,4);
		return ((((scratch[3] & 0xff)<<8 | (scratch[2] & 0xff))<<8 | (scratch[1] & 0xff))<<8 | (scratch[0] & 0xff));
	}
}
