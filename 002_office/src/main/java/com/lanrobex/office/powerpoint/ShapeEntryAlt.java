/*
 * Couples an IntPairRecord2 key with the ChildListContainer that PairListContainer found right
 * after it.
 */
package com.lanrobex.office.powerpoint;

public class ShapeEntryAlt
{
    private IntPairRecord2 key;
    private ChildListContainer value;
    
    public ShapeEntryAlt(
            IntPairRecord2 key,
            ChildListContainer value)
    {
        this.key = key;
        this.value = value;
    }
}
