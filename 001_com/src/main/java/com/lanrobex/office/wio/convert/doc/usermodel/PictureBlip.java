/*
 * Reads picture blip records from an OLE stream and writes them back. For inline pictures,
 * readPicture walks the records, optionally locating a blip offset inside a nested record, and
 * then parses the picture body; anchored pictures are parsed as a body directly. readPictureBody
 * reads the 36-byte blip header for inline pictures only, converts the inner record type into
 * blipType, and passes off to the metafile or bitmap reader. Those readers fill dataOffset and
 * dataSize, which locate the raw image bytes. write emits the record and blip headers and then
 * streams the payload through an OliveArtPicture.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.StreamReader;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class PictureBlip {
	static class RecordHeader {
		short verInstance;
		short recType;
		int recLen;

		/**
		 * Seeks to the absolute offset before reading, so callers can jump between records; the
		 * returned 8 (2 + 2 + 4 bytes) lets them step past the header.
		 */
		public int readHeader(StreamReader reader, int readOffset)
				throws IOException {
			reader.seek(OLEOutputStream2.SeekType.begin, readOffset);
			verInstance = reader.readShort();
			recType = reader.readShort();
			recLen = reader.readInt();

			return 8;
		}
	}

	private static final byte msoblipEMF = 2;
	private static final byte msoblipWMF = 3;
	private static final byte msoblipPICT = 4;
	private static final byte msoblipJPEG = 5;
	private static final byte msoblipPNG = 6;
	private static final byte msoblipDIB = 7;

	// Header that may precede PICT data; when it matches, the real data location follows it.
	public static final byte[] compObjHeader = { 0x14, 0x00, 0x00, 0x00, 0x26,
			0x06, 0x0F, 0x00, 0x1E, 0x00, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF, 0x04, 0x00, 0x14, 0x00, 0x00, 0x00,
			0x57, 0x6F, 0x72, 0x64, 0x0e, 0x00, 0x4D, 0x69, 0x63, 0x72, 0x6F,
			0x73, 0x6F, 0x66, 0x74, 0x20, 0x57, 0x6F, 0x72, 0x64, 0x0E, 0x00,
			0x00, 0x00, 0x26, 0x06, 0x0F, 0x00, 0x12, 0x00, 0x57, 0x6F, 0x72,
			0x64, (byte) 0xFF, (byte) 0xFF, 0x08, 0x00, 0x00, 0x00 };

	byte version;
	byte instance;
	public short blipType;
	public boolean complete = false;
	byte[] uid = new byte[16];
	short tag;
	int size;
	int refCount;
	int delayOffset;
	byte usage;
	byte nameLength;
	byte padding;
	byte flags;

	public int blipOffset;
	public int dataOffset;
	public int dataSize;
	public byte terminator;

	public PictureBlip() {
		super();
	}

	/**
	 * WMF and PICT get version 3, EMF gets version 2, and all three get instance 4; any other type
	 * stores its own value in both fields.
	 */
	public PictureBlip(byte bliptype) {
		this();
		blipType = bliptype;

		if (bliptype == msoblipWMF || bliptype == msoblipPICT) {
			version = 3;
			instance = 4;
		} else if (bliptype == msoblipEMF) {
			version = 2;
			instance = 4;
		} else {
			version = bliptype;
			instance = bliptype;
		}

		ShapeUtils.generateGuid(uid);
		tag = 255;
		size = 0;
		refCount = 1;
		delayOffset = 0;
		usage = 0;
		nameLength = 0;
		padding = 0;
		flags = 0;
		// Stays -2 until a metafile read sets it, so isCompressed is false for a freshly built
		// blip.
		terminator = -2;
	}

	public static PictureBlip readPicture(StreamReader reader, int bodyOffset,
			int bodySize, ImageSource.PictureAnchorType picAnchorType) throws IOException {
		PictureBlip r = null;

		if (ImageSource.PictureAnchorType.Inline == picAnchorType) {
			r = new PictureBlip();
			int readOffset = 0;
			RecordHeader rh = new RecordHeader();
			// If bodySize is zero or negative the loop never runs, and an empty blip is returned
			// with complete still false.
			while (readOffset < bodySize) {
				readOffset += rh.readHeader(reader, bodyOffset + readOffset);

				switch (rh.recType) {
				case -4092:
					// blipOffset starts at 0, so the first such record is always searched; once a
					// search returns -1, later ones are skipped.
					if (r.blipOffset != -1) {
						r.blipOffset = findBlipOffset(reader, bodyOffset
								+ readOffset, rh.recLen);
					}

					readOffset += rh.recLen;
					break;

				// The picture body ends the walk, and complete is set only on this path.
				case -4089:
					r.readPictureBody(reader, bodyOffset + readOffset,
							rh.recLen, picAnchorType);
					r.complete = true;
					return r;

				// Any unexpected record type makes the whole inline read fail with null.
				default:
					return null;
				}
			}
		} else if (ImageSource.PictureAnchorType.Anchor == picAnchorType) {
			PictureBlip pb = new PictureBlip();
			pb.readPictureBody(reader, bodyOffset, bodySize, picAnchorType);
			r = pb;
		}

		return r;
	}

	private static int findBlipOffset(StreamReader reader, int bodyOffset,
			int bodySize) throws IOException {
		int readOffset = 0;
		RecordHeader rh = new RecordHeader();

		while (readOffset < bodySize) {
			readOffset += rh.readHeader(reader, bodyOffset + readOffset);

			switch (rh.recType) {
			case -4086:
				// The header read leaves the reader at the record content, so this takes its first
				// 4 bytes.
				return reader.readInt();

			default:
				readOffset += rh.recLen;
				break;
			}
		}

		// Returned when no matching record lies within bodySize.
		return -1;
	}

	public static Picture.ImageType imageTypeOf(int typeIndex) {
		Picture.ImageType r = Picture.ImageType.eUnknown;
		switch (typeIndex) {
		case msoblipEMF:
			r = Picture.ImageType.eEmf;
			break;
		case msoblipWMF:
			r = Picture.ImageType.eWmf;
			break;
		case msoblipPICT:
			r = Picture.ImageType.ePict;
			break;
		case msoblipJPEG:
			r = Picture.ImageType.eJpg;
			break;
		case msoblipPNG:
			r = Picture.ImageType.ePng;
			break;
		case msoblipDIB:
			r = Picture.ImageType.eDib;
			break;
		}

		return r;
	}

	protected int readPictureBody(StreamReader reader, int bodyOffset,
			int bodySize, ImageSource.PictureAnchorType picAnchorType) throws IOException {
		int readOffset = 0;
		RecordHeader rh = new RecordHeader();

		if (ImageSource.PictureAnchorType.Inline == picAnchorType) {
			// Only inline bodies begin with the 36-byte blip header; its name length then decides
			// how many bytes are skipped.
			readOffset += readBlipHeader(reader, bodyOffset);
			// the blip name is stored as UTF-16, two bytes per character
			readOffset += nameLength * 2;
		} else if (ImageSource.PictureAnchorType.Anchor == picAnchorType) {
		}

		readOffset += rh.readHeader(reader, bodyOffset + readOffset);
		// Example: an inner recType of -4066 gives 6, the PNG type.
		blipType = (short) (rh.recType + 4072);

		// Unlisted types leave dataOffset and dataSize untouched, and only the header bytes are
		// counted.
		switch (blipType) {
		case msoblipWMF:
		case msoblipPICT:
		case msoblipEMF:
			readOffset += readMetafileProperties(rh, reader,
					bodyOffset + readOffset, rh.recLen);
			break;

		case msoblipJPEG:
		case msoblipPNG:
		case msoblipDIB:
			readOffset += readBitmapProperties(rh, reader, bodyOffset
					+ readOffset, rh.recLen);
			break;
		}

		return readOffset;
	}

	protected int readBlipHeader(StreamReader reader, int offset)
			throws IOException {
		reader.seek(OLEOutputStream2.SeekType.begin, offset);
		// Field sizes 1+1+16+2+4+4+4+1+1+1+1 add up to the 36 bytes returned.
		version = reader.readByte();
		instance = reader.readByte();
		reader.read(uid);
		tag = reader.readShort();
		size = reader.readInt();
		refCount = reader.readInt();
		delayOffset = reader.readInt();
		usage = reader.readByte();
		nameLength = reader.readByte();
		padding = reader.readByte();
		flags = reader.readByte();

		return 36;
	}

	protected int readMetafileProperties(RecordHeader rh, StreamReader reader,
			int offset, int recordSize) throws IOException {
		// Starts past the first 16-byte UID.
		int readOffset = 16;
		boolean hasHeader = false;

		// an instance other than the single-UID one carries a second 16-byte UID
		switch (rh.recType + 4072) {
		case msoblipEMF:
			if ((rh.verInstance >> 4 ^ 0x3d4) != 0) {
				hasHeader = true;
			}
			break;

		case msoblipWMF:
			if ((rh.verInstance >> 4 ^ 0x216) != 0) {
				hasHeader = true;
			}
			break;

		case msoblipPICT:
			if ((rh.verInstance >> 4 ^ 0x542) != 0) {
				hasHeader = true;
			}
			break;
		}
		if (hasHeader) {
			readOffset += 16;
		}

		reader.seek(OLEOutputStream2.SeekType.begin, offset + readOffset);
		// After the UID(s), 32 bytes are skipped to reach the byte that marks compression.
		reader.seek(OLEOutputStream2.SeekType.current, 32);
		terminator = reader.readByte();
		// Covers the 32 skipped bytes, the compression byte and one byte after it; with one UID
		// the total is 16 + 34 = 50, with two it is 66.
		readOffset += 16 + 16 + 1 + 1;

		// Guarantees dataSize below is never negative.
		if (rh.recLen < readOffset) {
			throw new IOException("Invalid metafile blip record length: "
					+ rh.recLen);
		}

		dataOffset = offset + readOffset;
		reader.seek(OLEOutputStream2.SeekType.begin, dataOffset);
		dataSize = rh.recLen - readOffset;
		// The returned length spans the whole record even if the PICT branch later narrows
		// dataOffset and dataSize.
		readOffset += dataSize;

		if (blipType == msoblipPICT) {
			// Moves 18 bytes into the image data to compare against the embedded header.
			reader.seek(OLEOutputStream2.SeekType.current, 18);
			byte[] header = new byte[compObjHeader.length];
			reader.read(header);
			if (ByteArrayMatcher.matchesAt(header, compObjHeader, 0)) {
				int unicodeStringSize = reader.readInt();
				int obodSize = reader.readInt();
				// Rejects negative sizes and any pair whose sum exceeds dataSize, so the narrowed
				// range stays inside the record.
				if (unicodeStringSize < 0 || obodSize < 0
						|| unicodeStringSize > dataSize - obodSize) {
					throw new IOException("Invalid PICT blip data location");
				}
				dataOffset += unicodeStringSize;
				dataSize = obodSize;
			}
		}

		return readOffset;
	}

	/**
	 * Only computes offsets without reading; e.g. a single-UID PNG uses 16 + 1 = 17 header bytes,
	 * giving dataSize = recLen - 17, clamped at 0.
	 */
	protected int readBitmapProperties(RecordHeader rh, StreamReader reader,
			int offset, int recordSize) {
		int readOffset = 16;
		boolean hasHeader = false;

		switch (rh.recType + 4072) {
		case msoblipPNG:
			if ((rh.verInstance >> 4 ^ 0x6e0) != 0) {
				hasHeader = true;
			}
			break;

		case msoblipJPEG:
			if ((rh.verInstance >> 4 ^ 0x46a) != 0) {
				hasHeader = true;
			}
			break;

		case msoblipDIB:
			if ((rh.verInstance >> 4 ^ 0x7a8) != 0) {
				hasHeader = true;
			}
			break;
		}
		if (hasHeader) {
			readOffset += 16;
		}

		readOffset += 1;

		dataOffset = offset + readOffset;
		dataSize = Math.max(0, rh.recLen - readOffset);
		readOffset += dataSize;

		return readOffset;
	}

	public Picture.ImageType getImageType() {
		return imageTypeOf(blipType);
	}

	public int getDataOffset() {
		return dataOffset;
	}

	public int getDataSize() {
		return dataSize;
	}

	public boolean isCompressed() {
		// Bitmaps are never reported compressed; a metafile is compressed when its compression
		// byte is 0.
		return isMetafile() && terminator == 0;
	}

	public boolean isMetafile() {
		return blipType == msoblipWMF || blipType == msoblipEMF
				|| blipType == msoblipPICT;
	}

	public void write(OLEOutputStream2 out, ImageSource picute, 
			OliveArtPicture o, int blipSize) throws IOException {
		// Holding the stream's lock keeps this blip's header and payload together for other
		// writers that also lock on it.
		synchronized(out){
			int bias = (int)out.getPosition();

			out.writeWord(((blipType << 4) | 0x02));
			out.writeShort((short) -4089);
			out.writeInt(blipSize + 36);
	

			out.writeByte(version);
			out.writeByte(instance);
			out.write(uid);
			out.writeShort(tag);
			out.writeInt(blipSize);
			out.writeInt(refCount);
			// 0x2C is 44, the 8-byte record header plus the 36-byte blip header, so this points to
			// where the payload begins.
			out.writeInt(bias + 0x2C);
			out.writeByte(usage);
			out.writeByte(nameLength);
			out.writeByte(padding);
			out.writeByte(flags);
			if (blipType == msoblipEMF || blipType == msoblipWMF
					|| blipType == msoblipPICT) {
				// Example: if the position after the headers is 100, a metafile's data starts at
				// 158 and a bitmap's at 125.
				dataOffset = (int) out.getPosition() + 54 + 2 + 2;
				dataSize = blipSize - 54 - 2 - 2;
			} else if (blipType == msoblipJPEG || blipType == msoblipPNG
					|| blipType == msoblipDIB) {
				dataOffset = (int) out.getPosition() + 17 + 2 + 2 + 4;
				dataSize = blipSize - 17 - 2 - 2 - 4;

			}

			o.write(out);
		}
	}

}
