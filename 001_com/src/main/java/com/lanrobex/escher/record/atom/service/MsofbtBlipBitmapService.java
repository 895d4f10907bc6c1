/*
 * Reads and writes a bitmap blip atom: the 8-byte record header, a 16-byte UID, a one-byte marker,
 * and then the picture bytes. read fills a new atom, and write emits the same fields in order from
 * the held atom.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.atom.MsofbtBlipBitmap;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtBlipBitmapService extends EscherRecordAtomService{
	
	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtBlipBitmap();
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		// The picture data takes the rest of the record, length - 17 bytes, so a length of 1017
		// yields 1000 picture bytes.
		atom.setLength(eis.readInt());
		
		// read header section
        ((MsofbtBlipBitmap)atom).setUID(eis.readBytes(16));
        
        ((MsofbtBlipBitmap)atom).setMarker(eis.readByte());
        
        // now the real picture data
        ((MsofbtBlipBitmap)atom).setPictureData(eis.readBytes(atom.getLength() - 16 - 1));

	}
	

	@Override
	public void write(EscherOutputStream eos) throws IOException{
		eos.writeShort(atom.getProperty());
	    eos.writeShort(atom.getType());
	    // The stored length is written unchanged, so replacing the picture data without updating
	    // it would make the header wrong.
	    eos.writeInt(atom.getLength());
	    eos.writeBytes(((MsofbtBlipBitmap)atom).getUID());
	    eos.writeByte(((MsofbtBlipBitmap)atom).getMarker());
	    eos.writeBytes(((MsofbtBlipBitmap)atom).getPicturedata());
	}
}
