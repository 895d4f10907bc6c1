/*
 * Record atom of type 322 whose whole content is parsed by a nested BrushRecord; visiting passes
 * that inner record to the visitor, and the text form appends it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ChartRecord2 extends RecordAtom {
  private BrushRecord chartData;

  public ChartRecord2()
  {
    super(322);
  }

  @Override
  public void applyTo(RecordVisitor visitor) {
    visitor.visit(this.chartData);
  }

  @Override
  public void readRecord(StreamReader reader, int contentSize) throws IOException {
    this.chartData = new BrushRecord();
    this.chartData.readRecord(reader, contentSize);
  }

  @Override
  public String toString()
  {
    return super.toString() + " " + this.chartData.toString();
  }
}
