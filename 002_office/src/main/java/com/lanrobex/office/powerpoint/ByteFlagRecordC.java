/*
 * Holds a record whose body is one byte, read at offset+8 right after the header and written back
 * after writeHeader. The default record holds zero with a length of 1.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ByteFlagRecordC extends AtomRecord {
  private byte value;

  public ByteFlagRecordC() {
    setVersion((short) 0x0);
    setType((short) 1056);
    setLength(1);
  }

  public ByteFlagRecordC(byte[] data, int offset, int size) {
    readHeader(data, offset);
    value = data[offset + 8];
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeHeader(stream);
    stream.write(value);
  }
}
