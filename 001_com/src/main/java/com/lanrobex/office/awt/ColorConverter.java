/*
 * Converts a Color to and from three-int arrays ordered red, blue, green, packing and unpacking
 * through ColorMath.
 */
package com.lanrobex.office.awt;

public class ColorConverter {

  public static Color fromArray(int[] array) {

    return new Color(ColorMath.pack(array[0], array[2], array[1]), false);

  }

  public static int[] toArray(Color color) {

    int rgb = ColorMath.unpack(color.getRGB());

    return new int[] { rgb >> 16 & 0xFF, rgb & 0xFF, rgb >> 8 & 0xFF };

  }

}
