/*
 * Turns one picture record's bytes into a GlobalPicture. It reads the record type from the header,
 * hands the data to the service for that kind of picture, and stores the image bytes that service
 * extracts. The suffix number set on the result depends on the type: 2 for EMF, 3 for WMF, 5 for
 * JPEG, 6 for PNG and 7 for DIB. An unmatched type, or a record whose loading runs out of memory,
 * returns null.
 */
package com.lanrobex.escher.picture;

import com.lanrobex.escher.constant.RecordType;
import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.record.atom.MsofbtBlipBitmap;
import com.lanrobex.escher.record.atom.service.MsofbtBlipBitmapService;
import com.lanrobex.escher.record.atom.service.MsofbtBlipWMFService;
import com.lanrobex.escher.record.atom.service.MsofbtMetafileBlipService;
import com.lanrobex.escher.record.service.EscherRecordAtomService;
import com.lanrobex.global.picture.GlobalPicture;

import java.io.IOException;

public class EscherPictureService {
 
	/**
	 * 该方法返回文档中的图片
	 * @param src blip record data
	 * @return the picture, or null if the type is unknown or it could not be loaded
	 * @throws IOException 
	 */
	public static GlobalPicture getBlipData(byte src[]) throws IOException {
		
		// gpict is filled in advance but returned only once a case has assigned it to rtn.
		GlobalPicture gpict = new GlobalPicture();
		GlobalPicture rtn = null;
		byte imgData[];
		EscherInputStream eain = new EscherInputStream(src);
		// The first short is skipped, and the second one is the record type. For example, bytes
		// 0x1D, 0xF0 give -4067, which selects the JPEG case with suffix 5.
		eain.readShort();
		// Blip Type
		short type = eain.readShort();
		// Rewinds the cursor to the start of the record, so each service reads the header itself.
		eain.offset -= 4;
		try {
			EscherRecordAtomService rucsp = null;
			switch (type) {
			// msofbtBlipBitmapPS has the same value, -4070, so such records also take this
			// metafile path.
			case RecordType.MsofbtMetafileBlipEMF:
				rucsp = new MsofbtMetafileBlipService();
				rucsp.read(eain);
				imgData = ((MsofbtMetafileBlipService) rucsp).getImgData();
				gpict.setSuffix(2);
				gpict.setImgdata(imgData);
				rtn = gpict;
				break;
			case RecordType.MsofbtMetafileBlipWMF:
				rucsp = new MsofbtBlipWMFService();
				rucsp.read(eain);
				imgData = ((MsofbtBlipWMFService) rucsp).getImgData();
				gpict.setSuffix(3);
				gpict.setImgdata(imgData);
				rtn = gpict;
				break;
			case RecordType.msofbtBlipBitmapJPEG:
				rucsp = new MsofbtBlipBitmapService();
				rucsp.read(eain);
				imgData = ((MsofbtBlipBitmap) rucsp.getAtom()).getPicturedata();
				gpict.setSuffix(5);
				gpict.setImgdata(imgData);
				rtn = gpict;
				break;
			case RecordType.msofbtBlipBitmapPNG:
				rucsp = new MsofbtBlipBitmapService();
				rucsp.read(eain);
				imgData = ((MsofbtBlipBitmap) rucsp.getAtom()).getPicturedata();
				gpict.setSuffix(6);
				gpict.setImgdata(imgData);
				rtn = gpict;
				break;
			case RecordType.msofbtBlipBitmapDIB:
				rucsp = new MsofbtBlipBitmapService();
				rucsp.read(eain);
				imgData = ((MsofbtBlipBitmap) rucsp.getAtom()).getPicturedata();
				gpict.setSuffix(7);
				gpict.setImgdata(imgData);
				rtn = gpict;
				break;
			default:
				break;
			}
		} catch (OutOfMemoryError oom) {
			// picture too large to load; no picture is returned
		}
		return rtn;
	}
}
