/*
 * Keeps a record body as raw bytes, which can be created empty for an instance value, parsed from
 * a buffer or built from given fields. Writing emits version, type, the payload's actual length
 * and then the payload.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class BlobRecordF extends AtomRecord {
  private byte[] payload;

  public BlobRecordF(int instance) {
    // Only instances 0 through 3 set up the record; any other value leaves every field at its
    // default.
    if (instance >= 0 && instance <= 3) {
      setVersion((short) 0x0);
      setInstance(instance);
      setType((short) 4024);
      payload = new byte[0];
    }

  }

  public BlobRecordF(byte[] data, int offset, int size) {
    readHeader(data, offset);
    payload = new byte[getLength()];
    System.arraycopy(data, offset + 8, payload, 0, payload.length);
  }

  public BlobRecordF(short version, short type, int length, byte[] blob) {
    this.setVersion(version);
    this.setType(type);
    this.setLength(length);
    payload = new byte[length];
    payload = blob;
  }

  public byte[] getPayload() {
    return this.payload;
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeValue(getVersion(), stream);
    writeValue(getType(), stream);
    writeValue(payload.length, stream);
    stream.write(payload);
  }

}
