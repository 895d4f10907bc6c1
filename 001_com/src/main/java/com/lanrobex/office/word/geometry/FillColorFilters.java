/*
 * Maps a path fill mode to an Android colour filter. Each of the four lighten and darken modes
 * gets a new ColorMatrixColorFilter that scales red, green and blue and may add an offset, leaving
 * alpha unchanged. Any other mode yields null, and a null fill throws NullPointerException at the
 * switch.
 */
package com.lanrobex.office.word.geometry;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public final class FillColorFilters {
  /**
   * Single shared instance, since the constructor is private.
   */
  public static final FillColorFilters INSTANCE = new FillColorFilters();
  
  private FillColorFilters() {}
  
  public ColorFilter getColorFilter(CommonPath.Fill fill) {
    ColorFilter colorFilter;
    ColorMatrix colorMatrix;
    
    switch (fill) {
    // Lighten maps 0 to 102 and 255 to 255 in each colour channel (0.6*255+102).
    case Lighten:
      final float m1[] = {0.6f, 0, 0, 0, 102, 
          			    0, 0.6f, 0, 0, 102, 
          			    0, 0, 0.6f, 0, 102, 
          			    0, 0, 0, 1f, 0};
      colorMatrix = new ColorMatrix(m1);
      colorFilter = new ColorMatrixColorFilter(colorMatrix);
      break;
    case LightenLess:
      final float m2[] = {0.8f, 0, 0, 0, 51, 
          			    0, 0.8f, 0, 0, 51, 
          			    0, 0, 0.8f, 0, 51, 
          			    0, 0, 0, 1f, 0};
      colorMatrix = new ColorMatrix(m2);
      colorFilter = new ColorMatrixColorFilter(colorMatrix);
      break;
    // Darken only scales, so 255 becomes 153 and 0 stays 0.
    case Darken:
      final float m3[] = {0.6f, 0, 0, 0, 0, 
          			    0, 0.6f, 0, 0, 0, 
          			    0, 0, 0.6f, 0, 0, 
          			    0, 0, 0, 1f, 0};
      colorMatrix = new ColorMatrix(m3);
      colorFilter = new ColorMatrixColorFilter(colorMatrix);
      break;
    case DarkenLess:
      final float m4[] = {0.8f, 0, 0, 0, 0, 
          			    0, 0.8f, 0, 0, 0, 
          			    0, 0, 0.8f, 0, 0, 
          			    0, 0, 0, 1f, 0};
      colorMatrix = new ColorMatrix(m4);
      colorFilter = new ColorMatrixColorFilter(colorMatrix);
      break;
    default:
      colorFilter = null;
    }
    
    return colorFilter;
  }
}
