/*
 * Reads and writes a bit group within an int selected by a mask, shifting by the mask's count of
 * trailing zero bits.
 */
package com.lanrobex.office.powerpoint;

public class BitField
{
    private final int mask;
    private final int shift_count;

    public BitField(int mask)
    {
        int count = 0;
        this.mask = mask;
        if (mask != 0)
        {
            int tmp = mask;
            while ((tmp & 1) == 0)
            {
                tmp >>= 1;
                count++;
            }
        }
        this.shift_count = count;
    }

    public int getValue(int holder)
    {
        return getMasked(holder) >>> shift_count;
    }

    public short getShortValue(short dataValue)
    {
        return (short)getValue(dataValue);
    }

    public int getMasked(int value)
    {
        return value & mask;
    }

    public int setValue(int holder, int value)
    {
        // Example: mask 0xF0, holder 0x123, value 5 gives 0x50 | 0x103 = 0x153; value bits beyond
        // the mask are dropped.
        return ((value << shift_count) & mask) | (holder & ~mask);
    }

    public short setShortValue(short holder, short value)
    {
        return (short)setValue(holder, value);
    }
}
