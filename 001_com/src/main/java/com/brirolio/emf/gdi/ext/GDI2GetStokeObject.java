/*
 * Maps stock-object handle values, which all have the top bit set, to newly built brush, pen and
 * font objects. Each call builds a new instance, so changing one returned object never affects
 * another. Handles outside the list, and the palette and DC handles, yield null.
 */
package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.GDI2Brush;
import com.brirolio.emf.gdi.core.GDI2Font;
import com.brirolio.emf.gdi.core.GDI2Object;
import com.brirolio.emf.gdi.core.GDI2Pen;

public class GDI2GetStokeObject extends GDI2Object {
    /**
     * The values run from 0x80000000 to 0x80000013; 0x80000009 has no name and falls through to
     * null in getPredefinedObjects.
     */
    public static final int WHITE_BRUSH = 0x80000000;
    public static final int LTGRAY_BRUSH = 0x80000001;
    public static final int GRAY_BRUSH = 0x80000002;
    public static final int DKGRAY_BRUSH = 0x80000003;
    public static final int BLACK_BRUSH = 0x80000004;
    public static final int NULL_BRUSH = 0x80000005;
    public static final int WHITE_PEN = 0x80000006;
    public static final int BLACK_PEN = 0x80000007;
    public static final int NULL_PEN = 0x80000008;
    public static final int OEM_FIXED_FONT = 0x8000000A;
    public static final int ANSI_FIXED_FONT = 0x8000000B;
    public static final int ANSI_VAR_FONT = 0x8000000C;
    public static final int SYSTEM_FONT = 0x8000000D;
    public static final int DEVICE_DEFAULT_FONT = 0x8000000E;
    public static final int DEFAULT_PALETTE = 0x8000000F;
    public static final int SYSTEM_FIXED_FONT = 0x80000010;
    public static final int DEFAULT_GUI_FONT = 0x80000011;
    public static final int DC_BRUSH = 0x80000012;
    public static final int DC_PEN = 0x80000013;

    /**
     * There is no default case, so any unlisted value, including an ordinary non-stock handle,
     * gives null.
     */
    public static GDI2Object getPredefinedObjects(int ihIndex) {
        GDI2Object obj = null;

        switch (ihIndex) {
            case WHITE_BRUSH:
                obj = new GDI2Brush(0x00FFFFFF);
                break;
            case LTGRAY_BRUSH:
                obj = new GDI2Brush(0x00C0C0C0);
                break;
            case GRAY_BRUSH:
                obj = new GDI2Brush(0x00808080);
                break;
            case DKGRAY_BRUSH:
                obj = new GDI2Brush(0x00404040);
                break;
            case BLACK_BRUSH:
                obj = new GDI2Brush(0x00000000);
                break;
            case NULL_BRUSH:
                // The null brush is a plain GDI2Object, not an instance of GDI2Brush.
                obj = new GDI2Object();
                break;
            // pen style 0 = solid, 5 = null
            case WHITE_PEN:
                obj = new GDI2Pen(0, 1, 0x00FFFFFF);
                break;
            case BLACK_PEN:
                obj = new GDI2Pen(0, 1, 0x00000000);
                break;
            case NULL_PEN:
                // Same width and colour as the black pen; only the style differs.
                obj = new GDI2Pen(5, 1, 0x00000000);
                break;
            case SYSTEM_FONT:
            case DEVICE_DEFAULT_FONT:
            case SYSTEM_FIXED_FONT:
            case ANSI_VAR_FONT:
            case DEFAULT_GUI_FONT:
                // These five handles share identical arguments. ANSI_FIXED_FONT below is built the
                // same way, and OEM_FIXED_FONT differs only in its byte argument, -1 instead of 0.
                obj = new GDI2Font(20, 900, 100, true, false, false, (byte) 0, "roman");
                break;
            case OEM_FIXED_FONT:
                obj = new GDI2Font(20, 900, 100, true, false, false, (byte) -1, "roman");
                break;
            case ANSI_FIXED_FONT:
                obj = new GDI2Font(20, 900, 100, true, false, false, (byte) 0, "roman");
                break;
            case DEFAULT_PALETTE:
            case DC_BRUSH:
            case DC_PEN:
                // These three handles match but create nothing, so the method returns null for
                // them.
                break;
        }

        return obj;
    }

}
