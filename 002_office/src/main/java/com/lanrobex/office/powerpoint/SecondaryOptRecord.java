/*
 * A record container of type 0xf121 whose version is pinned to 3 and whose instance tracks its
 * child count. The getters rewrite these header values before returning them, so the options word
 * reflects the current children.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class SecondaryOptRecord extends RecordContainer2 {
	@Keep
    public static final short TYPE = (short) 0xf121;

    public SecondaryOptRecord() {
        this.setVersion((short)3);
        this.setRecordType(TYPE);
    }

	@Override
	public void setVersion(short version) {
		// Any version other than 3, including ones arriving through parsing, throws.
		if(version != 0x3)
			throw new IllegalArgumentException("OliveArtSecondaryOPT can have only '0x3' version");
		super.setVersion(version);		
	}
	
	@Override
	public short getInstance() {
        // Recomputed on every call from the number of children, so 5 children give instance 5; a
        // cast to short keeps only the low 16 bits.
        this.setInstance((short) this.children.size());
        return super.getInstance();
	}

	@Override
	public short getOptions() {
	    // Both calls run for their side effects, refreshing instance and version before the parent
	    // combines them into the options value.
	    this.getInstance();
	    this.getVersion();
	    return super.getOptions();
	}

	@Override
	public short getVersion() {
		this.setVersion((short)3);
		return super.getVersion();
	}
	
	@Override
    public short getRecordType() {
    	return TYPE;
    }
}
