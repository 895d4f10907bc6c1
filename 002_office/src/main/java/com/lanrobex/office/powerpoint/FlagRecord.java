/*
 * Record of type 496 whose content is one value, read with readIntD into the inherited index
 * field.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class FlagRecord extends IndexedRecord3 {
  public FlagRecord() {
    super(496);
  }

  @Override
  public void readRecord(StreamReader reader, int contentSize)
    throws IOException
  {
    this.index = reader.readIntD();
  }
}
