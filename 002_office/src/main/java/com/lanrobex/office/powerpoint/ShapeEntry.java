/*
 * Couples an IntPairRecord2 key with an ElementListContainer value, both set once in the
 * constructor.
 */
package com.lanrobex.office.powerpoint;

public class ShapeEntry
{
    private IntPairRecord2 key;
    private ElementListContainer value;
    
    public ShapeEntry(
            IntPairRecord2 key,
            ElementListContainer value)
    {
        this.key = key;
        this.value = value;
    }
}
