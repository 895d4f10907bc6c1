/*
 * Represents the root entry record of a compound document as a NamedRecordList whose name is
 * always "Root Entry".
 */
package com.lanrobex.office.powerpoint;

/**
 * Special Record Implementation for the Root Entry of a Compound Document.
 */
public final class RootEntry extends NamedRecordList {

    RootEntry() {
        super("Root Entry");
        setFlagsB((byte)0x01);
        setFlagsA((byte)0x05);
        setOffsetY(-2);
    }
    
    /**
     * Rebuilds an entry from bytes at index; getName still returns the fixed name whatever those
     * bytes hold.
     */
    protected RootEntry(int index, byte[] bytes, int size)
    {
        super(index, bytes, size);
    }

    /**
     * State bits pass through StateBitsConverter before reaching the superclass.
     */
    @Override
    public void setStateBits(int value) {
        super.setStateBits(StateBitsConverter.convert(value));
    }
    
    @Override
    public String getName()
    {
        return "Root Entry";
    }
}
