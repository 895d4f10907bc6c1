/*
 * Builds a small CHM image in memory and writes it to a file in one step. The add and entry calls
 * collect each directory name with its section, offset and length in two parallel lists, while
 * file bodies for section 0 are appended to one growing buffer whose size at the moment of adding
 * becomes the file's offset. compressed stores the control data, the reset table and the caller's
 * LZX stream as ordinary section-0 files, so an entry that names section 1 refers to offsets in
 * the decompressed data. write adds the section name list, lays every collected entry into a
 * single directory chunk, derives the header fields from the sizes, and emits header, directory
 * and section 0 in that order. LzxBits separately packs bit fields into the word layout that
 * compressed expects.
 */
package com.lanrobex.office.chm.parser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes small CHM files for the tests: an ITSF v3 header, one PMGL directory chunk, the
 * uncompressed section 0, and an MSCompressed section whose LZX stream the caller gives.
 */
public class ChmBuilder {
	/**
	 * Index i of this list and of places describe the same entry; write emits them in insertion
	 * order, without sorting.
	 */
	private final List<String> names = new ArrayList<String>();
	private final List<int[]> places = new ArrayList<int[]>(); // section, offset, length
	/**
	 * Bodies of every section-0 file, back to back in add order; the compressed stream and the
	 * section name list are stored here too.
	 */
	private final ByteArrayOutputStream section0 = new ByteArrayOutputStream();

	/** Adds a file to the uncompressed section 0. */
	public ChmBuilder add(String name, byte[] data) {
		// The offset is taken before the bytes are appended, so the first file lands at 0 and a
		// file of 8 bytes moves the next one to 8; an empty body gets an offset and a length of 0.
		return entry(name, 0, addToSection0(data), data.length);
	}

	public ChmBuilder add(String name, String text) {
		// The length stored is the UTF-8 byte count, not the character count.
		return add(name, text.getBytes(StandardCharsets.UTF_8));
	}

	/** Names a file that lies at offset..offset+length of the decompressed MSCompressed section. */
	public ChmBuilder entry(String name, int section, int offset, int length) {
		// Duplicates are not checked; adding a name twice writes two directory entries.
		names.add(name);
		places.add(new int[] { section, offset, length });
		return this;
	}

	/**
	 * Adds the MSCompressed section: its LZX stream (window 2^16, reset every 2 frames) and the
	 * length that it decompresses to.
	 */
	public ChmBuilder compressed(byte[] lzx, int uncompressedLength) {
		// Each of the three tables below is added to section 0 through add, so they take their
		// offsets from wherever section 0 has grown to.
		ByteArrayOutputStream control = new ByteArrayOutputStream();
		writeInt(control, 6);
		control.write('L');
		control.write('Z');
		control.write('X');
		control.write('C');
		writeInt(control, 2); // version
		writeInt(control, 2); // reset interval
		writeInt(control, 2); // window size: 2 x 32 KB
		writeInt(control, 1); // windows per reset
		writeInt(control, 0);
		add("::DataSpace/Storage/MSCompressed/ControlData", control.toByteArray());
		ByteArrayOutputStream reset = new ByteArrayOutputStream();
		writeInt(reset, 2);
		writeInt(reset, 1);
		writeInt(reset, 8);
		// The final zero long of this table sits at byte 0x28 (four ints, then three longs), the
		// same value as this int.
		writeInt(reset, 0x28);
		writeLong(reset, uncompressedLength);
		writeLong(reset, lzx.length);
		writeLong(reset, 0x8000);
		writeLong(reset, 0);
		add("::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable",
				reset.toByteArray());
		// The stream is stored as is; its decompressed length only reaches the reader through the
		// reset table above.
		add("::DataSpace/Storage/MSCompressed/Content", lzx);
		return this;
	}

	public File write(File file) throws IOException {
		// Added here rather than by the caller, so every image has it, and it must come before the
		// directory is laid out; a second write on the same builder appends another copy.
		ByteArrayOutputStream nameList = new ByteArrayOutputStream();
		String[] sections = { "Uncompressed", "MSCompressed" };
		writeShort(nameList, 0);
		writeShort(nameList, sections.length);
		for (String s : sections) {
			writeShort(nameList, s.length());
			for (char c : s.toCharArray()) {
				writeShort(nameList, c);
			}
			writeShort(nameList, 0);
		}
		add("::DataSpace/NameList", nameList.toByteArray());

		// Every entry must fit in this one chunk: with the 20-byte chunk header, entries beyond
		// 0x1000 - 20 = 4076 bytes make free negative, and the padding array below throws.
		int chunkSize = 0x1000;
		ByteArrayOutputStream entries = new ByteArrayOutputStream();
		// Each entry is the name length and the UTF-8 name, then section, offset and length, all
		// as variable-length integers.
		for (int i = 0; i < names.size(); i++) {
			byte[] name = names.get(i).getBytes(StandardCharsets.UTF_8);
			writeEncInt(entries, name.length);
			entries.write(name, 0, name.length);
			for (int v : places.get(i)) {
				writeEncInt(entries, v);
			}
		}
		ByteArrayOutputStream dir = new ByteArrayOutputStream();
		// The ITSP header is 4 + 12 * 4 + 16 + 4 * 4 = 84 bytes, which is 0x54, the second value
		// in the array.
		dir.write("ITSP".getBytes(StandardCharsets.US_ASCII), 0, 4);
		int[] itsp = { 1, 0x54, 0x0a, chunkSize, 2, 1, -1, 0, 0, -1, 1, 0x409 };
		for (int v : itsp) {
			writeInt(dir, v);
		}
		dir.write(new byte[16], 0, 16);
		writeInt(dir, 0x54);
		writeInt(dir, -1);
		writeInt(dir, -1);
		writeInt(dir, -1);
		// Padding the entries with free zero bytes makes the PMGL chunk exactly chunkSize long.
		int free = chunkSize - 20 - entries.size();
		dir.write("PMGL".getBytes(StandardCharsets.US_ASCII), 0, 4);
		writeInt(dir, free);
		writeInt(dir, 0);
		writeInt(dir, -1);
		writeInt(dir, -1);
		dir.write(entries.toByteArray(), 0, entries.size());
		dir.write(new byte[free], 0, free);

		// The header proper is 0x60 bytes up to the five longs; the 0x18 bytes after them (two
		// ints, the file size and two ints) follow it, so the directory starts at 0x78 = 120.
		int headerLength = 0x60, section0Length = 0x18;
		long dirOffset = headerLength + section0Length;
		long contentOffset = dirOffset + dir.size();
		// Section 0 follows the directory directly, so its start is the content offset and its end
		// is the end of the file.
		long fileSize = contentOffset + section0.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("ITSF".getBytes(StandardCharsets.US_ASCII), 0, 4);
		writeInt(out, 3);
		writeInt(out, headerLength);
		writeInt(out, 1);
		writeInt(out, 0);
		writeInt(out, 0x409);
		out.write(new byte[32], 0, 32);
		writeLong(out, headerLength);
		writeLong(out, section0Length);
		writeLong(out, dirOffset);
		writeLong(out, dir.size());
		writeLong(out, contentOffset);
		writeInt(out, 0x01FE);
		writeInt(out, 0);
		writeLong(out, fileSize);
		writeInt(out, 0);
		writeInt(out, 0);
		out.write(dir.toByteArray(), 0, dir.size());
		out.write(section0.toByteArray(), 0, section0.size());
		// The whole image is built in memory first and written with one call.
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(out.toByteArray());
		fos.close();
		return file;
	}

	private int addToSection0(byte[] data) {
		// Returns the position the data starts at, i.e. the buffer size before appending.
		int offset = section0.size();
		section0.write(data, 0, data.length);
		return offset;
	}

	private static void writeEncInt(ByteArrayOutputStream out, int value) {
		// Writes 7 bits per byte, most significant group first, with the high bit set on all but
		// the last byte: 300 skips down to shift 7 and gives 0x82 0x2C, 0 gives the single byte
		// 0x00, and a negative value takes five bytes.
		int shift = 28;
		while (shift > 0 && (value >>> shift) == 0) {
			shift -= 7;
		}
		for (; shift > 0; shift -= 7) {
			out.write(((value >>> shift) & 0x7f) | 0x80);
		}
		out.write(value & 0x7f);
	}

	private static void writeShort(ByteArrayOutputStream out, int v) {
		// Little-endian: 0x1234 becomes 0x34, 0x12.
		out.write(v & 0xff);
		out.write((v >> 8) & 0xff);
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		// The low half goes first, so ints and longs below are little-endian too.
		writeShort(out, v);
		writeShort(out, v >>> 16);
	}

	private static void writeLong(ByteArrayOutputStream out, long v) {
		writeInt(out, (int) v);
		writeInt(out, (int) (v >>> 32));
	}

	/** Writes bits most significant first into 16-bit little-endian words, as LZX reads them. */
	public static class LzxBits {
		/**
		 * Finished 16-bit words, low byte first.
		 */
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		/**
		 * word holds the bits of the word being filled, count how many of its 16 bits are set so
		 * far.
		 */
		private int word, count;

		public LzxBits bits(int value, int n) {
			// Shifts the bits of value in from the left, highest of the n first; bits(5, 3)
			// followed by 13 zero bits gives word 0xA000, stored as 0x00, 0xA0.
			for (int i = n - 1; i >= 0; i--) {
				word = (word << 1) | ((value >>> i) & 1);
				if (++count == 16) {
					flush();
				}
			}
			return this;
		}

		private void flush() {
			out.write(word & 0xff);
			out.write((word >> 8) & 0xff);
			word = 0;
			count = 0;
		}

		/** Pads with 1 to 16 zero bits to the next word, then appends raw bytes. */
		public LzxBits raw(byte[] data) {
			// At a word boundary count is 0, so a whole zero word of 16 bits is written; at count
			// 12 only 4 bits are added.
			bits(0, 16 - count);
			out.write(data, 0, data.length);
			return this;
		}

		/** Appends raw bytes at a word boundary. */
		public LzxBits append(byte[] data) {
			// Unlike raw it adds no padding, so pending bits would end up after these bytes; call
			// it only when count is 0, for example right after raw.
			out.write(data, 0, data.length);
			return this;
		}

		public byte[] toByteArray() {
			// Pads a partly filled word with zeros; an already aligned stream gets no extra word.
			if (count > 0) {
				bits(0, 16 - count);
			}
			return out.toByteArray();
		}
	}
}
