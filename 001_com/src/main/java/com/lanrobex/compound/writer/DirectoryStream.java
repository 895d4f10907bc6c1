/*
 * Holds the directory entries converted into sectors, with their byte size and sector count; the
 * writer sets the start sector, and writeFile emits the sectors in order.
 */
package com.lanrobex.compound.writer;

import java.io.IOException;
import java.io.OutputStream;

public class DirectoryStream implements CompoundFileStream {

	private Sector[] sectors = new Sector[0];
	private int streamSize;

	private int sectorCount = 0;
	/**
	 * Stays endOfChain until the writer allocates space.
	 */
	private int sectorStart = Constraint.endOfChain;

	public DirectoryStream() {
		
	}
	/**
	 * The entries include the root entry at index 0.
	 * @param entries
	 */

	public int writeSectors(Entry[] entries){
		// An empty array keeps the current sectors, initially none, while the stream size becomes
		// 0.
		if(entries.length != 0) {
			sectors = Sector.convert(entries);
		}
		
		// 128 bytes per entry, e.g. 5 entries give 640 bytes.
		streamSize = entries.length * Constraint.entryLength;
		
		sectorCount = sectors.length;
		
		return sectorCount;
	}



	@Override
	public void writeFile(OutputStream stream) throws IOException{
		// Writes getSectorCount sectors, which writeSectors sets to the array length.
		for(int i = 0; i <  getSectorCount();i++) {
			stream.write(getSectors()[i].getData());
		}
	}



	public Sector[] getSectors() {
		return sectors;
	}



	public void setSectors(Sector[] sectors) {
		this.sectors = sectors;
	}



	public int getSectorCount() {
		return sectorCount;
	}



	public void setSectorCount(int sectorCount) {
		this.sectorCount = sectorCount;
	}



	public int getSectorStart() {
		return sectorStart;
	}



	public void setSectorStart(int sectorStart) {
		this.sectorStart = sectorStart;
	}



	public int getStreamSize() {
		return streamSize;
	}





}
