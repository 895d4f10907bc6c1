/*
 * An atom that reads one integer index and resets the drawing context when it is applied.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IndexedAtom extends RecordAtom
{
  /**
   * Stays -1 until readRecord runs.
   */
  private int index = -1;

  public IndexedAtom() { super(34); }

  public IndexedAtom(int type)
  {
    super(type);
  }

  @Override
  public void applyTo(DrawingContext context)
  {
    context.reset();
  }

  @Override
  public void readRecord(StreamReader stream, int recordLength) throws IOException {
    this.index = stream.readIntH();
  }
}
