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
        if (length < 0) {
        	throw new IOException("Invalid record length: " + length);
        }
        atom.setLength(length);
        
        int dataRemainingLength = length;
        if (dataRemainingLength != 4)
        {
        	((MsofbtClientAnchor)atom).setField_1_flag(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;      
        	((MsofbtClientAnchor)atom).setField_2_col1(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;
        	((MsofbtClientAnchor)atom).setField_3_dx1(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;
        	((MsofbtClientAnchor)atom).setField_4_row1(eis.readShort());    
        	dataRemainingLength = dataRemainingLength - 2;

        	// There are two variants of the record - a short one, with
        	// just the above fields, and a longer one with further fields
        	if (dataRemainingLength >= 10)
        	{
        		((MsofbtClientAnchor)atom).setField_5_dy1(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setField_6_col2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setField_7_dx2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setField_8_row2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setField_9_dy2(eis.readShort());    
            	dataRemainingLength = dataRemainingLength - 2;
        		((MsofbtClientAnchor)atom).setShortRecord(false);
        	}
        	else
        	{
        		((MsofbtClientAnchor)atom).setShortRecord(true);  
        	}
        }
        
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

	    eos.writeShort(((MsofbtClientAnchor)atom).getField_1_flag()); 
	    eos.writeShort(((MsofbtClientAnchor)atom).getField_2_col1());
	    eos.writeShort(((MsofbtClientAnchor)atom).getField_3_dx1());
	    eos.writeShort(((MsofbtClientAnchor)atom).getField_4_row1());
	    

	    if(!((MsofbtClientAnchor)atom).isShortRecord()){
	        
	        eos.writeShort(((MsofbtClientAnchor)atom).getField_5_dy1());
	        eos.writeShort(((MsofbtClientAnchor)atom).getField_6_col2());
	        eos.writeShort(((MsofbtClientAnchor)atom).getField_7_dx2());
	        eos.writeShort(((MsofbtClientAnchor)atom).getField_8_row2());
	        eos.writeShort(((MsofbtClientAnchor)atom).getField_9_dy2());

	        eos.writeBytes(((MsofbtClientAnchor)atom).getRemainingData());
	    }
	}

	@Override
	public MsofbtClientAnchor getAtom() {
		return (MsofbtClientAnchor)atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF010
		if(atom.getType() == -4080)
			this.atom = atom;
	}

}
