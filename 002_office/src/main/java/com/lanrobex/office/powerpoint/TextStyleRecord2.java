/*
 * Reads a bitmap block from a stream, checks its declared dimensions against the record length,
 * decodes the pixel bytes into an Android Bitmap, and render draws whatever bitmap readDib
 * produced.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;

import java.io.IOException;

public class TextStyleRecord2 implements RecordVisitor {

    protected Bitmap bitmap;
    private BitmapUsage dibHeader;

    @Override
    public void render(DrawingContext dc) {
        dc.drawBitmap(this.bitmap);
    }

    public void readDib(StreamReader sr, int length) throws IOException {
        // The first value is read and skipped.
        sr.readLong();
        // Casting each long to int keeps only its low 32 bits, so a large value can turn negative
        // and is then rejected by checkDibDimensions.
        this.dibHeader = BitmapUsage.fromValue((int) sr.readLong());
        int width = (int) sr.readLong();
        int height = (int) sr.readLong();
        int bytesPerLine = (int) sr.readLong();
        int bytesPerPixel = (int) sr.readLong();
        checkDibDimensions(width, height, bytesPerLine, bytesPerPixel, length);
        byte[] bytes = ByteReader.readBytes(sr, width, height, bytesPerLine, bytesPerPixel, 32);
        this.bitmap = BitmapDecoder.decodeBitmap(bytes);
    }

    private static void checkDibDimensions(int width, int height, int bytesPerLine, int bytesPerPixel, int length)
            throws IOException {
        if (width < 0 || height < 0 || bytesPerLine < 0 || bytesPerPixel < 0 || length < 0) {
            throw new IOException("Invalid DIB dimensions");
        }
        // The long multiplication avoids int overflow; e.g. width 100 with bytesPerLine 12 fails,
        // since 12*8 = 96 is less than 100.
        if ((long) bytesPerLine * height > length || (long) width > (long) bytesPerLine * 8L) {
            throw new IOException("DIB dimensions exceed record length");
        }
    }

    @Override
    public String toString() {
        String dibString = this.bitmap == null ? "null" : this.bitmap.getWidth() + " " + this.bitmap.getHeight();
        return super.toString() + " dib len: " + dibString;
    }
}
