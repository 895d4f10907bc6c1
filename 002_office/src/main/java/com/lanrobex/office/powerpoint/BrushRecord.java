/*
 * Reads a brush record from a StreamReader and passes its decoded bitmap to a DrawingContext;
 * write before readRecord passes a null bitmap.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;

import java.io.IOException;

public class BrushRecord implements RecordVisitor {
  private BrushStyle brushStyle;
  private Bitmap bitmap;

  @Override
  public void write(DrawingContext drawingContext) {
    drawingContext.setBrushBitmap(bitmap);
  }

  public void readRecord(StreamReader reader, int recordLength) throws IOException {
    brushStyle = BrushStyle.fromValue(reader.readIntD());
    // skipped value
    reader.readIntD();
    // Only these three styles are followed by picture bytes; for any other style the bitmap keeps
    // its prior value, which is null on a fresh object.
    if (brushStyle == BrushStyle.BS_DIBPATTERNPT || brushStyle == BrushStyle.BS_DIBPATTERN
        || brushStyle == BrushStyle.BS_HATCHED) {
      byte[] pictureData = ByteReader.readBytes(reader, 0, 0, 0, recordLength - 4, 12);
      bitmap = BitmapDecoder.decodeBitmap(pictureData);
    }
  }

  @Override
  public String toString() {
    return super.toString() + " style: " + brushStyle.name() + " dib len: "
        + (bitmap == null ? "null" : bitmap.getWidth() + " " + bitmap.getHeight());
  }

}
