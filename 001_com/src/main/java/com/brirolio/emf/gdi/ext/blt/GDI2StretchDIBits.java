package com.brirolio.emf.gdi.ext.blt;

import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.BinInputStream;
import com.brirolio.emf.gdi.core.GDI2Bitmap;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

import java.io.IOException;

/**
 * The StretchDiBits record specifies the device-independent bitmap (DIB), which is copied to the specified output rectangle. If the destination rectangle is larger than the source DIB, the DIB is stretched according to the specified stretch mode.
 *
 */
public class GDI2StretchDIBits extends GDI2Command {

    /**
     * Used as the clip rectangle in paint.
     */
    Rect bound;
    int xDest; //A 32-bit signed integer that specifies the x coordinate, in logical units, of the destination rectangle upper-left corner.
    int yDest; //A 32-bit signed integer that specifies the y coordinate, in logical units, of the destination rectangle upper-left corner.
    int xSrc; //A 32-bit signed integer that specifies the x coordinate, in pixels, of the source rectangle upper-left corner.
    int ySrc; //A 32-bit signed integer that specifies the y coordinate, in pixels, of the source rectangle upper-left corner.
    int cxSrc;// A 32-bit signed integer that specifies the width, in pixels, of the source rectangle.
    int cySrc;// A 32-bit signed integer that specifies the height, in pixels, of the source rectangle.
    int offBmiSrc;   //A 32-bit unsigned integer that specifies the offset, in bytes, from the start of the record in which this object is contained to the BitMapInfo Object.
    int cbBmiSrc; //A 32-bit unsigned integer that specifies the size, in bytes, of the BitMapInfo Object.
    int offBitsSrc; //A 32-bit unsigned integer that specifies the offset, in bytes, from the start of the record in which this object is contained to the bitmap bit data. The bitmap bit data array follows the BitMapInfo Object of the DIB in memory.
    int cbBitsSrc; //A 32-bit unsigned integer that specifies the size, in bytes, of the bitmap bit data.
    int usageSrc; //A 32-bit unsigned integer that specifies whether the bmiColors data of the BitMapInfo Object contains explicit RGB values or palette indices.
    //Value				Meaning
    //DIB_PAL 0x00000001	BitMapInfo.bmiColors contains 8-bit palette indices.
    //DIB_RGB 0x00000000	BitMapInfo.bmiColors contains explicit RGB values.

    int bitBltRasterOperation; //A 32-bit unsigned integer that specifies the bitwise operation to be performed when combining the source and destination colors. To specify the value of this Field, the 2-byte BitBltRasterOperation enumeration is extended to a 4-byte value by appending zero valueed high-order bytes.

    int cxDest; //A 32-bit unsigned integer that specifies the width, in logical units, of the destination rectangle.
    int cyDest;
    GDI2Bitmap bitmap;


    /**
     * Every field is read in stream order. A change in the order of any read shifts all later
     * values.
     */
    public GDI2StretchDIBits(BinInputStream buf, int recordSize) throws IOException {
        // Java evaluates arguments left to right, so the four ints become left, top, right and
        // bottom in that order.
        bound = new Rect(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
        xDest = buf.readInt();
        yDest = buf.readInt();
        xSrc = buf.readInt();
        ySrc = buf.readInt();
        cxSrc = buf.readInt();
        cySrc = buf.readInt();
        // Offsets and sizes are only stored. The bitmap below is read from the current stream
        // position, not located through them.
        offBmiSrc = buf.readInt();
        cbBmiSrc = buf.readInt();
        offBitsSrc = buf.readInt();
        cbBitsSrc = buf.readInt();
        usageSrc = buf.readInt();
        bitBltRasterOperation = buf.readInt();
        cxDest = buf.readInt();
        cyDest = buf.readInt();

        // Whatever remains beyond 80 bytes of recordSize is treated as bitmap data. For example,
        // recordSize 200 passes 120 bytes. With no extra bytes, bitmap stays null.
        if (recordSize - 80 > 0) {
            buf.initBitmapArray(recordSize - 80);
            bitmap = new GDI2Bitmap(buf);
        }
    }

    @Override
    public void paint(Graphics2D canvas, GDI2State deviceState) {
        // The save is paired with the restore, so the clip set here does not outlast this call.
        canvas.canvas.save();

        canvas.canvas.clipRect(bound);

        canvas.canvas.restore();
    }
}
