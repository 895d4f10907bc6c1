/*
 * Holds a record whose 4-byte body is one little-endian int, read right after the 8-byte header.
 * write puts the header back, followed by that int.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntValueRecordC extends AtomRecord {
  private int value;

  public IntValueRecordC() {
    setVersion((short) 0x0);
    setType((short) 11021);
    setLength(4);
  }

  public IntValueRecordC(byte[] data, int offset, int size) {
    readHeader(data, offset);
    value = LittleEndianReader.readInt(data, offset + 8);
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeHeader(stream);
    writeValue(value, stream);
  }
}
