/*
 * Holds a record whose body is kept as raw bytes. Parsing copies the bytes that follow the 8-byte
 * header, and writing emits version, type, the payload length and then the payload unchanged.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class BlobRecordA extends AtomRecord {
  private byte[] payload;

  public BlobRecordA() {
    setVersion((short) 0x0);
    setType((short) 6021);
    payload = new byte[0];

  }

  public BlobRecordA(byte[] data, int offset, int size) {
    readHeader(data, offset);
    payload = new byte[getLength()];
    System.arraycopy(data, offset + 8, payload, 0, payload.length);
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeValue(getVersion(), stream);
    writeValue(getType(), stream);
    writeValue(payload.length, stream);
    stream.write(payload);
  }
}
