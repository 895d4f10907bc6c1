package com.lanrobex.office.wio.compound;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;

/**
 * Entry of the directory. Writes itself to the file.
 */
public class DirectoryEntry {
	protected static final byte COLOR_BLACK = 1;
	protected static final byte COLOR_RED = 0;
	/**
	 * 128-byte entries, so four fit in one 512-byte sector.
	 */
	protected static final int ENTRY_SIZE = 128;
	protected static final byte TYPE_INVALID = 0;
	protected static final byte TYPE_LOCKBYTES = 3;
	protected static final byte TYPE_PROPERTY = 4;
	protected static final byte TYPE_ROOT = 5;
	protected static final byte TYPE_STORAGE = 1;
	protected static final byte TYPE_STREAM = 2;

	protected int child;
	protected byte[] buffer;
	protected RandomAccessFile file;
	protected int leftSibling;
	protected long offset;
	protected String name;
	protected int rightSibling;

	protected int size;
	protected byte type;

	/**
	 * Creates a directory entry and writes it to the file.
	 * 
	 * @param name
	 *            Name of the entry
	 * @param streamSize
	 *            Size of the stream (0 if its a storage)
	 * @param type
	 *            Type of the entry
	 * @throws InvalidParameterException
	 *             - name is null or longer than 31 characters
	 */
	protected DirectoryEntry(long offset, RandomAccessFile file, String name,
			int streamSize, byte type, byte[] buffer)
			throws InvalidParameterException, IOException {
		if (name != null && name.length() < 32) {
			this.offset = offset;
			this.file = file;
			this.name = name;
			this.size = streamSize;
			this.type = type;

			leftSibling = -1;
			rightSibling = -1;
			child = -1;

			this.buffer = buffer;

			// The entry is written at once with no links. The setters below then patch single
			// fields in place.
			writeEntry();

		} else {
			throw new InvalidParameterException();
		}
	}

	/**
	 * Compares the name with declared. Longer always means larger; otherwise
	 * default string comparison
	 */
	protected int compareName(DirectoryEntry entry) {
		if (name.length() > entry.name.length()) {
			return 1;
		} else if (name.length() < entry.name.length()) {
			return -1;
		} else {
			return name.compareTo(entry.name);
		}
	}

	/**
	 * Compare with string 'other'. Same semantics as compareTo() in the interface.
	 */
	protected int compareName(String other) {
		if (name.length() > other.length()) {
			return 1;
		} else if (name.length() < other.length()) {
			return -1;
		} else {
			return name.compareTo(other);
		}
	}

	protected int entrySize() {
		return ENTRY_SIZE;
	}

	/**
	 * Layout: 0–63 holds the UTF-16LE name padded with zeros, 64 the name size, 66 the type, 67
	 * the color, 68/72/76 the left, right and child links, 116 the start sector and 120 the size.
	 */
	protected void serialize(byte[] buffer) {
		// write name
		char entryCharToInsert;
		int i = 0;
		int length = name.length();
		int needed = 0;
		while (i < length) {
			entryCharToInsert = name.charAt(i);
			LittleEndian.putChar(buffer, needed, entryCharToInsert);

			++i;
			needed += 2;
		}

		while (i < 32) {
			LittleEndian.putShort(buffer, needed, (short) 0);

			++i;
			needed += 2;
		}

		// size of the name in bytes
		LittleEndian.putShort(buffer,
				64,
				(short) ((length + 1) * 2)); // PLUS TERMINATING ZERO

		// entry type
		buffer[66] = type;

		// Color: black
		buffer[67] = 1;

		LittleEndian.putInt(buffer,
				68,
				leftSibling);
		LittleEndian.putInt(buffer,
				72,
				rightSibling);
		LittleEndian.putInt(buffer,
				76,
				child);

		// clear the rest of the entry
		for (i = 80; i < ENTRY_SIZE; i++) {
			buffer[i] = 0;
		}
		// start sector = end of chain
		LittleEndian.putInt(buffer,
				116,
				-2);
	}

	/**
	 * Assembles the four bytes in little-endian order and restores the caller's file position.
	 */
	protected int readStartSector() throws IOException {
		long toBack = file.getFilePointer();

		file.seek(offset
				+ 116);
		file.read(buffer, 0, 4);

		int sid = 0;
		sid = buffer[3] & 0xff;
		sid = (sid << 8) | (buffer[2] & 0xff);
		sid = (sid << 8) | (buffer[1] & 0xff);
		sid = (sid << 8) | (buffer[0] & 0xff);

		file.seek(toBack);

		return sid;
	}

	/**
	 * The file position is saved and restored so that callers can keep writing sequentially. The
	 * shared buffer is overwritten.
	 */
	protected void writeEntry() throws IOException {
		long position = file.getFilePointer();

		file.seek(offset);
		serialize(buffer);

		int number = ENTRY_SIZE;
		file.write(buffer, 0, number);

		file.seek(position);
	}

	/**
	 * Each setter overwrites the first four bytes of the shared buffer.
	 */
	protected void setChild(int sid) throws IOException {
		long currentPos = file.getFilePointer();

		file.seek(offset + 76);

		LittleEndian.putInt(buffer, 0, sid);

		file.write(buffer, 0, 4);

		file.seek(currentPos);

		child = sid;
	}

	protected void setLeftSibling(int sid) throws IOException {
		long currentPos = file.getFilePointer();
		file.seek(offset + 68);

		LittleEndian.putInt(buffer, 0, sid);
		file.write(buffer, 0, 4);

		file.seek(currentPos);

		leftSibling = sid;
	}

	protected void setRightSibling(int sid) throws IOException {
		long currentPos = file.getFilePointer();
		file.seek(offset + 72);

		LittleEndian.putInt(buffer, 0, sid);
		file.write(buffer, 0, 4);

		file.seek(currentPos);

		rightSibling = sid;
	}

	protected void setStartSector(int sid) throws IOException {
		long currentPos = file.getFilePointer();
		file.seek(offset
				+ 116);

		LittleEndian.putInt(buffer, 0, sid);
		file.write(buffer, 0, 4);

		file.seek(currentPos);
	}

	protected void setStreamSize(int size) throws IOException {
		long currentPos = file.getFilePointer();
		file.seek(offset + 120);

		LittleEndian.putInt(buffer, 0, size);
		file.write(buffer, 0, 4);

		file.seek(currentPos);
	}
}
