/*
 * Record of type 1791 that passes the reader to LayoutRecordData, whose constructor parses the
 * content; contentSize is not used here.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class LayoutRecord extends RecordAtom {
  private LayoutRecordData layout;
  public LayoutRecord() {
    super(1791);
  }

  @Override
  public void readRecord(StreamReader reader, int contentSize) throws IOException {
    layout = new LayoutRecordData(reader);
  }
}
