/*
 * Record of type 0 with no content: reading consumes nothing and ignores contentSize, and visiting
 * does nothing.
 */
package com.lanrobex.office.powerpoint;

public class EmptyRecord extends RecordAtom implements Marker {
  public EmptyRecord() {
    super(0);
  }

  @Override
  public void applyTo(RecordVisitor visitor)
  {
  }

  @Override
  public void readRecord(StreamReader reader, int contentSize)
  {
  }
 }
