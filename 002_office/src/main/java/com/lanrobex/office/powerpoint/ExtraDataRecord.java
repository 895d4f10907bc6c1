/*
 * Record atom whose whole body is read as one DataBlock; the no-argument constructor leaves data
 * null until readRecord runs.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ExtraDataRecord extends RecordAtom {
  private DataBlock data;

  public ExtraDataRecord() {
    this(null);
  }

  public ExtraDataRecord(DataBlock data) {
    super(1078);
    this.data = data;
  }

  @Override
  public void readRecord(StreamReader reader, int options) throws IOException {
    data = new DataBlock(reader);
  }

}
