/*
 * Checks whether the bytes of b appear in a starting at index off, comparing copies of both arrays
 * one element at a time.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

public class ByteArrayMatcher
{
  public static boolean matchesAt (byte[] a, byte[] b, int off)
  {
    boolean result = false;

    result = off < a.length;

    byte[] aCopy = new byte[a.length];
    byte[] bCopy = new byte[b.length];

    System.arraycopy (a, 0, aCopy, 0, aCopy.length);
    System.arraycopy (b, 0, bCopy, 0, bCopy.length);

    int maxOffset = a.length;
    // The loop stops at the end of either array, so only overlapping bytes are compared; with an
    // empty b the result is simply off < a.length.
    for (int i = 0; (i + off < maxOffset) && (i < b.length); i++)
    {
      if (aCopy[(i + off)] != bCopy[i])
      {
        result = false;
        break;
      }

      result = true;
    }

    return result;
  }
}
