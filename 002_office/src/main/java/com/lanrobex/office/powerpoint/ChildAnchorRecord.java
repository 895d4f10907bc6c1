package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class ChildAnchorRecord extends ArcShape2 {

  public ChildAnchorRecord() {
    super(2096, null, null, null);
  }

  @Override
  public void readRecord(StreamReader reader, int options) throws IOException {
    // Same field order as RectAnchorRecord: both points y then x, then y3, x3, y2, x2.
    int y1 = reader.readIntD();
    int x1 = reader.readIntD();
    int y0 = reader.readIntD();
    int x0 = reader.readIntD();
    int y3 = reader.readIntD();
    int x3 = reader.readIntD();
    int y2 = reader.readIntD();
    int x2 = reader.readIntD();
    this.setGeometry(new android.graphics.RectF(x2, y2, x3, y3), new Point(x0, y0), new Point(x1, y1));
  }

}
