/*
 * Wraps one named user stream. The constructor builds its directory entry (type 2) and splits the
 * bytes into storage blocks: 64-byte short sectors below 4096 bytes, 512-byte sectors otherwise.
 * The constructor always leaves one of the two arrays empty. writeFile writes only the 512-byte
 * sectors, so for a short stream it writes nothing.
 */
package com.lanrobex.compound.writer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * this class is used for OLE 2 stream objects, except root entry. <br>
 * streams smaller than 4096 bytes are stored in short sectors.
 * </p>
 */
public class UserStream implements CompoundFileStream {

	private Entry entry = new Entry();

	private int sectorStart;

	private int streamSize;

	private Sector[] sectors;

	private int sectorCount;

	private ShortSector[] shortSectors;

	private int shortSectorCount;

	public UserStream(String objectName, byte[] stream) {
		super();
		this.entry.setEntryName(objectName);
		this.entry.setEntryType(2);
		// Stays -2 until a start position is assigned.
		this.sectorStart = -2;
		this.streamSize = stream.length;
		// Example: 4095 bytes give 64 short sectors and no sectors; 4096 bytes give 8 sectors and
		// no short sectors.
		if (streamSize < 4096) {
			sectors = new Sector[0];
			sectorCount = 0;
			shortSectors = ShortSector
					.convert(stream, stream.length);
			shortSectorCount = shortSectors.length;
		} else {
			shortSectors = new ShortSector[0];
			shortSectorCount = 0;
			sectors = Sector.convert(stream, stream.length);
			sectorCount = sectors.length;
		}
	}

	public Sector[] getSectors() {
		return sectors;
	}

	public void setSectors(Sector[] sectors) {
		this.sectors = sectors;
	}

	public ShortSector[] getShortSectors() {
		return shortSectors;
	}

	public void setShortSectors(ShortSector[] shortSectors) {
		this.shortSectors = shortSectors;
	}

	public Entry getEntry() {
		return entry;
	}

	public void setEntry(Entry entry) {
		this.entry = entry;
	}

	public int getSectorStart() {
		return sectorStart;
	}

	public void setSectorStart(int sectorStart) {
		this.sectorStart = sectorStart;
	}

	public int getSectorCount() {
		return sectorCount;
	}

	public void setSectorCount(int sectorCount) {
		this.sectorCount = sectorCount;
	}

	public int getShortSectorCount() {
		return shortSectorCount;
	}

	public void setShortSectorCount(int shortSectorCount) {
		this.shortSectorCount = shortSectorCount;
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
