/*
 * Reads a drawing record whose body is a transform matrix and, when drawn, applies that matrix to
 * the drawing context through the base class. The inherited transform field is filled by
 * readRecord and used by applyTo, so a record must be read before it is applied.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class AnchoredShapeRecord extends ColorTransformBase {

  // ***************************************************************************
  //
  // Constructor(s)
  //
  // ***************************************************************************

  public AnchoredShapeRecord() {
    super(35);
  }

  // ***************************************************************************
  //
  // Render
  //
  // ***************************************************************************

  @Override
  public void applyTo(DrawingContext s) {
    applyTransform(s);
  }

  // ***************************************************************************
  //
  // Read & Write
  //
  // ***************************************************************************

  @Override
  public void readRecord(StreamReader s, int length) throws IOException {
    super.readRecord(s, length);
    // The base-class fields are read first because the matrix follows them in the stream.
    s.readMatrixTo(transform);
  }

  // ***************************************************************************
  //
  // Utility
  //
  // ***************************************************************************

  @Override
  public String toString() {
    return super.toString() + "|" + transform.toShortString();
  }

}
