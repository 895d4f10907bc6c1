/*
 * Reads a fixed run of integers from a StreamReader into private fields; the options argument
 * picks one of two layouts.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ChartDataRecord extends RecordAtom {
  private int flags;
  private int index;
  private int count;
  private int left;
  private int top;
  private int right;
  private int bottom;
  private boolean hasExtraData;
  private BitmapData extraData;

  public ChartDataRecord() {
    super(2338);
  }

  @Override
  public void readRecord(StreamReader reader, int options) throws IOException {
    // With options exactly 0xC the record has no extra integer after count but ends in a
    // BitmapData block; any other value uses the plain layout.
    hasExtraData = options == 0xC;
    flags = reader.readIntC();
    index = reader.readIntD();
    count = reader.readIntD();

    if (!hasExtraData) {
      // skipped value
      reader.readIntD();
    }

    left = reader.readIntD();
    top = reader.readIntD();
    right = reader.readIntD();
    bottom = reader.readIntD();
    // Cleared so that a reused object read without the block keeps no earlier bitmap.
    extraData = null;
    if (hasExtraData) {
      extraData = new BitmapData(reader);
    }
  }

}
