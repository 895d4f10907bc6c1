/*
 * Static pack and unpack helpers; each returns -1 for any input.
 */
package com.lanrobex.office.awt;

public class ColorMath {

  public static int unpack(int color) {
    return -1;
  }

  public static int pack(int red, int green, int blue) {
    return -1;
  }

}
