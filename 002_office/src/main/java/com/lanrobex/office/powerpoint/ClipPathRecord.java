/*
 * Turns the path built by earlier drawing records into a clip. applyTo clips the context to the
 * current path, fills that path, and then clears it so that later records start a new path.
 * readRecord only stores the bounds rectangle.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Rect;

import java.io.IOException;

public class ClipPathRecord extends RecordAtom {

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

  public ClipPathRecord() {
    super(63);
  }

  // ***************************************************************************
  //
  // Render
  //
  // ***************************************************************************

  @Override
  public void applyTo(DrawingContext s) {
    Path path = s.getPath();
    // When there is no current path, the record does nothing and the clip stays unchanged.
    if (path != null) {
      s.clipTo(path);
      s.fillPath(path);
      s.setPath((Path) null);
    }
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
