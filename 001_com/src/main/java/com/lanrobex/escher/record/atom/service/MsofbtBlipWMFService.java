/*
 * Reads a WMF metafile blip through the shared metafile blip reader and derives a WMF header from
 * the record's bounds rectangle. getImgData then produces image bytes: it writes that header first
 * and appends the picture data. The data is inflated when the compression field is 0x00 and is
 * copied unchanged otherwise. writeWMFHeader serializes the header fields into a scratch stream
 * and copies them byte by byte into the caller's stream.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.atom.MsofbtBlipWMF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.zip.InflaterInputStream;

public class MsofbtBlipWMFService extends MsofbtMetafileBlipService{


	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtBlipWMF();
		// The new atom is handed to setAtom before super.read runs, and the header is built only
		// after super.read returns, because it needs the rcBounds values that read fills in.
		setAtom(((MsofbtBlipWMF)atom));
		super.read(eis);
		MsofbtBlipWMF.WMFHeader wmfHeader = new MsofbtBlipWMF.WMFHeader();

		// The bounds are narrowed to short with a cast, so values outside the short range wrap
		// rather than fail.
		wmfHeader.left = (short)((MsofbtBlipWMF)atom).getRcBoundsX1();
		wmfHeader.top = (short)((MsofbtBlipWMF)atom).getRcBoundsY1();
		wmfHeader.right = (short)((MsofbtBlipWMF)atom).getRcBoundsX2();
		wmfHeader.bottom = (short)((MsofbtBlipWMF)atom).getRcBoundsY2();
		((MsofbtBlipWMF)atom).setWmfHeader(wmfHeader);
	}

	@Override
	public byte[] getImgData() throws IOException{
		 byte[] rawData = ((MsofbtBlipWMF)getAtom()).getRaw_pictureData();
		 InputStream src = new ByteArrayInputStream(rawData);
		 byte[] buffer = new byte[4096];
		 ByteArrayOutputStream bos = new ByteArrayOutputStream();
		 //Firstly, write WMFHeader;
		 writeWMFHeader(bos);
		 //Secondly, write wmfData(decompress it according to fCompression.)
		 if(((MsofbtBlipWMF)getAtom()).getCompression() == 0x00)
		 {
			 // The stream is read until read returns -1, and the finally block closes the inflater
			 // even if inflation throws midway.
			 InflaterInputStream inflater = new InflaterInputStream(src);
			 try {
			 int readbytes;
			 //to decompress the wmfData.
			 while ((readbytes = inflater.read(buffer))>=0)
				 bos.write(buffer, 0, readbytes);
			 } finally {
			 inflater.close();
			 }
			 src.close();
			 return bos.toByteArray();
		 }
		 //otherwise copy the data directly from src.
		 int sbytes;
		 // In the uncompressed case the raw bytes follow the header unchanged.
		 while((sbytes = src.read(buffer))>=0)
			 bos.write(buffer, 0, sbytes);
		 src.close();
		 return bos.toByteArray();
	}

	private void writeWMFHeader(OutputStream out) throws IOException{
		// The header fields go into a scratch stream and are then copied in order into out, so the
		// header comes before the picture data in bos.
		EscherOutputStream eos =  new EscherOutputStream();
		MsofbtBlipWMF.WMFHeader wmfHeader = ((MsofbtBlipWMF)getAtom()).getWmfHeader();
		//magic
		eos.writeInt(-1698247209);
		//handle
		eos.writeShort(wmfHeader.handle);
		eos.writeShort(wmfHeader.left);
		eos.writeShort(wmfHeader.top);
		eos.writeShort(wmfHeader.right);
		eos.writeShort(wmfHeader.bottom);
		eos.writeShort(wmfHeader.inch);
		eos.writeInt(wmfHeader.reserved);
		// The checksum is taken from the header object after the other fields, and it is the last
		// field written.
		eos.writeShort(wmfHeader.getChecksum());
		
		Iterator<Byte>  iter = eos.getStream().iterator();
		while(iter.hasNext())
			out.write(iter.next());
	}
}
