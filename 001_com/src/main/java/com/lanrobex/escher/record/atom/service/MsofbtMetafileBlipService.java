/*
 * Parses a metafile picture record from an EscherInputStream into a MsofbtMetafileBlip and returns
 * its picture bytes, inflated when needed. read fills, in stream order, the header, one or two
 * 16-byte UIDs, a fixed block of size and bounds fields, the stored picture data and any trailing
 * bytes. getImgData works on the picture bytes stored on the atom, so it needs read to have run or
 * an atom to have been set.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.atom.MsofbtMetafileBlip;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class MsofbtMetafileBlipService extends EscherRecordAtomService{
	@Override
	public void read(EscherInputStream eis) throws IOException {
		// An atom already present is reused and its fields overwritten.
		if(atom == null){
			atom = new MsofbtMetafileBlip();
		}
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		atom.setLength(eis.readInt());
		((MsofbtMetafileBlip)atom).setUid(eis.readBytes(16));
		int instance = atom.getInstance();
		boolean hasPrimUID;
		// a second UID follows when the instance differs from the signature only in the lowest bit
		if ((instance ^ ((MsofbtMetafileBlip) atom).getSignature()) == 0x001 )
		{
			hasPrimUID = true;
		}
		else
		{
			hasPrimUID = false;
		}
		if(hasPrimUID){
			((MsofbtMetafileBlip)atom).setPrimaryUid(eis.readBytes(16));
		}
		((MsofbtMetafileBlip)atom).setCb(eis.readInt());
		((MsofbtMetafileBlip)atom).setRcBoundsX1(eis.readInt());
		((MsofbtMetafileBlip)atom).setRcBoundsY1(eis.readInt());
		((MsofbtMetafileBlip)atom).setRcBoundsX2(eis.readInt());
		((MsofbtMetafileBlip)atom).setRcBoundsY2(eis.readInt());
		((MsofbtMetafileBlip)atom).setPtSizeW(eis.readInt());
		((MsofbtMetafileBlip)atom).setPtSizeH(eis.readInt());
		((MsofbtMetafileBlip)atom).setCbSave(eis.readInt());
		((MsofbtMetafileBlip)atom).setCompression(eis.readByte());
		((MsofbtMetafileBlip)atom).setFilter(eis.readByte());
		((MsofbtMetafileBlip)atom).setRaw_pictureData(eis.readBytes(((MsofbtMetafileBlip)atom).getCbSave()));
		// bytes left after the 34-byte metafile header, the UID(s) and the picture data
		int remaining;
		// The 34 bytes are cb, four bound ints, two size ints and cbSave (4 bytes each) plus the
		// compression and filter bytes. For example, length 1000 with one UID and cbSave 900
		// leaves 1000-34-16-900 = 50 trailing bytes.
		if(hasPrimUID){
			remaining = ((MsofbtMetafileBlip)atom).getLength() - 34 - 32 - ((MsofbtMetafileBlip)atom).getCbSave();
		}else{
			 remaining = ((MsofbtMetafileBlip)atom).getLength() - 34 - 16 - ((MsofbtMetafileBlip)atom).getCbSave();
		}
		// A zero or negative remainder reads nothing and leaves remainingData unset.
		if(remaining > 0){
			((MsofbtMetafileBlip)atom).setRemainingData(eis.readBytes(remaining));
		}	
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		
	}
	
	public byte[] getImgData()throws IOException{
		byte[] rawData=((MsofbtMetafileBlip)getAtom()).getRaw_pictureData();  
        InputStream src = new ByteArrayInputStream(rawData);  
        ByteArrayOutputStream bos=new ByteArrayOutputStream();  
        // With a compression byte of 0 the stored bytes are read as a zlib stream and inflated in
        // 4096-byte chunks; any other value returns the stored bytes unchanged.
        if(((MsofbtMetafileBlip)getAtom()).getCompression()==0x00)  
        {  
            InflaterInputStream inflater=new InflaterInputStream(src);  
            byte[] buffer=new byte[4096];  
            int count=-1;  
            try {
            while((count=inflater.read(buffer))>=0)  
            {  
                bos.write(buffer,0,count);  
            }  
            } finally {
            inflater.close();  
            }
            src.close();  
            buffer=null;  
            rawData=bos.toByteArray();  
        }else{  
            src.close();  
        }  
        return rawData; 
	}
}
