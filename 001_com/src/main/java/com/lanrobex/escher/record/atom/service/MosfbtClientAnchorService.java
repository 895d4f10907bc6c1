/*
 * Reads and writes a client anchor atom: an 8-byte header (two shorts, then an int length), then
 * anchor fields in one of two layouts, then any trailing bytes, which are kept as they are. The
 * short layout has four shorts and the long layout has nine. read builds a new atom in the
 * inherited atom field, and write serializes whatever that field holds, so read or setAtom must
 * run before write. Unlike read, write recomputes the length from the layout and the trailing
 * bytes.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtClientAnchor;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MosfbtClientAnchorService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtClientAnchor();
		// Read the common headers for all records
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
        int length = eis.readInt();
        // A negative length is rejected here because it is later used as a count of bytes left to
        // read.
        if (length < 0) {
        	throw new IOException("Invalid record length: " + length);
        }
        atom.setLength(length);
        
        int dataRemainingLength = length;
        // A length of exactly 4 reads no anchor fields and leaves the short-record flag unset, so
        // all 4 bytes end up as remaining data; any other length reads the four leading shorts (8
        // bytes).
        if (dataRemainingLength != 4)
        {
        	((MsofbtClientAnchor)atom).setFlag(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;      
        	((MsofbtClientAnchor)atom).setCol1(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;
        	((MsofbtClientAnchor)atom).setDx1(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;
        	((MsofbtClientAnchor)atom).setRow1(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;

        	// There are two variants of the record - a short one, with
        	// just the above fields, and a longer one with further fields
        	if (dataRemainingLength >= 10)
        	{
        		((MsofbtClientAnchor)atom).setDy1(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setCol2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setDx2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setRow2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setDy2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setShortRecord(false);
        	}
        	else
        	{
        		((MsofbtClientAnchor)atom).setShortRecord(true);  
        	}
        }
        
    	// Unparsed trailing bytes are kept so write can emit them again. An empty array instead of
    	// null keeps getRemainingData().length valid in write.
    	byte[] remaining = new byte[0];
        if (dataRemainingLength > 0) {
        	remaining = eis.readBytes(dataRemainingLength);
        }
        ((MsofbtClientAnchor)atom).setRemainingData(remaining);

	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
	    eos.writeShort(atom.getType());
		
	    int recordLen;

	    // The loop body runs once: the length is 8 for the short layout or 18 for the long one,
	    // plus the trailing bytes. A short record with 2 trailing bytes gives 10.
	    while(true){
	        int len = ((MsofbtClientAnchor)atom).getRemainingData().length;

	        if(((MsofbtClientAnchor)atom).isShortRecord()){
	            recordLen = 8;
	        } 
	        else {
	            recordLen = 18;
	        }

	        recordLen += len;
	        break;
	    }
	    
	    eos.writeInt(recordLen);

	    eos.writeShort(((MsofbtClientAnchor)atom).getFlag()); 
	    eos.writeShort(((MsofbtClientAnchor)atom).getCol1());
	    eos.writeShort(((MsofbtClientAnchor)atom).getDx1());
	    eos.writeShort(((MsofbtClientAnchor)atom).getRow1());
	    

	    // The five extra shorts are written only for the long layout, which matches the 18 counted
	    // above.
	    if(!((MsofbtClientAnchor)atom).isShortRecord()){
	        
	        eos.writeShort(((MsofbtClientAnchor)atom).getDy1());
	        eos.writeShort(((MsofbtClientAnchor)atom).getCol2());
	        eos.writeShort(((MsofbtClientAnchor)atom).getDx2());
	        eos.writeShort(((MsofbtClientAnchor)atom).getRow2());
	        eos.writeShort(((MsofbtClientAnchor)atom).getDy2());
	    }

	    eos.writeBytes(((MsofbtClientAnchor)atom).getRemainingData());
	}

	@Override
	public MsofbtClientAnchor getAtom() {
		return (MsofbtClientAnchor)atom;
	}

	/**
	 * An atom of another type is ignored, and the one already held stays in place.
	 */
	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF010
		if(atom.getType() == MsofbtClientAnchor.TYPE)
			this.atom = atom;
	}

}
