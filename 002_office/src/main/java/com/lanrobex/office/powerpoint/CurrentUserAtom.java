/*
 * Reads and writes a fixed-layout atom. After the 8-byte header come the header size, the magic
 * value, the offset to the current edit, the name length, the file version, the major and minor
 * versions and a reserved short. Next are the name as single-byte text, a release version and the
 * name again as UTF-16. Parsing rejects unknown magic values and falls back to the single-byte
 * name when the buffer is too short to hold the UTF-16 copy. Writing rebuilds the whole layout
 * from the stored fields.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class CurrentUserAtom extends AtomRecord {
  public static final byte[] headerBytes = new byte[] { 0x00, 0x00, (byte) 0xf6, 0x0f };
  public static final byte[] magicBytesA = new byte[] { 0x5f, (byte) 0xc0, (byte) 0x91, (byte) 0xe3 };
  public static final byte[] magicBytesB = new byte[] { (byte) 0xdf, (byte) 0xc4, (byte) 0xd1, (byte) 0xf3 };

  private int headerSize;
  private int magic;
  private int offsetToCurrentEdit;
  private short userNameLength;
  private short docFileVersion;
  private byte majorVersion;
  private byte minorVersion;
  private short reservedShort;
  private byte[] userNameAnsiBytes;
  private int releaseVersion;
  private byte[] userNameUnicodeBytes;
  private String userName;

  public CurrentUserAtom() {
    setVersion((short) 0);
    setType((short) 0xff6);

    headerSize = 20;
    //  [4 bytes] Size of fields in the atom after the record header.
    docFileVersion = 0x03f4;
    //  [2 bytes] Version of the PowerPoint document file format for this file.
    majorVersion = 0x03;
    minorVersion = 0x00;
    releaseVersion = 0x08;
    offsetToCurrentEdit = 0;
    // [4 bytes] Absolute offset in bytes from the beginning of the file to the current user edit atom.
    userName = "SlideWriter";
  }

  public CurrentUserAtom(byte[] data, int offset, int size) {
    readHeader(data, offset);
    // The fields start right after the 8-byte record header.
    int pos = offset + 4 + 4;
    headerSize = LittleEndianReader.readInt(data, pos);
    pos += 4;
    magic = LittleEndianReader.readInt(data, pos);
    pos += 4;

    // Both accepted magic values share the same layout; any other value throws
    // IllegalStateException.
    switch (magic) {
      case 0xe391c05f:
      case 0xf3d1c4df:

        offsetToCurrentEdit = LittleEndianReader.readInt(data, pos);

        pos += 4;
        userNameLength = LittleEndianReader.readShort(data, pos);
        pos += 2;
        docFileVersion = LittleEndianReader.readShort(data, pos);
        pos += 2;
        majorVersion = data[pos];
        pos++;
        minorVersion = data[pos];
        pos++;
        reservedShort = LittleEndianReader.readShort(data, pos);
        pos += 2;

        // size counts from offset, and pos - offset is 28 at this point. So with a 5-byte name,
        // the release version is read only when size is at least 37.
        if (size >= (pos - offset) + userNameLength + 4) {
          releaseVersion = LittleEndianReader.readInt(data, pos + userNameLength);
        }
        // The UTF-16 name follows the release version. With a 5-byte name it needs a size of at
        // least 47; otherwise the name is decoded from the single-byte copy and releaseVersion is
        // left as it is.
        if (size >= (pos - offset) + userNameLength + 4 + (userNameLength * 2)) {
          userNameAnsiBytes = new byte[userNameLength];
          System.arraycopy(data, pos, userNameAnsiBytes, 0, userNameLength);
          userNameUnicodeBytes = new byte[userNameLength * 2];
          System.arraycopy(data, pos + userNameLength + 4, userNameUnicodeBytes, 0, userNameLength * 2);
          userName = StringCodec.decodeUtf16(userNameUnicodeBytes);
        } else {
          userNameAnsiBytes = new byte[userNameLength];
          System.arraycopy(data, pos, userNameAnsiBytes, 0, userNameLength);
          userName = StringCodec.decodeAnsi(userNameAnsiBytes, 0, userNameLength);
        }
      	break;
      default:
        throw new IllegalStateException(String.format("File doesn't seem to be a PPT file. Magic Bytes = %d", magic));
    }
  }

  public int getOffsetToCurrentEdit() {
    return offsetToCurrentEdit;
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    // The buffer is 32 bytes of fixed fields plus one byte per character for the single-byte name
    // and two bytes per character for the UTF-16 name. A 4-character name gives 44 bytes and a
    // size field of 36.
    byte[] bytes = new byte[32 + this.userName.length() * 3];
    System.arraycopy(headerBytes, 0, bytes, 0, 4);
    LittleEndianReader.writeInt(bytes, 4, 24 + this.userName.length() * 3); // size

    LittleEndianReader.writeInt(bytes, 8, 20);
    // The first magic value is always written, whichever value was read.
    System.arraycopy(magicBytesA, 0, bytes, 12, 4);
    LittleEndianReader.writeInt(bytes, 16, offsetToCurrentEdit);

    byte[] ansiBytes = new byte[this.userName.length()];
    StringCodec.encodeAnsi(this.userName, ansiBytes, 0);
    LittleEndianReader.writeShort(bytes, 20, (short) ansiBytes.length);

    LittleEndianReader.writeShort(bytes, 22, docFileVersion);

    bytes[24] = majorVersion;
    bytes[25] = minorVersion;

    // The reserved bytes are written as zero.
    bytes[26] = 0;
    bytes[27] = 0;

    System.arraycopy(ansiBytes, 0, bytes, 28, ansiBytes.length);

    LittleEndianReader.writeInt(bytes, 28 + ansiBytes.length, releaseVersion);

    byte[] unicodeBytes = new byte[this.userName.length() * 2];
    StringCodec.encodeUtf16(this.userName, unicodeBytes, 0);
    System.arraycopy(unicodeBytes, 0, bytes, 28 + ansiBytes.length + 4, unicodeBytes.length);

    stream.write(bytes);
  }
}
