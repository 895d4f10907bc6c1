/*
 * Holds one fixed-length shape record of a short, an int, a short and an int. It is either built
 * for a new shape id with a preset type, flags and parent value, or read field by field from a
 * compound stream; write emits the same four fields in the order they are read.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class FileShapeAddress
{
  private short recordType;
  private int shapeId;
  private short flags;
  private int parentId;

  public FileShapeAddress(int shapeId)
  {
    this.recordType = 11;
    this.shapeId = shapeId;
    this.flags = 5;

    this.parentId = -1;
  }

  public FileShapeAddress(CompoundStreamReader reader) throws IOException {
    this.recordType = reader.readShort();
    this.shapeId = reader.readInt();
    this.flags = reader.readShort();
    this.parentId = reader.readInt();
  }

  public int getShapeId() {
    return this.shapeId;
  }

  public int write(OLEOutputStream2 out) throws IOException {
    out.writeShort(this.recordType);
    out.writeInt(this.shapeId);
    out.writeShort(this.flags);
    out.writeInt(this.parentId);

    // The four fields take 2 + 4 + 2 + 4 bytes, so the returned count equals what was just
    // written.
    return 12;
  }
}
