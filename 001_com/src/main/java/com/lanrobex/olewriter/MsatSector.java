package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Representation of Master Sector Allocation Table sector. Class for writing
 * master sector allocation table.
 * 
 */
public class MsatSector extends Sector
{
	/**
	 * Constructor for superclass.
	 */
	protected MsatSector(long p_offset, RandomAccessFile p_file, byte[] p_buffer) throws IOException
	{
		super(p_offset, p_file, p_buffer);
	}
	
	/**
	 * Add entry at current position in OLE object. (Entry will be added right
	 * after last entry)
	 * 
	 * @param p_sector
	 *        Id of next sector in sequence.
	 * @param p_buffer
	 *        Four byte buffer for writing to file.
	 * @throws IOException
	 */
	protected void appendEntry(int p_sector, byte[] p_buffer) throws IOException
	{
		// Writes straight to the file at the next free slot. The caller must check remaining()
		// first, because nothing here stops a write over the link at 508.
		ByteArrayUtils.putInt(p_buffer, 0, p_sector);
		this.file.seek(this.offset + this.used);
		this.file.write(p_buffer, 0, 4);
		this.used += 4;
	}
	
	@Override
	protected int remaining()
	{
		// The last four bytes hold the link to the next MSAT sector, so they never count as free.
		return 512 - this.used - 4;
	}
	
	/**
	 * Write the sector to the file, filled with 0xFF and ending with the
	 * end-of-chain marker.
	 * 
	 * @throws IOException
	 */
	@Override
	protected void writeSector(byte[] p_buffer) throws IOException
	{
		// putInt at 508 needs at least 512 bytes, and the whole buffer is written, so it must be
		// exactly 512. Unused slots read as 0xFFFFFFFF.
		ByteArrayUtils.fillWithFF(p_buffer);
		ByteArrayUtils.putInt(p_buffer, 508, 0xFFFFFFFE);
		this.file.seek(this.offset);
		this.file.write(p_buffer);
	}
	
	/**
	 * Set id of next sector in MSAT sequence.
	 * 
	 * @param p_sector
	 *        Id of next sector in sequence.
	 * @param p_buffer
	 *        Four byte buffer for writing to file.
	 * @throws IOException
	 */
	protected void setChainLink(int p_sector, byte[] p_buffer) throws IOException
	{
		// Replaces the end-of-chain marker written by writeSector.
		ByteArrayUtils.putInt(p_buffer, 0, p_sector);
		this.file.seek(508 + this.offset);
		this.file.write(p_buffer, 0, 4);
	}
}
