/*
 * Holds the root directory entry and the container that carries the packed short sectors.
 * writeSectors packs them eight to a 512-byte sector and records the stream size, and writeFile
 * writes those sectors out.
 */
package com.lanrobex.compound.writer;

import java.io.IOException;
import java.io.OutputStream;

public class RootEntryStream implements CompoundFileStream {

	private Entry entry;
	private Sector[] sectors;
	private int sectorCount;
	private int sectorStart;
	private int streamSize;

	public RootEntryStream() {
		entry = new RootEntry();
		sectors = new Sector[0];
		sectorCount = 0;
		// -2 is the value the allocation code uses for "no sector" or end of chain.
		sectorStart = -2;
		streamSize = 0;
	}

	public int writeSectors(ShortSector[] shortSectors) {
		// An empty array keeps the current sectors (none at first), and the count is always taken
		// from what is held. Example: 10 short sectors become 2 sectors and a stream size of 640
		// bytes.
		if (shortSectors.length != 0) {
			sectors = Sector.convert(shortSectors);
		}
		sectorCount = sectors.length;
		streamSize = shortSectors.length * 64;
		return sectorCount;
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

	public Entry getEntry() {
		return entry;
	}

	public void setEntry(Entry entry) {
		this.entry = entry;
	}

	public int getStreamSize() {
		return streamSize;
	}

	public void setStreamSize(int streamSize) {
		this.streamSize = streamSize;
	}

	@Override
	public void writeFile(OutputStream stream) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			stream.write(getSectors()[i].getData());
		}
	}

}
