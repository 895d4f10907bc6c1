/*
 * Reads a bitmap-drawing record holding destination and source rectangles, a usage value and a
 * raster operation, and decodes the image into a Bitmap. On applyTo it draws the source region
 * into the destination region through BitmapRenderer, using the context's canvas, paint and
 * matrix.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

public class StretchDibitsRecord extends RecordAtom {

  // ***************************************************************************
  //
  // Parameters
  //
  // ***************************************************************************

  protected int x;
  protected int y;
  protected int width;
  protected int height;
  protected int xSrc;
  protected int ySrc;
  protected int widthSrc;
  protected int heightSrc;
  protected BitmapUsage usage;
  protected RasterOperation rop3;
  protected Bitmap bitmap;

  // ***************************************************************************
  //
  // Constructor(s)
  //
  // ***************************************************************************

  public StretchDibitsRecord() {
    super(81);
  }

  // ***************************************************************************
  //
  // Render
  //
  // ***************************************************************************

  @Override
  public void applyTo(DrawingContext s) {
    // Without a bitmap, the record only logs itself and draws nothing.
    if (bitmap == null) {
      Log.e("RENDER", "image is null!!! for stretchDIBits: \n" + this.toString());
    } else {
      new BitmapRenderer().render(bitmap, s.getCanvas(), s.getPaint(), s.getMatrix(), xSrc, ySrc, widthSrc, heightSrc, x, y, width, height, rop3);
      // recycle frees the pixel memory, so this Bitmap cannot be drawn again afterwards.
      bitmap.recycle();
    }
  }

  // ***************************************************************************
  //
  // Read & Write
  //
  // ***************************************************************************

  @Override
  public void readRecord(StreamReader s, int length) throws IOException {
    // The leading bounds rectangle is read only to advance the stream. The reads below must stay
    // in this order because each one consumes the next field.
    s.readRectB();

    x = s.readIntC();
    y = s.readIntC();

    xSrc = s.readIntC();
    ySrc = s.readIntC();

    widthSrc = s.readIntC();
    heightSrc = s.readIntC();

    // These four values are not stored. They go only to ByteReader.readBytes, together with 80, to
    // fetch the image bytes.
    int left = s.readIntH();
    int top = s.readIntH();
    int right = s.readIntH();
    int bottom = s.readIntH();

    usage = BitmapUsage.fromValue(s.readIntH());
    rop3 = RasterOperation.fromValue(s.readIntH());

    width = s.readIntC();
    height = s.readIntC();

    byte[] data = ByteReader.readBytes(s, left, top, right, bottom, 80);
    bitmap = BitmapDecoder.decodeBitmap(data);
  }

  // ***************************************************************************
  //
  // Utility
  //
  // ***************************************************************************

  @Override
  public String toString() {
    // %9$S prints the raster operation's name in upper case, while the usage name prints as it is.
    return super.toString() + String.format("\n x: %1$d, y: %2$d, width: %3$d, height: %4$d, \n xSrc: %5$d, ySrc: %6$d, widthSrc: %7$d, heightSrc: %8$d, rop3: %9$S, usage: %10$s", x, y, width, height, xSrc, ySrc, widthSrc, heightSrc, rop3.name(),
        usage.name());
  }

}
