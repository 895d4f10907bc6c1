/*
 * Reads a bitmap header and its pixel data from a StreamReader. The constructor reads six header
 * integers and rejects a negative width, height or bits per pixel. It then works out the row size,
 * padded to 16 bits, and reads the data for all height rows in one call.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class BitmapData {

    private int type;
    private int width;
    private int height;
    private int pitch;
    private int depth;
    private int bitsPerPixel;
    private int[] pixels;

    public BitmapData(StreamReader reader) throws IOException {
        this.type = reader.readIntD();
        this.width = reader.readIntD();
        this.height = reader.readIntD();
        this.depth = reader.readIntD();
        this.pitch = reader.readIntF();
        this.bitsPerPixel = reader.readIntF();
        if (this.width < 0 || this.height < 0 || this.bitsPerPixel < 0) {
            throw new IOException("Invalid bitmap dimensions: " + this.width + "x" + this.height + ", " + this.bitsPerPixel + " bpp");
        }
        // Rows are rounded up to whole 16-bit words. For example, width 10 at 1 bpp gives (10 +
        // 15) >> 4 = 1 word, which is 2 bytes.
        long rowBytes = ((((long) this.width * bitsPerPixel) + 15) >> 4) << 1;
        // The checks run in long arithmetic so that rowBytes * height is known to fit in an int
        // before the cast below.
        if (rowBytes > Integer.MAX_VALUE || (rowBytes != 0 && height > Integer.MAX_VALUE / rowBytes)) {
            throw new IOException("Bitmap data too large: " + this.width + "x" + this.height + ", " + this.bitsPerPixel + " bpp");
        }
        int dataSize = (int) (rowBytes * height);
        this.pixels = reader.readIntArray(dataSize);
    }

    public int getDataSize() {
        return (((this.width * bitsPerPixel + 15) >> 4) << 1) * height;
    }

}
