/*
 * Holds a record whose body starts with three shorts followed by raw bytes. Writing recomputes the
 * length as the number of trailing bytes plus 6.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShortTripleRecord extends AtomRecord {
  private byte[] payload;
  private short firstShort;
  private short secondShort;
  private short thirdShort;

  public ShortTripleRecord() {
    setVersion((short) 0x0);
    setType((short) 4033);
    payload = new byte[0];
  }

  public ShortTripleRecord(byte[] data, int offset, int size) {
    readHeader(data, offset);
    firstShort = LittleEndianReader.readShort(data, offset + 0 + 8);
    secondShort = LittleEndianReader.readShort(data, offset + 2 + 8);
    thirdShort = LittleEndianReader.readShort(data, offset + 4 + 8);
    // The trailing bytes are the body minus the 6 bytes of shorts. A body length of 20 leaves 14,
    // and a length below 6 makes the array size negative, which throws.
    payload = new byte[getLength() - 6];
    System.arraycopy(data, offset + 6 + 8, payload, 0, payload.length);
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeValue(getVersion(), stream);
    writeValue(getType(), stream);
    writeValue(payload.length + 6, stream);
    writeValue(firstShort, stream);
    writeValue(secondShort, stream);
    writeValue(thirdShort, stream);
    stream.write(payload);
  }

}
