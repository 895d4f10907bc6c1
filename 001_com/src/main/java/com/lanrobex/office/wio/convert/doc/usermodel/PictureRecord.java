/*
 * Reads and writes picture records made of a 36-byte entry header followed by an embedded blip
 * record, in an OLE data stream. readBlip walks sibling records with RecordHeader and parses the
 * first 61447 record it finds through readRecord. readRecord reads the entry fields with
 * readHeader, then hands the embedded record to readPayloadSize for types 5 to 7 or to
 * readBlipData for types 2 to 4. Callers use the offset and size fields that these methods fill to
 * locate the image bytes. write builds a new record around the data of an input stream and then
 * resets offset and size to the copied bytes.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class PictureRecord
{
  public static final int SHAPE_RECORD = 0xF008;
  public static final int DG_RECORD = 0xF002;
  public static final int SP_RECORD = 0xF006;
  public static final int DGG_CONTAINER = 0xF000;
  public static final int CLIENT_DATA = 0xF011;
  public static final int SPLIT_MENU_COLORS = 0xF11F;
  public static final int SHAPE_TYPE_RECORD = 0xF00A;
  public static final int SP_CONTAINER = 0xF004;
  public static final int SHAPE_GROUP = 0xF009;
  public static final int SPGR_CONTAINER = 0xF003;
  public static final int CLIENT_ANCHOR = 0xF010;
  public static final int FPSPL_RECORD = 0xF11D;
  public static final int SPLIT_MENU_COLOR_CONTAINER = 0xF11E;
  public static final int ANCHOR_RECORD = 0xF00E;
  public static final int CHILD_ANCHOR = 0xF00F;
  public static final int HEADER_SIZE_LIMIT = 2048;

  public static final int RECORD_LIMIT = 1960;

  public static final int MAX_TEXT = 980;

  public static final int SLOT_A = 1130;

  public static final int SLOT_B = 1130;

  public static final int FLAG_VALUE = 1346;

  public static final int DEFAULT_LIMIT = 1760;

  public static final int ZERO = 0;

  public static final int TOKEN = 534;

  public static final int SEVEN = 7;

  public static final int TWO = 2;

  public static final int ZERO_ALT = 0;

  public static final int THIRTY_TWO = 32;

  public static final int FIVE = 5;

  public static final int BYTE_MASK = 0xff;

  public static final int FOUR = 4;

  public static final int SIX = 6;

  public static final int ONE = 1;

  public static final int THREE = 3;

  public static final int BLIP_STORE_ENTRY = 0xf007;
  public static final int BLIP_TYPE_BASE = 0xf018;
  public static final int BSTORE_CONTAINER = 0xf001;
  public static final int FILE_BLOCK = 0xf00B;
  public static final int OFFICE_ART = 0xf00c;
  public static final int CLIENT_TEXTBOX = 61453;

  public static final byte[] WORD_SIGNATURE = new byte[]
      {
          0x14, 0x00, 0x00, 0x00, 0x26, 0x06, 0x0f, 0x00, 0x1e, 0x00, (byte) 0xff, (byte) 0xff,
          (byte) 0xff, (byte) 0xff, 0x04, 0x00, 0x14, 0x00, 0x00, 0x00, 0x57, 0x6f, 0x72, 0x64,
          0x0e, 0x00, 0x4d, 0x69, 0x63, 0x72, 0x6f, 0x73, 0x6f, 0x66, 0x74, 0x20, 0x57, 0x6f, 0x72,
          0x64, 0x0e, 0x00, 0x00, 0x00, 0x26, 0x06, 0x0f, 0x00, 0x12, 0x00, 0x57, 0x6f, 0x72, 0x64,
          (byte) 0xff, (byte) 0xff, 0x08, 0x00, 0x00, 0x00
      };

  /**
   * The byte length of the image data, set by the read helpers and by write.
   */
  public int size;

  /**
   * The absolute stream position where the image data starts.
   */
  public int offset;

  /**
   * Set from readBseIndex when readBlip meets a 61444 record; -1 there means no 61450 child was
   * found.
   */
  public int bseIndex;

  byte[] uid = new byte[16];

  public short blipType;

  byte version;

  byte instance;

  short tag;

  int reserved;

  int refCount;

  int dataSize;

  byte nameLength;

  byte delay;

  byte compression;

  byte padding;

  /**
   * The byte read after the eight skipped integers in readBlipData; isUsable requires it to be
   * zero.
   */
  public byte status;

public PictureRecord ()
{}

/**
 * Prepares a record for write: version and instance equal the type except for type 4, which uses
 * version 3 and instance 4. The UID is random, and status starts at 254, so isUsable is false
 * until status changes.
 */
public PictureRecord (byte type)
{
  blipType = type;

  if (type != 4)
  {

    version = instance = type;
  }
  else
  {
    version = 3;
    instance = 4;
  }

  randomizeUid (uid);

  tag = 255;
  reserved = 0;
  refCount = 1;
  dataSize = 68;
  nameLength = 0;
  delay = 0;
  compression = 38;
  padding = 0;
  status = (byte) 254;
}

/**
 * Maps the type numbers 2 to 7 to image kinds; any other number, including 0 and 1, gives
 * eUnknown.
 */
public static Picture.ImageType toImageType (int type)
{
  Picture.ImageType imageType; switch (type)
  {
    case 2:
      imageType = Picture.ImageType.eEmf;
      break;
    case 3:
      imageType = Picture.ImageType.eWmf;
      break;
    case 4:
      imageType = Picture.ImageType.ePict;
      break;
    case 5:
      imageType = Picture.ImageType.eJpg;
      break;
    case 6:
      imageType = Picture.ImageType.ePng;
      break;
    case 7:
      imageType = Picture.ImageType.eDib;
      break;
    default:
      imageType = Picture.ImageType.eUnknown; break;
  }
  return imageType;
}

// Fills the UID with random bytes and sets the version 4 / variant bits.
private void randomizeUid (byte[] pUid)
{
  Random random = new Random ();
  for (int i = 0; i < 16; i++)
  {
    pUid[i] = (byte)random.nextInt (256);
  }

  // Example: a random byte 0xA7 at index 6 keeps its low nibble and becomes 0x47.
  pUid[6] = (byte)(pUid[6] & 0xF | 0x40);

  pUid[8] = (byte)(pUid[8] & 0x3F | 0x80);
}

/**
 * Walks records from pStart within pSize bytes. A 61444 record may set bseIndex, and the first
 * 61447 record is parsed and returned. Any other record type, or running out of bytes, yields
 * null.
 */
public static PictureRecord readBlip (IOLEDataStream pDoc, int pStart, int pSize)
  throws IOException
{
  PictureRecord result = new PictureRecord ();
  RecordHeader rh = new RecordHeader ();

  int off = 0;
  while (off < pSize)
  {
    // read returns 8, so off now points at the record body; adding rh.length below moves to the
    // next sibling.
    off += rh.read (pDoc, pStart + off);

    switch (rh.type)
    {
      case 61444:
        if (result.bseIndex != -1) {
          result.bseIndex = readBseIndex (pDoc, pStart + off, rh.length);
        }

        break;

      case 61447:
        off += result.readRecord (pDoc, pStart + off, rh.length);
        return result;

      default:
        return null;
    }

    off += rh.length;
  }

  return null;
}

/**
 * Scans the child records inside a container body. It returns the int read right after the header
 * fields of the first 61450 record, or -1 if none occurs within pSize bytes.
 */
protected static int readBseIndex (IOLEDataStream pDoc, int pStart, int pSize)
  throws IOException
{
  RecordHeader rh = new RecordHeader ();

  int off = 0;
  int bseIndex = -1;
  while (off < pSize)
  {
    off += rh.read (pDoc, pStart + off);

    switch (rh.type)
    {
      case 61450:
        bseIndex = pDoc.readInt ();
        return bseIndex;
    }

    off += rh.length;
  }

  return bseIndex;
}

public Picture.ImageType getImageType ()
{
  return toImageType (blipType);
}

public int getSize () {
  return size;
}

public int getOffset () {
  return offset;
}

public boolean isUsable ()
{
  return (isPictureType ()) && (status == 0);
}

public boolean isPictureType ()
{
  boolean result;
  switch (blipType)
  {
    case 2:
    case 3:
    case 4:
      result = true;
      break;
    default:
      result = false;
  }

  return result;
}

/**
 * Reads the 36 entry bytes, skips delay * 2 bytes, then reads the embedded record header. blipType
 * is the header type minus 61464, so 61469 gives 5. Types outside 2 to 7 leave offset and size
 * untouched, and only the consumed header bytes are returned.
 */
protected int readRecord (IOLEDataStream pDoc, int pStart, int pSize)
  throws IOException
{
  RecordHeader rh = new RecordHeader ();

  int off = readHeader (pDoc, pStart);

  off += delay * 2;

  off += rh.read (pDoc, pStart + off);

  blipType = ((short)(rh.type - 61464));
  switch (blipType)
  {
    case 5:
    case 6:
    case 7:
      off += readPayloadSize (rh, pDoc, pStart + off, rh.length);
      break;
    case 2:
    case 3:
    case 4:
      off += readBlipData (rh, pDoc, pStart + off, rh.length);
  }

  return off;
}

/**
 * The payload starts after one or two 16-byte UIDs plus one further byte. Example: with two UIDs
 * and rh.length 1000, offset becomes pStart + 33 and size 967.
 */
protected int readPayloadSize (RecordHeader rh, IOLEDataStream pDoc, int pStart, int pSize)
{
  boolean hasUid = false;

  // A second UID follows unless the instance is the single-UID value of the blip type
  switch (rh.type - 61464)
  {
    case 5:
      hasUid = ((rh.instance >> 4 ^ 0x46A) != 0);
      break;
    case 6:
      hasUid = ((rh.instance >> 4 ^ 0x6E0) != 0);
      break;
    case 7:
      hasUid = ((rh.instance >> 4 ^ 0x7A8) != 0);
  }

  int off = 16;

  if (hasUid) {
    off = 32;
  }

  off++;

  this.offset = (pStart + off);
  this.size = (rh.length - off);

  off += this.size;

  return off;
}

/**
 * Field order in the stream: two bytes, the 16-byte uid, a short, three ints and four bytes, which
 * add up to the returned 36.
 */
protected int readHeader (IOLEDataStream pDoc, int pStart)
  throws IOException
{
  pDoc.seek (IOLEDataStream.SeekType.begin, pStart);

  version = pDoc.readByte ();
  instance = pDoc.readByte ();
  pDoc.readFully (uid);
  tag = pDoc.readShort ();
  reserved = pDoc.readInt ();
  refCount = pDoc.readInt ();
  dataSize = pDoc.readInt ();
  nameLength = pDoc.readByte ();
  delay = pDoc.readByte ();
  compression = pDoc.readByte ();
  padding = pDoc.readByte ();

  return 36;
}

/**
 * For types 2 to 4, the data starts after the UID or UIDs plus 34 bytes covering the eight
 * integers, the status byte and one more byte. Example: with one UID and rh.length 5000, offset is
 * pStart + 50 and size 4950.
 */
protected int readBlipData (RecordHeader rh, IOLEDataStream pDoc, int pStart, int pSize)
  throws IOException
{
  boolean hasUid = false;

  // A second UID follows unless the instance is the single-UID value of the blip type
  switch (rh.type - 61464)
  {
    case 4:
      hasUid = ((rh.instance >> 4 ^ 0x542) != 0);
      break;
    case 3:
      hasUid = ((rh.instance >> 4 ^ 0x216) != 0);
      break;
    case 2:
      hasUid = ((rh.instance >> 4 ^ 0x3D4) != 0);
  }

  int off = 16;

  if (hasUid) {
    off = 32;
  }

  pDoc.seek (IOLEDataStream.SeekType.begin, pStart + off);

  // Skip the eight integers of the metafile header
  pDoc.readInt ();
  pDoc.readInt ();
  pDoc.readInt ();
  pDoc.readInt ();
  pDoc.readInt ();
  pDoc.readInt ();
  pDoc.readInt ();
  pDoc.readInt ();

  status = pDoc.readByte ();

  off += 34;

  offset = pStart + off;
  pDoc.seek (IOLEDataStream.SeekType.begin, offset);

  this.size = (rh.length - off);

  off += this.size;

  // For type 4, the reader skips 18 bytes past the data start and compares the next block with
  // WORD_SIGNATURE. On a match, the two ints that follow move offset forward and replace size.
  if (blipType == 4)
  {
    int skip = 18;
    pDoc.seek (IOLEDataStream.SeekType.current, skip);

    byte[] buffer = new byte[WORD_SIGNATURE.length];
    pDoc.readFully (buffer);

    if (ByteArrayMatcher.matchesAt (buffer, WORD_SIGNATURE, 0))
    {
      int sub1 = pDoc.readInt ();
      int sub2 = pDoc.readInt ();

      this.offset += sub1;
      this.size = sub2;
    }
  }

  return off;
}

/**
 * Writes a complete record at the current position with zero placeholder lengths, copies every
 * available byte of pNewStream, then seeks back to patch the lengths. Afterwards offset and size
 * describe the copied data.
 */
public int write (OleDataWriter pDoc, InputStream pNewStream)
  throws IOException
{
  int sizeOfBlipDataAndHeader;

  int startPosBSE = (int)pDoc.getPosition ();

  pDoc.writeShortValue (this.blipType << 4 | 0x2);
  pDoc.writeShortValue (BLIP_STORE_ENTRY);
  pDoc.writeInt (0);

  pDoc.writeByte (version);
  pDoc.writeByte (instance);

  pDoc.writeBytes (uid);

  pDoc.writeShort (tag);
  pDoc.writeInt (reserved);
  pDoc.writeInt (refCount);
  pDoc.writeInt (dataSize);

  pDoc.writeByte (nameLength);
  pDoc.writeByte (delay);
  pDoc.writeByte (compression);
  pDoc.writeByte (padding);

  switch (blipType)
  {
    case 2:
      pDoc.writeShortValue (15680);
      break;
    case 3:
      pDoc.writeShortValue (8544);
      break;
    case 7:
      pDoc.writeShortValue (31360);
      break;
    case 5:
      pDoc.writeShortValue (18080);
      break;
    case 6:
      pDoc.writeShortValue (28160);
      break;
    case 4:
      pDoc.writeShortValue (21536);
      break;
    case 1:
      pDoc.writeShortValue (0);
  }

  pDoc.writeShortValue (BLIP_TYPE_BASE + blipType);
  pDoc.writeInt (0);

  pDoc.writeBytes (uid);

  if ((this.blipType == 3) || (this.blipType == 2))
  {
    pDoc.writeInt (0);
    pDoc.writeInt (100);
    pDoc.writeInt (0);
    pDoc.writeInt (100);
    pDoc.writeInt (0);
    pDoc.writeInt (1000);
    pDoc.writeInt (1000);
    pDoc.writeInt (0);

    pDoc.writeByte (status);
    pDoc.writeByte ((byte)254);

    // 50 counts the 16-byte UID, the eight ints (32 bytes) and two bytes; the other branch counts
    // the 16-byte UID plus one byte, giving 17.
    sizeOfBlipDataAndHeader = 50;
  }
  else
  {
    pDoc.writeByte ((byte)255);
    sizeOfBlipDataAndHeader = 17;
  }

  int startPosPixels = (int)pDoc.getPosition ();
  byte[] buffer = new byte[1024];
  while (pNewStream.available () > 0)
  {
    int readed = pNewStream.read (buffer);
    if (readed > 0)
    {
      pDoc.writeBytesRange (buffer, 0, readed);
    }
  }
  // The data length is measured from writer positions, so it does not depend on what the stream
  // reported as available.
  int pixelsSize = (int)pDoc.getPosition () - startPosPixels;

  // Back-patch the sizes now that the data length is known
  if ((this.blipType == 3) || (this.blipType == 2))
  {
    // 68 is 8 header bytes + 36 entry bytes + an 8-byte embedded header + the 16-byte UID, which
    // is the first int of the eight-int block; + 28 reaches the eighth int.
    pDoc.seek (IOLEDataStream.SeekType.begin, startPosBSE + 68);
    pDoc.writeInt (pixelsSize);

    pDoc.seek (IOLEDataStream.SeekType.begin, startPosBSE + 68 + 28);

    pDoc.writeInt (pixelsSize);
  }

  // The outer record length excludes its own 8-byte header: the 36 entry bytes plus the 8-byte
  // embedded header give the 44.
  pDoc.seek (IOLEDataStream.SeekType.begin, startPosBSE + 4);
  pDoc.writeInt (pixelsSize + 44 + sizeOfBlipDataAndHeader);

  // Offset 28 lies on the int written from reserved; it receives the embedded record's length
  // including its 8-byte header.
  pDoc.seek (IOLEDataStream.SeekType.begin, startPosBSE + 28);

  pDoc.writeInt (pixelsSize + 8 + sizeOfBlipDataAndHeader);

  // Offset 48 is the length field of the embedded header, which starts at 44.
  pDoc.seek (IOLEDataStream.SeekType.begin, startPosBSE + 48);

  pDoc.writeInt (pixelsSize + sizeOfBlipDataAndHeader);

  size = pixelsSize;
  offset = startPosPixels;

  return sizeOfBlipDataAndHeader + (pixelsSize + 44) + 4;
}

/**
 * The fields of one record header, filled by read; read always reports 8 consumed bytes, and
 * callers advance their offsets by that count.
 */
static class RecordHeader
{
  int length;

  int instance;

  int type;

  RecordHeader()
  {
  }

  public int read (IOLEDataStream pDoc, int pStart)
    throws IOException
  {
    pDoc.seek (IOLEDataStream.SeekType.begin, pStart);

    instance = pDoc.readUnsignedInt ();
    type = pDoc.readUnsignedInt ();
    length = pDoc.readInt ();

    return 8;
  }
}
}
