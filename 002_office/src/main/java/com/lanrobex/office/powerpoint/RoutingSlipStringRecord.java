/*
 * Holds a short, a string length and the string's bytes, and writes them in that order with no
 * header of its own.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class RoutingSlipStringRecord {
  private short headerShort;
  private short stringLength;
  private byte[] stringBytes;

  public RoutingSlipStringRecord() {
    stringBytes = new byte[0];
  }

  public RoutingSlipStringRecord(short headerShort, short stringLength, byte[] stringBytes) {
    this.headerShort = headerShort;
    this.stringLength = stringLength;
    // The byte array must be exactly one longer than stringLength, for example 5 bytes for a
    // length of 4. Any other size throws, and the object is not created.
    if (stringLength + 1 != stringBytes.length) throw new RuntimeException("[DocRoutingSlipString] the length of string must be stringLength plus 1!");
    this.stringBytes = new byte[stringLength + 1];
    System.arraycopy(stringBytes, 0, this.stringBytes, 0, stringLength + 1);
  }

  public void setHeaderShort(short headerShort) {
    this.headerShort = headerShort;
  }

  public void setStringLength(short stringLength) {
    this.stringLength = stringLength;
  }

  /**
   * Unlike the constructor, the setters do not check stringLength against the array size, and the
   * array is stored as given.
   */
  public void setStringBytes(byte[] stringBytes) {
    this.stringBytes = stringBytes;
  }

  public void write(OutputStream stream) throws IOException {
    LittleEndianReader.writeShort(headerShort, stream);
    LittleEndianReader.writeShort(stringLength, stream);
    stream.write(stringBytes);
  }

}
