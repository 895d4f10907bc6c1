/*
 * Keeps a record body as raw bytes and writes it back with version, type and payload length. It
 * also notes whether the header's instance is non-zero and stores the values passed in through the
 * two callback interfaces.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class OpaqueRecord extends AtomRecord implements IdSetter, IntCallback {
  private byte[] payload;
  protected int instance;
  private int option;
  private boolean flagged;
  public OpaqueRecord() {
    setVersion((short) 0x0);
    setType((short) 4113);
    payload = new byte[0];
  }

  public OpaqueRecord(byte[] data, int offset, int size) {
    readHeader(data, offset);
    payload = new byte[getLength()];
    System.arraycopy(data, offset + 8, payload, 0, payload.length);
    // flagged is fixed at parse time; the default constructor leaves it false.
    flagged = isFlagged();
  }

  public boolean isFlagged() {
    return getInstance() != 0;
  }

  @Override
  public void onValue(int value) {
    option = value;
  }

  @Override
  public void setKey(int key) {
    instance = key;
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeValue(getVersion(), stream);
    writeValue(getType(), stream);
    writeValue(payload.length, stream);
    stream.write(payload);
  }

}
