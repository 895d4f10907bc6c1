/*
 * Pairs an IntPairRecord2 key with the PageEntryContainer that follows it; ColorLookupContainer
 * builds these entries and searches them in findValue.
 */
package com.lanrobex.office.powerpoint;

public class KeyValueEntry
{
    private IntPairRecord2 key;
    private PageEntryContainer value;
    
    public KeyValueEntry(
            IntPairRecord2 key,
            PageEntryContainer value)
    {
        this.key = key;
        this.value = value;
    }
    
    public IntPairRecord2 getKey()
    {
        return key;
    }
    
    public PageEntryContainer getValue()
    {
        return value;
    }
}
