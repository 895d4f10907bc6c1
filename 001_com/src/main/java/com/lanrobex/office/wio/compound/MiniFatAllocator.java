/*
 * Builds the mini allocation table in FatBlock sectors in the same way as FatAllocator. Each of
 * its own sectors is recorded in the main FAT through FatAllocator.writeBlock and chained via
 * lastSector, the FAT index of the newest mini FAT sector, which is -1 before the first.
 * appendSector must run before writeBlock, which reads the last block. Each method returns the
 * bytes it added to the file, including any sectors the FAT added.
 */
package com.lanrobex.office.wio.compound;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class MiniFatAllocator {
	private ArrayList entries = new ArrayList();
	protected RandomAccessFile file;
	private byte[] buffer;
	
	private int count = 0;
	private int lastSector = -1;
	
	protected MiniFatAllocator(RandomAccessFile file, byte[] buffer){
		this.file = file;
		this.buffer = buffer;
	}
	
	private int addSector(long minifatStart,FatAllocator fat,OleHeader header,int tailPointer)throws IOException {
		int addedLen = 0;
		
		FatBlock  minifat= new FatBlock(this.count,minifatStart,this.file,buffer);
		this.entries.add(minifat);
		minifat.appendEntry(tailPointer,buffer);
		this.count++;
		
		
		// Read before writeBlock, the FAT count is the index the new mini FAT sector's entry
		// receives. writeBlock marks that entry -2 and links the previous mini FAT sector to it.
		// Any FAT sector it has to add goes right after this one, at minifatStart+512.
		int fatCounter = fat.getCount();
		long ofatpos = 512+minifatStart;
		addedLen = 512;
		addedLen += fat.writeBlock((int)ofatpos, header, this.lastSector, -2);
		
		this.lastSector = fatCounter;
		header.addMiniFatSector(this.lastSector);
		
		
		return (int) addedLen;
	}
	
	protected int writeBlock(int blockStart,FatAllocator fat,OleHeader header, int newSectorPointer) throws IOException {
		int addedLen = 0;
		
		int lastIdx = this.entries.size()-1;
		FatBlock minifat = (FatBlock)this.entries.get(lastIdx);
		
		int entryP = this.count;
		
		// Entry entryP becomes -2 to end the chain. When newSectorPointer is not -1, that entry is
		// then pointed at entryP: count 10 with newSectorPointer 9 gives entry 10 = -2 and entry 9
		// = 10.
		if(minifat.endIndex > this.count){
			minifat.appendEntry(-2,buffer);
			this.count++;
		} else {
			addedLen += this.addSector(blockStart,fat,header,-2);
			lastIdx = this.entries.size()-1;
			minifat = (FatBlock)this.entries.get(lastIdx);
		}
		
		if(newSectorPointer != -1){
			int oldIdx = (int)(newSectorPointer/FatBlock.ENTRIES_PER_SECTOR);
			minifat = (FatBlock)this.entries.get(oldIdx);
			minifat.setEntry(newSectorPointer,entryP,buffer);
		}
		return addedLen;
	}
	protected int getCount() {
		return count;
	}
	protected int appendSector(FatAllocator fat,OleHeader header,int minifatStart) throws IOException{
		FatBlock  minifat= new FatBlock(this.count,minifatStart,this.file,buffer);
		this.entries.add(minifat);
		
		int fatCounter = fat.getCount();
		
		int ofatpos = 512+minifatStart;
		
		int addedLen = fat.writeBlock(ofatpos, header, -1, -2);
		this.lastSector = fatCounter;
		
		header.addMiniFatSector(this.lastSector);
		
		
		return 512 + addedLen; 
	}
	
	protected boolean isEmpty(){
		return (this.lastSector == -1);
	}
}
