/*
 * Holds a record whose body is a list of child records. Parsing reads the children out of the
 * body, and each lookup returns the first child of the wanted class. Writing serialises the header
 * and every child, then patches in the body length. Children can also be appended after
 * construction.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ContainerRecord2 extends AtomRecord {
  private Boolean lock = Boolean.TRUE;
  private BaseRecord[] children;

  public ContainerRecord2() {
    setVersion((short) 0x0);
    setType((short) 5003);
    children = new BaseRecord[0];
  }

  public ContainerRecord2(byte[] data, int offset, int size) {
    readHeader(data, offset);
    children = BaseRecord.readRecords(data, offset + 8, getLength());
  }

  /**
   * Returns the first PageEntryContainer in child order, or null when there is none or when the
   * list is empty.
   */
  public PageEntryContainer findOptionsChild() {
    if (children != null && children.length > 0) {
      for (int index = 0; index != children.length; index++) {
        if (children[index] instanceof PageEntryContainer) return (PageEntryContainer) children[index];
      }
    }
    return null;
  }

  public ColorLookupContainer findClientChild() {
    if (children != null && children.length > 0) {
      for (int index = 0; index != children.length; index++) {
        if (children[index] instanceof ColorLookupContainer) return (ColorLookupContainer) children[index];
      }
    }
    return null;
  }

  private void appendChild(BaseRecord record) {
    synchronized (lock) {
      // Each append copies all current children into a new array that is one slot longer.
      BaseRecord[] cs = new BaseRecord[children.length + 1];
      System.arraycopy(children, 0, cs, 0, children.length);
      cs[children.length] = record;
      children = cs;
    }
  }

  public void addChild(BaseRecord record) {
    synchronized (lock) {
      appendChild(record);
    }
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    byte[] bytes = new byte[4];
    LittleEndianReader.writeShort(bytes, 0, this.getVersion());
    LittleEndianReader.writeShort(bytes, 2, this.getType());
    byteArrayOutputStream.write(bytes);

    // placeholder for the length, filled in once the children are written
    byteArrayOutputStream.write(new byte[4]);

    for (int j = 0; j < children.length; j++) {
      children[j].write(byteArrayOutputStream);
    }
    bytes = byteArrayOutputStream.toByteArray();

    // The length excludes the 8 header bytes. For example, two children writing 12 and 20 bytes
    // give a 40-byte buffer and a stored length of 32, placed at bytes 4 to 7.
    LittleEndianReader.writeInt(bytes, 4, bytes.length - 8);

    stream.write(bytes);
  }
}
