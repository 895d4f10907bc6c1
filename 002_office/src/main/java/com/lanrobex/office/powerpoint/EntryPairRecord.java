/*
 * Holds a container of text atoms and keeps direct references to the children with instance 0 and
 * instance 1. The default record creates two new atoms, and write serialises the header and all
 * children through writeRecord.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class EntryPairRecord extends RecordContainer {
  private TextAtom firstEntry;
  private TextAtom secondEntry;

  public EntryPairRecord() {
    setVersion((short) 0xf);
    setType((short) 5001);
    firstEntry = new TextAtom(0x34);
    addChild(firstEntry);
    secondEntry = new TextAtom(0x35);
    addChild(secondEntry);
  }

  public EntryPairRecord(byte[] data, int offset, int size) {
    readHeader(data, offset);
    children = BaseRecord.readRecords(data, offset + 8, size - 8);
    for (int index = 0; index != children.length; index++) {
      if (children[index] instanceof TextAtom) {
        TextAtom ta = (TextAtom) children[index];
        // Atoms with other instances stay in children but get no named field. If an instance
        // repeats, the later atom replaces the earlier one.
        switch (ta.getInstance()) {
          case 0:
            firstEntry = ta;
            break;
          case 1:
            secondEntry = ta;
            break;
        }
      }
    }
  }

  @Override
  public void write(OutputStream stream) throws IOException {
    writeRecord(getVersion(), getType(), children, stream);
  }

}
