/*
 * Gives positioned, little-endian reads over a POI DocumentInputStream by copying it through a
 * 512-byte block cache, optionally decrypting each block as it is loaded. Every typed reader goes
 * through read(byte[], int, int), which fills blockBuffer for the block that holds position.
 * setEncryption installs the cipher that flushCacheBlock applies to each loaded block. A logical
 * length bounds reads and end-of-file checks; setLength can shorten it and resetLength restores
 * the real stream size.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.crypto.PasswordKey;
import com.lanrobex.olewriter.OLEOutputStream2;

import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import java.io.IOException;

import org.apache.poi.poifs.filesystem.DocumentInputStream;

/**
 * Provides buffered read access to an OLE stream
 */
public class CompoundStreamReader implements StreamReader
{
	private int keyOffset;
	private PasswordKey cipher = null;
	long position = 0;
	/**
	 * Number of the 512-byte block currently in blockBuffer, or -1 when none is loaded; setting it
	 * to -1 forces the next read to load the block again.
	 */
	int cachedBlock = -1;
	byte[] blockBuffer = new byte[512];
	/**
	 * Bytes actually read into blockBuffer, which is below 512 for the stream's last block.
	 */
	int blockLength = 0;
	long length = -1;
	/** The size of the stream in the compound file. */
	private long streamLength;
	/**
	 * Shared by the fixed-size readers, so the bytes here are only valid until the next read.
	 */
	byte[] scratch = new byte[32];
	DocumentInputStream stream;

	public CompoundStreamReader(DocumentInputStream stream)
	{
		this.stream = stream;
		this.length = this.stream.available();
		this.streamLength = this.length;
	}
	
	/**
	 * The cipher is rekeyed with the block number, so each block can be decrypted on its own. In
	 * block 0 the first keyOffset bytes are left as read and only passed to skip; the rest of the
	 * block is decrypted in place.
	 */
	private void flushCacheBlock() {
		cipher.rekey(cachedBlock);
		int start = 0;
		if (cachedBlock == 0) {
			start = keyOffset;
			cipher.skip(start);
		}
		int length = blockLength - start;
		if (length > 0) {
			cipher.process(blockBuffer, start, length);
		}		
	}

	public void close() throws IOException
	{
		stream.close();
	}

	@Override
	public boolean isEof()
	{
		return position >= length;
	}

	@Override
	public byte readByte()
	throws IOException
	{
		if (read(scratch, 1) != 1)
		{
			throw new EOFStreamException();
		}
		return scratch[0];
	}

	@Override
	public byte[] readBytes(int i)
	throws IOException
	{
		byte[] ret = new byte[i];
		if (read(ret) != i)
		{
			throw new EOFStreamException();
		}
		return ret;
	}

	@Override
	public int readInt()
	throws IOException
	{
		if (read(scratch, 4) != 4)
		{
			throw new EOFStreamException();
		}
		return (scratch[0] & 0xff) | (scratch[1] & 0xff) << 8 | (scratch[2] & 0xff) << 16 | (scratch[3] & 0xff) << 24;
	}

	@Override
	public short readShort()
	throws IOException
	{
		if (read(scratch, 2) != 2)
		{
			throw new EOFStreamException();
		}
		return (short)((scratch[0] & 0xff) | (scratch[1] & 0xff) << 8);
	}

	@Override
	public String readString(int strLength, String enc) throws IOException {
		String ret = new String(readBytes(strLength), 0, strLength, enc);
		seek(OLEOutputStream2.SeekType.current, 2);
		return ret;
	}
	
	@Override
	public short readUnsignedByte()
	throws IOException
	{
		if (read(scratch, 1) != 1)
		{
			throw new EOFStreamException();
		}
		return (short)(scratch[0] & 0xff);
	}

	@Override
	public int readUnsignedShort()
	throws IOException
	{
		if (read(scratch, 2) != 2)
		{
			throw new EOFStreamException();
		}
		return (scratch[0] & 0xff) | (scratch[1] & 0xff) << 8;
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public int read(byte[] buf)
	throws IOException
	{
		return read(buf, 0, buf.length);
	}

	public int read(byte[] buf, int length) 
	throws IOException
	{
		return read(buf, 0, length);
	}

	@Override
	public int read(byte[] i, int offset, int length)
	throws IOException
	{
		if (offset + length > i.length)
		{
			throw new AssertionError();
		}
		if (offset < 0 || length < 0)
		{
			throw new AssertionError();
		}

		int destIndex = offset;
		// Example: position 1000 with 100 bytes wanted gives block 1 at offset 488. 24 bytes come
		// from block 1, then the loop moves to block 2 at offset 0 for the remaining 76.
		int currentBlock = (int)position / 512;
		int remainingInBlock = (int)position % 512;
		int remainingToRead = (int)Math.min(length, this.length - position);
		int requested = remainingToRead;

		while (remainingToRead > 0) {
			if (this.cachedBlock != currentBlock) {
				// read block into blockBuffer.
				stream.reset();
				stream.skip(currentBlock * 512);
				blockLength = stream.read(blockBuffer);
				cachedBlock = currentBlock;
				if (cipher != null) {
					flushCacheBlock();
				}
			}
	
			// When a short final block ends at or before the offset, the loop stops and the method
			// returns fewer bytes than requested.
			if (blockLength <= remainingInBlock) {
				break;
			}
			if (blockLength - remainingInBlock < remainingToRead) {
				int block = blockLength - remainingInBlock;
				System.arraycopy(blockBuffer, remainingInBlock, i, destIndex, block);
				destIndex += block;
				remainingToRead -= block;
				currentBlock++;
				remainingInBlock = 0;
			} else {
				System.arraycopy(blockBuffer, remainingInBlock, i, destIndex, remainingToRead);
				remainingToRead = 0;
			}
		}
		int readCount = requested - remainingToRead;
		position += readCount;
		return readCount;
	}

	public String readChars(int length)
			throws IOException {
		char[] chars = new char[length];
		for (int i = 0; i < length; ++i) {
			chars[i] = readChar();
		}
		return new String(chars);
	}
	
	/**
	 * Reads one UTF-16 code unit stored low byte first; readChars repeats this, consuming two
	 * bytes per character.
	 */
	public char readChar() throws IOException {
		if (read(scratch, 2) != 2)
		{
			throw new EOFStreamException();
		}
		return (char)((scratch[0] & 0xff) | (scratch[1] & 0xff) << 8);
	}
	
	@Override
	public long seek(OLEOutputStream2.SeekType lngFilePos, long cCloseActand)
	throws IOException
	{
		if (lngFilePos == OLEOutputStream2.SeekType.begin) {
			position = cCloseActand;
		} else if (lngFilePos == OLEOutputStream2.SeekType.current) {
			position += cCloseActand;
		} else {
			// Offsets from the end count from the real stream size, not from a length shortened by
			// setLength.
			position = streamLength + cCloseActand;
		}

		if (position < 0 || position > length)
		{
			return position;
		}

		return position;
	}

	/**
	 * Sets the stream length. Possibly truncating it.
	 */
	public void setLength(long length)
	{
		this.length = length;
		if (position > length)
		{
			position = length;
		}
	}

	public void resetLength()
	{
		this.length = streamLength;
	}

	/**
	 * Enables decryption with the given key, or disables it when the key is null.
	 */
	void setEncryption(PasswordKey.KeyData sharedKey, int keyOffset) throws IOException {
		// keyOffset must be 0..511. A block already in the cache is read again and decrypted.
		if (sharedKey != null) {
			if (keyOffset < 0 || keyOffset >= 512)
				throw new AssertionError();
			this.keyOffset = keyOffset;
			try {
				cipher = new PasswordKey(sharedKey);
				cachedBlock = -1;
			} catch (UnsupportedCryptographyException e) {
				throw new IOException(e);
			}
		} else {
			cipher = null;
		}
	}
}
