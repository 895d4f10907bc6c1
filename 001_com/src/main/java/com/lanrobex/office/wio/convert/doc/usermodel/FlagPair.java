/*
 * Holds two 16-bit words read from an OLE data stream, a level word followed by a flags word, and
 * writes them back in the same order to a property run. The level and the byte count are taken
 * from the level word through bit-field masks. Equality, cloning and clearing treat the object as
 * a plain pair of shorts.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.stream.PropertyRun;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;

import java.io.IOException;

public class FlagPair implements Cloneable
{
  /**
   * The byte length of the two shorts, matching what the stream constructor reads and what write
   * emits.
   */
  public static final int SIZE = 4;

  private short rawLevel;

  private short rawFlags;

  private static final BitField MASK_HIGH = BitFieldFactory.getInstance (65280);

  private static final BitField MASK_MID = BitFieldFactory.getInstance (7936);

  private static final BitField MASK_LOW = BitFieldFactory.getInstance (255);

  private static final BitField FLAG_BIT14 = BitFieldFactory.getInstance (16384);

  private static final BitField FLAG_BIT13 = BitFieldFactory.getInstance (8192);

  private static final BitField MASK_VALUE = BitFieldFactory.getInstance (255);

  public FlagPair()
  {
  }

  public FlagPair(IOLEDataStream pDoc)
    throws IOException
  {
    rawLevel = pDoc.readShort ();
    rawFlags = pDoc.readShort ();
  }

  @Override
  public Object clone ()
    throws CloneNotSupportedException
  {
    return super.clone ();
  }

  @Override
  public boolean equals (Object pOther)
  {
    FlagPair pOtherFlag = (FlagPair)pOther;
    return (rawLevel == pOtherFlag.rawLevel) && (rawFlags == pOtherFlag.rawFlags);
  }

  public int getLevel ()
  {
    // Takes the high byte of the level word: a rawLevel of 0x4010 gives 64.
    return MASK_HIGH.getValue ((int) rawLevel);
  }

  public int getByteCount ()
  {
    if (getLevel () >= 64) {
      // From level 64 up, the low byte counts eight-byte units: for rawLevel 0x4010 the low byte
      // 16 becomes 128, while 0x2010 would return 16 unchanged.
      return MASK_LOW.getValue ((int) rawLevel) * 8;
    }
    return MASK_LOW.getValue ((int) rawLevel);
  }

  public boolean isEmpty ()
  {
    return (rawLevel == 0) && (rawFlags == 0);
  }

  public void clear ()
  {
    rawFlags = (this.rawLevel = 0);
  }

  public void write (PropertyRun run)
  {
    run.writeShort (rawLevel);
    run.writeShort (rawFlags);
  }
}
