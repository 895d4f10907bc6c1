/*
 * Decodes a header word that packs an element count together with a 20-bit low field, followed by
 * that many little-endian ints.
 */
package com.lanrobex.office.powerpoint;

public class PackedIntArray {
  private long packedValue;
  private int lowBits;
  private int[] values;
  private int count;

  // The upper bits of the packed value hold the count, the lower 20 bits the rest.
  public int readFrom(byte[] data, int start) {
    int number = 0;
    packedValue = LittleEndianReader.getUInt(data, start + number);
    this.count = (int) (this.packedValue >> 20);
    // Example: a word of 0x00300005 gives a count of 3 and lowBits of 5, so three ints are read.
    this.lowBits = (int) (this.packedValue - (this.count << 20));
    this.values = new int[this.count];
    number += 4;
    for (int i = 0; i < this.count; i++) {
      this.values[i] = LittleEndianReader.readInt(data, start + number);
      number += 4;
    }
    // The result is the number of bytes consumed, 4 plus 4 per element, which is 16 in the example
    // above.
    return number;
  }

  public int getLowBits() {
    return lowBits;
  }

  public int getCount() {
    return count;
  }

  public int[] getValues() {
    return values;
  }

}
