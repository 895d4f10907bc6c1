package com.lanrobex.office.wio.compound;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Sector that contains links (indexes) of the DIFAT. Before the sector is
 * written, all its bytes are set to 0xff, since it may hold fewer than 128
 * links.
 */
public class DifatSector extends Sector {

	protected DifatSector(long offset, RandomAccessFile file, byte[] buffer)
			throws IOException {
		super(offset, file, buffer);
	}

	/**
	 * Writes one 4-byte link at the fill position. Only the first four bytes of the scratch buffer
	 * are used.
	 */
	protected void appendEntry(int sector, byte[] buffer) throws IOException {
		LittleEndian.putInt(buffer, 0, sector);

		file.seek(offset + used);
		int size = 4;
		file.write(buffer, 0, size);
		used += 4;
	}

	@Override
	protected int remaining() {
		// The last 4 bytes hold the next-sector link, so an empty sector has 508 bytes left,
		// enough for 127 links.
		return 512 - used - 4;
	}

	/**
	 * Writes the whole sector filled with 0xff bytes, ending with an end of
	 * chain marker.
	 */
	@Override
	protected void writeAll(byte[] buffer) throws IOException {
		// Fill first and then set the end marker; writeNext later overwrites the same slot.
		LittleEndian.fill(buffer);
		LittleEndian.putInt(buffer,
				512 - 4,
				-2);

		file.seek(offset);
		file.write(buffer);

	}

	/**
	 * Writes the index of the next sector into the last four bytes of this
	 * sector.
	 */
	protected void writeNext(int sector, byte[] buffer) throws IOException {
		LittleEndian.putInt(buffer, 0, sector);

		file.seek(offset + 512 - 4);
		int size = 4;
		file.write(buffer, 0, size);
	}

}
