/*
 * Holds a record with an 8-byte body: a little-endian int at body offset 0 and two shorts at
 * offsets 4 and 6. They are read after the 8-byte header and written back in the same order after
 * writeHeader.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntShortRecord extends AtomRecord {
  private int intValue;
  private short shortA;
  private short shortB;

  public IntShortRecord() {
    setVersion((short) 0x0);
    setType((short) 1058);
    setLength(8);
  }

  public IntShortRecord(byte[] data, int offset, int size) {
    readHeader(data, offset);
    intValue = LittleEndianReader.readInt(data, offset + 0 + 8);
    shortA = LittleEndianReader.readShort(data, offset + 4 + 8);
    shortB = LittleEndianReader.readShort(data, offset + 6 + 8);
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeHeader(stream);
    writeValue(intValue, stream);
    writeValue(shortA, stream);
    writeValue(shortB, stream);
  }
}
