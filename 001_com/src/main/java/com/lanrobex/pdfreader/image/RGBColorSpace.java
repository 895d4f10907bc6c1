/*
 * Singleton DeviceRGB colour space: getColor multiplies three components by factor and packs them
 * into an opaque ARGB int.
 */
package com.lanrobex.pdfreader.image;

import android.graphics.Color;
import android.util.Log;

import java.util.Arrays;

class RGBColorSpace extends ColorSpace {

    private static RGBColorSpace instance = new RGBColorSpace();

    public static RGBColorSpace getInstance() {
        return instance;
    }

    private RGBColorSpace() {
    }

    /**
     * Scales the caller's params array in place. With factor 255, the values 1, 0.5, 0 become 255,
     * 127, 0. Any array without exactly three entries gives opaque black.
     */
    @Override
    public int getColor(float[] params, int factor) {
        int color = 0xFF000000;

        if (params.length != 3) {
            Log.e("", "not a RGB color: " + Arrays.toString(params));
            Log.e("", "use the default color.");
        } else {
            params[0] *= factor;
            params[1] *= factor;
            params[2] *= factor;

            color = Color.rgb((int) params[0], (int) params[1],
                    (int) params[2]);
        }

        return color;
    }

    @Override
    public int getComponents() {
        return 3;
    }
}
