package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;

public class Sector {
	/**
	 * Serial number of this sector (0, 1, 2...)
	 */
	public int sectorIndex;
	/**
	 * Disk offset of this sector.
	 */
	protected int offset;
	/**
	 * Current contents of this sector.
	 */
    public final byte[] data=new byte[512];
    /**
     * Valid length of this sector, must be less than or equal to data.length
     */
    protected int validLength=512;

   
    protected Sector() {
    	this(0);
    }
    public Sector(int sectorIndex) {
        this.sectorIndex=sectorIndex;
        offset=sectorIndex*512;
    }
    protected void clear() {
    	Arrays.fill(data,0,512,(byte)0);
    	validLength=512;
    }

    protected void load(CompoundStreamReader reader,int sectorNumber)
    	throws IOException
    {
    	offset=sectorNumber*512;
    	synchronized(reader)
    	{
    		reader.seek(OLEOutputStream2.SeekType.begin,offset);
    		validLength=reader.read(data);
    	}
    	sectorIndex=sectorNumber;
    }
    public int getOffset() {
    	return offset;
    }
}
