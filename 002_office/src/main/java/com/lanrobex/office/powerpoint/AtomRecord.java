package com.lanrobex.office.powerpoint;

/**
 * An atom record is a leaf in the tree of records
 */
public abstract class AtomRecord extends BaseRecord {

    public AtomRecord() {
    }
    
    @Override
    public boolean isAtom(){
        // Always true, marking atoms as leaves with no child records.
        return true;
    }

}
