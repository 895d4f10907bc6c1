package com.lanrobex.office.chm.parser;

import java.io.IOException;

/**
 * Decompresses the LZX stream of a CHM's MSCompressed section in one pass. The output comes in
 * frames of 32768 bytes; after each frame the bit stream is aligned to 16 bits, and every
 * resetFrames frames the decoder state starts afresh, as the section's control data says.
 */
class LzxDecoder {
	private static final int FRAME_SIZE = 32768;
	private static final int VERBATIM = 1, ALIGNED = 2, UNCOMPRESSED = 3;
	private static final int[] EXTRA_BITS = new int[51];
	private static final int[] POSITION_BASE = new int[51];

	static {
		for (int i = 0, j = 0; i < 51; i += 2) {
			EXTRA_BITS[i] = j;
			if (i + 1 < 51) {
				EXTRA_BITS[i + 1] = j;
			}
			if (i != 0 && j < 17) {
				j++;
			}
		}
		for (int i = 0, j = 0; i < 51; i++) {
			POSITION_BASE[i] = j;
			j += 1 << EXTRA_BITS[i];
		}
	}

	private final byte[] in;
	private final int inLength;
	private int inPos;
	private long bitBuffer;
	private int bitCount;

	private final int mainElements;
	private final byte[] mainLengths;
	private final byte[] lengthLengths = new byte[249];
	private final byte[] alignedLengths = new byte[8];
	private Huffman mainTree, lengthTree, alignedTree;

	private int r0, r1, r2;
	private int blockType, blockLength, blockRemaining;
	private boolean headerRead, intelStarted;
	private int intelFileSize;

	LzxDecoder(int windowBits, byte[] data, int length) {
		if (windowBits < 15 || windowBits > 21) {
			throw new IllegalArgumentException("LZX window of 2^" + windowBits);
		}
		int positionSlots = windowBits == 21 ? 50 : windowBits == 20 ? 42 : windowBits * 2;
		mainElements = 256 + positionSlots * 8;
		mainLengths = new byte[mainElements];
		in = data;
		inLength = Math.min(length, data.length);
		reset();
	}

	private void reset() {
		r0 = r1 = r2 = 1;
		headerRead = false;
		blockType = 0;
		blockRemaining = 0;
		java.util.Arrays.fill(mainLengths, (byte) 0);
		java.util.Arrays.fill(lengthLengths, (byte) 0);
	}

	byte[] decompress(int outLength, int resetFrames) throws IOException {
		byte[] window = new byte[outLength];
		int pos = 0;
		int frame = 0;
		while (pos < outLength) {
			if (resetFrames > 0 && frame > 0 && frame % resetFrames == 0) {
				reset();
			}
			if (!headerRead) {
				if (readBits(1) == 1) {
					intelFileSize = (readBits(16) << 16) | readBits(16);
				} else {
					intelFileSize = 0;
				}
				headerRead = true;
			}
			int frameEnd = Math.min((frame + 1) * FRAME_SIZE, outLength);
			while (pos < frameEnd) {
				if (blockRemaining == 0) {
					readBlockHeader();
				}
				int run = Math.min(blockRemaining, frameEnd - pos);
				int end = pos + run;
				if (blockType == UNCOMPRESSED) {
					if (inPos + run > inLength) {
						throw new IOException("LZX data ends early");
					}
					System.arraycopy(in, inPos, window, pos, run);
					inPos += run;
					pos = end;
				} else {
					while (pos < end) {
						pos = decodeElement(window, pos, outLength);
					}
				}
				// A match may run past the frame; those bytes belong to the same block.
				blockRemaining -= run + (pos - end);
				if (blockRemaining < 0) {
					throw new IOException("LZX match runs past its block");
				}
			}
			// align the bit stream to 16 bits at the end of each frame
			bitCount -= bitCount & 15;
			frame++;
		}
		return intelStarted && intelFileSize != 0 ? undoE8(window) : window;
	}

	private void readBlockHeader() throws IOException {
		if (blockType == UNCOMPRESSED && (blockLength & 1) != 0) {
			inPos++; // pad byte after an uncompressed block of odd length
		}
		blockType = readBits(3);
		blockLength = blockRemaining = (readBits(16) << 8) | readBits(8);
		switch (blockType) {
		case ALIGNED:
			for (int i = 0; i < 8; i++) {
				alignedLengths[i] = (byte) readBits(3);
			}
			alignedTree = new Huffman(alignedLengths, 8);
			// the trees follow as in a verbatim block
		case VERBATIM:
			readLengths(mainLengths, 0, 256);
			readLengths(mainLengths, 256, mainElements);
			mainTree = new Huffman(mainLengths, mainElements);
			if (mainLengths[0xE8] != 0) {
				intelStarted = true;
			}
			readLengths(lengthLengths, 0, 249);
			lengthTree = new Huffman(lengthLengths, 249);
			break;
		case UNCOMPRESSED:
			intelStarted = true;
			// skip 1 to 16 bits to reach a 16-bit boundary
			if (bitCount == 0) {
				readBits(16);
			}
			bitCount = 0;
			if (inPos + 12 > inLength) {
				throw new IOException("LZX data ends early");
			}
			r0 = readInt(inPos);
			r1 = readInt(inPos + 4);
			r2 = readInt(inPos + 8);
			inPos += 12;
			break;
		default:
			throw new IOException("bad LZX block type " + blockType);
		}
	}

	private int readInt(int at) {
		return (in[at] & 0xff) | (in[at + 1] & 0xff) << 8 | (in[at + 2] & 0xff) << 16 | (in[at + 3] & 0xff) << 24;
	}

	/**
	 * Reads the code lengths of lengths[first..last) as deltas from their previous values,
	 * through a pretree of 20 symbols.
	 */
	private void readLengths(byte[] lengths, int first, int last) throws IOException {
		byte[] preLengths = new byte[20];
		for (int i = 0; i < 20; i++) {
			preLengths[i] = (byte) readBits(4);
		}
		Huffman pretree = new Huffman(preLengths, 20);
		int x = first;
		while (x < last) {
			int z = pretree.decode(this);
			if (z == 17) {
				int n = readBits(4) + 4;
				while (n-- > 0 && x < last) {
					lengths[x++] = 0;
				}
			} else if (z == 18) {
				int n = readBits(5) + 20;
				while (n-- > 0 && x < last) {
					lengths[x++] = 0;
				}
			} else if (z == 19) {
				int n = readBits(1) + 4;
				z = pretree.decode(this);
				int value = (lengths[x] - z + 17) % 17;
				while (n-- > 0 && x < last) {
					lengths[x++] = (byte) value;
				}
			} else {
				lengths[x] = (byte) ((lengths[x] - z + 17) % 17);
				x++;
			}
		}
	}

	private int decodeElement(byte[] window, int pos, int outLength) throws IOException {
		int element = mainTree.decode(this);
		if (element < 256) {
			window[pos] = (byte) element;
			return pos + 1;
		}
		element -= 256;
		int matchLength = element & 7;
		if (matchLength == 7) {
			matchLength += lengthTree.decode(this);
		}
		matchLength += 2;
		int slot = element >> 3;
		int offset;
		if (slot > 2) {
			int extra = EXTRA_BITS[slot];
			offset = POSITION_BASE[slot] - 2;
			if (blockType == ALIGNED && extra >= 3) {
				if (extra > 3) {
					offset += readBits(extra - 3) << 3;
				}
				offset += alignedTree.decode(this);
			} else if (extra > 0) {
				offset += readBits(extra);
			} else {
				offset = 1;
			}
			r2 = r1;
			r1 = r0;
			r0 = offset;
		} else if (slot == 0) {
			offset = r0;
		} else if (slot == 1) {
			offset = r1;
			r1 = r0;
			r0 = offset;
		} else {
			offset = r2;
			r2 = r0;
			r0 = offset;
		}
		if (offset > pos || pos + matchLength > outLength) {
			throw new IOException("bad LZX match");
		}
		for (int i = 0; i < matchLength; i++, pos++) {
			window[pos] = window[pos - offset];
		}
		return pos;
	}

	/**
	 * Turns the absolute CALL targets (E8) that the compressor made back into relative ones,
	 * frame by frame, on a copy: the window keeps the bytes that later matches refer to.
	 */
	private byte[] undoE8(byte[] window) {
		byte[] out = window.clone();
		for (int start = 0; start < out.length && start < 0x40000000; start += FRAME_SIZE) {
			int end = Math.min(start + FRAME_SIZE, out.length);
			if (end - start <= 10) {
				break;
			}
			for (int i = start; i < end - 10; i++) {
				if ((out[i] & 0xff) == 0xE8) {
					int abs = (out[i + 1] & 0xff) | (out[i + 2] & 0xff) << 8 | (out[i + 3] & 0xff) << 16
							| (out[i + 4] & 0xff) << 24;
					if (abs >= -i && abs < intelFileSize) {
						int rel = abs >= 0 ? abs - i : abs + intelFileSize;
						out[i + 1] = (byte) rel;
						out[i + 2] = (byte) (rel >> 8);
						out[i + 3] = (byte) (rel >> 16);
						out[i + 4] = (byte) (rel >> 24);
					}
					i += 4;
				}
			}
		}
		return out;
	}

	/**
	 * Bits come from 16-bit little-endian words, most significant bit first. Past the end of the
	 * data the words read as zero.
	 */
	int readBits(int n) {
		while (bitCount < n) {
			int lo = inPos < inLength ? in[inPos] & 0xff : 0;
			int hi = inPos + 1 < inLength ? in[inPos + 1] & 0xff : 0;
			inPos += 2;
			bitBuffer = (bitBuffer << 16) | (hi << 8) | lo;
			bitCount += 16;
		}
		bitCount -= n;
		return (int) ((bitBuffer >>> bitCount) & ((1L << n) - 1));
	}

	/** A canonical Huffman code, decoded a bit at a time. */
	private static final class Huffman {
		private final int[] count = new int[17];
		private final int[] symbols;

		Huffman(byte[] lengths, int n) {
			symbols = new int[n];
			for (int i = 0; i < n; i++) {
				count[lengths[i]]++;
			}
			count[0] = 0;
			int[] offsets = new int[17];
			for (int len = 1; len < 16; len++) {
				offsets[len + 1] = offsets[len] + count[len];
			}
			for (int i = 0; i < n; i++) {
				if (lengths[i] != 0) {
					symbols[offsets[lengths[i]]++] = i;
				}
			}
		}

		int decode(LzxDecoder d) throws IOException {
			int code = 0, first = 0, index = 0;
			for (int len = 1; len <= 16; len++) {
				code |= d.readBits(1);
				int n = count[len];
				if (code - n < first) {
					return symbols[index + (code - first)];
				}
				index += n;
				first = (first + n) << 1;
				code <<= 1;
			}
			throw new IOException("bad LZX Huffman code");
		}
	}
}
