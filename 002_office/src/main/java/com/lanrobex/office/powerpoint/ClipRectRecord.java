/*
 * Clips the drawing context to the current path with the flag set to true, then clears that path.
 * readRecord stores the bounds rectangle, which applyTo does not use.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Rect;

import java.io.IOException;

public class ClipRectRecord extends RecordAtom {

  // ***************************************************************************
  //
  // Parameters
  //
  // ***************************************************************************

  private Rect bounds;

  // ***************************************************************************
  //
  // Constructor(s)
  //
  // ***************************************************************************

  public ClipRectRecord() {
    super(64);
  }

  // ***************************************************************************
  //
  // Render
  //
  // ***************************************************************************

  @Override
  public void applyTo(DrawingContext s) {
    // There is no null check here, unlike in the path clip record, so the current path is passed
    // to clipTo exactly as it is.
    s.clipTo(s.getPath(), true);
    s.setPath((Path) null);
  }

  // ***************************************************************************
  //
  // Read & Write
  //
  // ***************************************************************************

  @Override
  public void readRecord(StreamReader s, int length) throws IOException {
    bounds = s.readRectB();
  }

}
