/*
 * Parses a gradient-fill record from the stream in its constructor, keeping only the bounds and
 * the vertex, mesh and mode counts. The vertex and mesh data are read only to move the stream past
 * them.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Point;
import android.graphics.Rect;

import com.brirolio.emf.gdi.core.BinInputStream;
import com.brirolio.emf.gdi.core.GDI2Command;

import java.io.IOException;

public class GDI2GradientFill extends GDI2Command {
    public static final byte GRADIENT_FILL_RECT_H = 0x00;
    public static final byte GRADIENT_FILL_RECT_V = 0x01;
    public static final byte GRADIENT_FILL_TRIANGLE = 0x02;
    Rect bounds;
    Point[] vertixes;
    int[] colors;
    int nVer, nTri, ulMode;


    public GDI2GradientFill(BinInputStream bis) throws IOException {
        // Four ints are read in order into left, top, right and bottom.
        bounds = new Rect(bis.readInt(), bis.readInt(), bis.readInt(), bis.readInt());
        nVer = bis.readInt();
        nTri = bis.readInt();
        ulMode = bis.readInt();

        if (nVer > 0) {
            // vertex position and colour components are read but not kept
            for (int i = 0; i < nVer; ++i) {
                bis.readInt();
                bis.readInt();
                bis.readShortInt();
                bis.readShortInt();
                bis.readShortInt();
                bis.readShortInt();
            }
        }
        // Reads one mesh entry: two ints for the rectangle modes, three for the triangle mode and
        // none for any other mode. For example, nVer 3 in triangle mode reads 18 vertex values and
        // then 3 more.
        switch (ulMode) {
            case GRADIENT_FILL_RECT_H:
            case GRADIENT_FILL_RECT_V:
                bis.readInt();
                bis.readInt();
                break;
            case GRADIENT_FILL_TRIANGLE:
                bis.readInt();
                bis.readInt();
                bis.readInt();
                break;
        }

    }
}
