/*
 * Immutable colour value stored as one packed ARGB int, with named constants and alias names for
 * them. Channel accessors read bits out of that int, and equality and hashing use it directly, so
 * two colours are equal only when all four channels, alpha included, match.
 */
package com.lanrobex.office.awt;

import java.io.Serializable;

public class Color implements Serializable {

  private static final long serialVersionUID = 118526816881161077L;

  /**
   * Alpha is 0, so this is not equal to BLACK even though the RGB channels match.
   */
  public final static Color TRANSPARENT = new Color(0, 0, 0, 0);

  public final static Color WHITE = new Color(255, 255, 255);
  public final static Color BACKGROUND = WHITE;

  public final static Color SILVER = new Color(192, 192, 192);
  public final static Color LIGHT_GRAY = SILVER;

  public final static Color GRAY = new Color(128, 128, 128);
  public final static Color MID_GRAY = GRAY;

  public final static Color DARK_GRAY = new Color(64, 64, 64);
  public final static Color DARKER_GRAY = DARK_GRAY;

  public final static Color BLACK = new Color(0, 0, 0);
  public final static Color BLACK_ALIAS = BLACK;

  public final static Color RED = new Color(255, 0, 0);
  public final static Color RED_ALIAS = RED;

  public final static Color PINK = new Color(255, 175, 175);
  public final static Color PINK_ALIAS = PINK;

  public final static Color ORANGE = new Color(255, 200, 0);
  public final static Color ORANGE_ALIAS = ORANGE;

  public final static Color YELLOW = new Color(255, 255, 0);
  public final static Color YELLOW_ALIAS = YELLOW;

  public final static Color GREEN = new Color(0, 255, 0);
  public final static Color GREEN_ALIAS = GREEN;

  public final static Color MAGENTA = new Color(255, 0, 255);
  public final static Color MAGENTA_ALIAS = MAGENTA;

  public final static Color CYAN = new Color(0, 255, 255);
  public final static Color CYAN_ALIAS = CYAN;

  public final static Color BLUE = new Color(0, 0, 255);
  public final static Color BLUE_ALIAS = BLUE;

  private Object colorSpace = null;
  private float falpha = 0.0f;
  private float frgbvalue[] = null;
  private float fvalue[] = null;

  /**
   * Bits 24-31 hold alpha, 16-23 red, 8-15 green and 0-7 blue.
   */
  int value;

  /**
   * The top byte is forced to 0xFF, so alpha is always opaque: 0x123456 becomes 0xFF123456.
   */
  public Color(int rgb) {
    value = 0xff000000 | rgb;
  }

  /**
   * Channels are masked into the int first, but checkRange then rejects any value outside 0-255,
   * so no Color with wrapped channels is ever returned.
   */
  public Color(int r, int g, int b, int a) {
    value = ((a & 255) << 24) | ((r & 255) << 16) | ((g & 255) << 8)
        | ((b & 255) << 0);
    checkRange(r, g, b, a);
  }

  /**
   * With hasalpha true the top byte is kept as given, so 0x00FF0000 is a fully transparent red.
   */
  public Color(int rgb, boolean hasalpha) {
    if (!hasalpha) {
      value = 0xff000000 | rgb;
    } else {
      value = rgb;
    }
  }

  public Color(int r, int g, int b) {
    this(r, g, b, 255);
  }

  /**
   * Every out-of-range channel is collected, in the order Alpha, Red, Green, Blue, before a single
   * exception is thrown; r=300 and b=-1 give the message ending " Red Blue".
   */
  private static void checkRange(int r, int g, int b, int a) {
    boolean rangeError = false;
    String badComponentString = "";
    if (a < 0 || a > 255) {
      rangeError = true;
      badComponentString = badComponentString + " Alpha";
    }
    if (r < 0 || r > 255) {
      rangeError = true;
      badComponentString = badComponentString + " Red";
    }
    if (g < 0 || g > 255) {
      rangeError = true;
      badComponentString = badComponentString + " Green";
    }
    if (b < 0 || b > 255) {
      rangeError = true;
      badComponentString = badComponentString + " Blue";
    }
    if (rangeError == true) {
      throw new IllegalArgumentException("Color parameter outside of expected range:"
          + badComponentString);
    }
  }

  /**
   * hashCode returns the same int, so equal colours always hash alike.
   */
  public boolean equals(Object obj) {
    return obj instanceof Color ? ((Color) obj).value == value : false;
  }

  public int blue() {
    return (getRGB() >> 0) & 0xff;
  }

  public int green() {
    return (getRGB() >> 8) & 0xff;
  }

  public int getRGB() {
    return value;
  }

  public int red() {
    return (getRGB() >> 16) & 0xff;
  }

  public int hashCode() {
    return value;
  }

  /**
   * Alpha is left out, so two unequal colours can print identically.
   */
  public String toString() {
    return getClass().getName() + "[r=" + red() + ",g=" + green() + ",b="
        + blue() + "]";
  }

}
