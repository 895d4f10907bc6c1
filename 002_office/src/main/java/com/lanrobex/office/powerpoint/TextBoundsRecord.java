/*
 * Reads a record whose header holds the raster operation, bitmap usage, source size and offset,
 * and destination size and position, then decodes the rest as a bitmap. The destination's top-left
 * and bottom-right corners go to the reader's scaledPoint, so the reader must be a
 * BinaryStreamReader or the cast throws ClassCastException.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class TextBoundsRecord extends StretchDibitsRecord {

    @Override
    public void readRecord(StreamReader reader, int size) throws IOException {
        // Fields are read in stream order, height before width and y before x; reordering these
        // reads would swap the values.
        rop3 = RasterOperation.fromValue(reader.readIntH());
        usage = BitmapUsage.fromValue(reader.readShort());
        heightSrc = reader.readShort();
        widthSrc = reader.readShort();

        ySrc = reader.readShort();
        xSrc = reader.readShort();
        height = reader.readShort();
        width = reader.readShort();
        y = reader.readShort();
        // Example: x = 10, y = 20, width = 100, height = 50 passes the corners (10, 20) and (110,
        // 70) to scaledPoint.
        x = reader.readShort();
        ((BinaryStreamReader) reader).scaledPoint(x, y);
        ((BinaryStreamReader)reader).scaledPoint(x + width, y + height);

        // The remaining bytes after the 22-byte header hold the bitmap.
        byte[] bitmapBuffer = reader.readBytes(size - 22);
        // size must be at least 22 so the byte count read above is not negative.
        bitmap = BitmapDecoder.decodeBitmap(bitmapBuffer);
    }
}
