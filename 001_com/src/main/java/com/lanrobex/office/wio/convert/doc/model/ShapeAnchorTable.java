/*
 * Keeps a list of character positions and a parallel list of ShapeAnchor records on top of
 * RecordList, and supplies how each entry is read, written and sized. addShapeAnchor appends one
 * of each and returns the new anchor's index. addCharPosition appends a position only, so the two
 * lists can differ in length.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;

public class ShapeAnchorTable
  extends RecordList {
  @Override
  protected int writeEntry(OLEOutputStream2 stream, Object element)
    throws IOException {
    return writeShapeAnchor(stream, (ShapeAnchor)element);
  }

  @Override
  protected Object readEntry(CompoundStreamReader reader)
    throws IOException {
    return readShapeAnchor(reader);
  }

  public ShapeAnchorTable() {
  }

  public int addShapeAnchor(int cp, ShapeAnchor spa) {
    this.values.add(cp);
    this.items.add(spa);
    return this.items.size() - 1;
  }

  public void addCharPosition(int cp) {
    this.values.add(cp);
  }

  public ShapeAnchorTable(CompoundStreamReader reader, int count) throws IOException {
    super(reader, count);
  }

  @Override
  public int entrySize() {
    return ShapeAnchor.getDataSize();
  }

  protected synchronized ShapeAnchor readShapeAnchor(CompoundStreamReader reader) throws IOException {
    return new ShapeAnchor(reader);
  }

  protected synchronized int writeShapeAnchor(OLEOutputStream2 dataOut, ShapeAnchor spa) throws IOException {
    return spa.write(dataOut);
  }

  @Override
  public String toString() {
    // The positions print as a list and the anchors through ShapeAnchor.toString.
    return "CPs: " + this.values.toString() + "\n SPAs: " + Arrays.toString(this.items.toArray());
  }
}
