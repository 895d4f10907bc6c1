/*
 * Builds the file allocation table as a list of FatBlock sectors of 128 entries each, where count
 * is the index of the next entry to append. appendSector must create the first block before
 * writeBlock or getEntry run, since both read the last block or an indexed block from entries.
 * writeBlock appends one chain entry and links the previous tail to it. When the last block is
 * full it opens a new FAT sector, plus a DIFAT sector once the header has no room left. Each call
 * returns the number of bytes it added to the file.
 */
package com.lanrobex.office.wio.compound;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class FatAllocator {
	private ArrayList entries = new ArrayList();
	protected RandomAccessFile file;
	private byte[] buffer;
	
	private DataSector current = null;
	
	private int count = 0;
	
	protected FatAllocator(RandomAccessFile file, byte[] buffer){
		this.file = file;
		this.buffer = buffer;
	}
	
	
	/**
	 * Places a new FAT sector at fatStart. Its first entry, at index count, holds tailPointer, and
	 * its second entry, which the header registers as a FAT sector, holds -3. So with count 128 on
	 * entry, entry 128 gets tailPointer, index 129 is recorded as the FAT sector and count ends at
	 * 130.
	 */
	private int addSector(long fatStart,OleHeader header,int tailPointer) throws IOException{
		int addedLen = 0;
		
		FatBlock fat = new FatBlock(this.count,fatStart,file,buffer);
		this.entries.add(fat);
		fat.appendEntry(tailPointer,buffer);
		this.count++;
		
		
		int index = this.count;
		fat.appendEntry(-3,buffer);
		this.count++;
		addedLen = 512;
		
		long difatStart = fatStart+512;
		if(!header.hasFatRoom()){
			header.addFatSector(index);
			
			// A DIFAT sector whose remaining() is used up is handed count, which is the index the
			// replacement DIFAT sector receives below, and is then dropped.
			if(this.current != null && this.current.remaining() <= 0){
				this.current.writeNextPointer(this.count, buffer);
				this.current = null;
			}
			
			// The new DIFAT sector sits right after the new FAT sector, at fatStart+512, so this
			// call adds 1024 bytes. Its own FAT entry is -4.
			if(this.current == null){
				this.current = new DataSector(difatStart,file,buffer);
				
				addedLen = 1024;
				header.addDifatSector(this.count);
				fat.appendEntry(-4,buffer);
				this.count++;
			}
			
			
			this.current.appendEntry(index, buffer);
		} else {
			header.addFatSector(index);
		}
		return addedLen;		
	}
	
	protected int writeBlock(int blockStart,OleHeader header, int oldSectorPointer, int newSectorPointer) throws IOException {
		int addedLen = 0;
		
		int lastIdx = this.entries.size()-1;
		FatBlock fat = (FatBlock)this.entries.get(lastIdx);
		
		int entryP = this.count;
		
		
		// Entry entryP always ends up holding newSectorPointer: it is either appended here or
		// written by addSector as the first entry of the new block.
		if(fat.endIndex > this.count){
			fat.appendEntry(newSectorPointer,buffer);
			this.count++;
		} else {
			addedLen += this.addSector(blockStart,header,newSectorPointer);
			lastIdx = this.entries.size()-1;
			fat = (FatBlock)this.entries.get(lastIdx);
		}
		
		if(oldSectorPointer != -1){
			int oldIdx = (int)(oldSectorPointer/FatBlock.ENTRIES_PER_SECTOR);
			
			fat = (FatBlock)this.entries.get(oldIdx);
			fat.setEntry(oldSectorPointer,entryP,buffer);
		}
		return addedLen;
	}
	
	protected int getEntry(int oldSectorPointer) throws IOException{
		
		int oldIdx = (int)(oldSectorPointer/FatBlock.ENTRIES_PER_SECTOR);
		FatBlock fat = (FatBlock)this.entries.get(oldIdx);
		
		return fat.getEntry(oldSectorPointer,buffer);
	}


	protected int getCount() {
		return count;
	}
	
	protected int appendSector(OleHeader header,int blockStart) throws IOException{
		int addedLen = 0;
		
		FatBlock fat = new FatBlock(this.count,blockStart,file,buffer);
		this.entries.add(fat);
			
		header.addFatSector(this.count);
		fat.appendEntry(-3,buffer);
		this.count++;
		addedLen = 512;
		return addedLen;	
	}
}
