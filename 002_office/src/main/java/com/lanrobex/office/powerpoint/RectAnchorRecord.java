/*
 * Reads eight integers, each pair y before x, and builds geometry from them.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class RectAnchorRecord extends ArcShape4 {

  public RectAnchorRecord() {
    super(2071, null, null, null);
  }

  @Override
  public void readRecord(StreamReader reader, int options) throws IOException {
    int y1 = reader.readIntD();
    int x1 = reader.readIntD();
    int y0 = reader.readIntD();
    int x0 = reader.readIntD();
    int y3 = reader.readIntD();
    int x3 = reader.readIntD();
    int y2 = reader.readIntD();
    int x2 = reader.readIntD();
    // For example, values 1 to 8 give the points (4,3) then (2,1) and a rectangle with left 8, top
    // 7, right 6 and bottom 5.
    this.setGeometry(new android.graphics.RectF(x2, y2, x3, y3), new Point(x0, y0), new Point(x1, y1));
  }

}
