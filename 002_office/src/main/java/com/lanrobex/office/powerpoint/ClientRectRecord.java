/*
 * Record of type 1048 that reads four 16-bit values and stores them as the inherited bounds
 * rectangle.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

public class ClientRectRecord extends OvalShape {
  public ClientRectRecord() {
    super(1048);
  }

  @Override
  public void readRecord(StreamReader reader, int contentSize)
    throws IOException
  {
    // The values arrive as y2, x2, y1, x1, while Rect takes left, top, right, bottom, so they are
    // rearranged below.
    int y2 = reader.readShort();
    int x2 = reader.readShort();
    int y1 = reader.readShort();
    int x1 = reader.readShort();

    this.bounds = new Rect(x1, y1, x2, y2);
  }
}
