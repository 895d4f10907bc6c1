package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.stream.PropertyRun;
import com.lanrobex.office.wio.cfs.util.BitMask;
import com.lanrobex.office.wio.cfs.util.BitMaskFactory;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;

import java.io.IOException;

/**
 * One 4-byte pair of shorts: a level/count word and a flags word, read and written in that order.
 */
public class FlagPair implements Cloneable
{
  public static final int SIZE = 4;

  private short rawLevel;

  private short rawFlags;

  private static final BitMask MASK_HIGH = BitMaskFactory.getInstance (65280);

  private static final BitMask MASK_MID = BitMaskFactory.getInstance (7936);

  private static final BitMask MASK_LOW = BitMaskFactory.getInstance (255);

  private static final BitMask FLAG_BIT14 = BitMaskFactory.getInstance (16384);

  private static final BitMask FLAG_BIT13 = BitMaskFactory.getInstance (8192);

  private static final BitMask MASK_VALUE = BitMaskFactory.getInstance (255);

  public FlagPair()
  {
  }

  public FlagPair(IOLEDataStream pDoc)
    throws IOException
  {
    rawLevel = pDoc.readShort ();
    rawFlags = pDoc.readShort ();
  }

  /**
   * A shallow copy is enough because both fields are primitives.
   */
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
    return MASK_HIGH.getValue ((int) rawLevel);
  }

  /**
   * When the level is 64 or above, the low byte counts 8-byte units, so a low byte of 3 gives 24.
   */
  public int getByteCount ()
  {
    if (getLevel () >= 64) {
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
