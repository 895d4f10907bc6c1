/*
 * Applies a stream's decode filters in the order listed in its Filter entry. Each filter's output
 * is passed to the next, and the final bytes are returned. With no Filter entry the input comes
 * back unchanged.
 */
package com.lanrobex.pdfreader.filter;

import android.util.Log;

import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.NameObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;

import java.io.IOException;
import java.util.List;

public class PDFFilter {
	
	public static byte[] filterStream(DictionaryObject dict, byte[] streamBuf ) throws IOException {
		PDFObject filter = dict.getValueByName("Filter");
		if (filter != null) {
			NameObject[] filters;
			DictionaryObject[] params;
			// A single name pairs with DecodeParms read as one dictionary; any other Filter value
			// is treated as an array.
			if (filter instanceof NameObject) {
				filters = new NameObject[]{(NameObject)filter};
				params = new DictionaryObject[]{(DictionaryObject)dict.getValueByName("DecodeParms")};
			} else {
				List<PDFObject> objects = ((ArrayObject)filter).getArrayList();
				filters = new NameObject[objects.size()];
				// toArray fills the presized array, so every element of the Filter array has to be
				// a name.
				filters = objects.toArray(filters);
				ArrayObject parmsobj = (ArrayObject)dict.getValueByName("DecodeParms");  
				
				// Entries that are not dictionaries become null, and without DecodeParms every
				// slot is null. params is indexed by the filter's position.
				if(parmsobj != null) {
					objects = parmsobj.getArrayList();
					params = new DictionaryObject[objects.size()];
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i) instanceof DictionaryObject) {
							params[i] = (DictionaryObject)objects.get(i);
						} else {
							params[i] = null;
						}
					}
				} else {
					params = new DictionaryObject[filters.length];
				}
			}
			
			// Only a Crypt filter in first position is flagged, and only by a log message.
			boolean specificCryptFilter = filters.length==0?false:filters[0].getNameString().equals("Crypt");
			if(specificCryptFilter) {
				Log.e("","specificCryptFilter" );
			}
			// Both full and abbreviated filter names are accepted. DCT data passes through
			// untouched, while Crypt and unknown names are logged and skipped without changing the
			// buffer.
			for (int i = 0; i < filters.length; i++) {
				String filterName = filters[i].getNameString();
				if (filterName != null) {
					if (filterName.equals("FlateDecode") || filterName.equals("Fl")) {
						streamBuf = FlateDecodeFilter.decode(dict,streamBuf, params[i]);
					} else if(filterName.equals("LZWDecode") || filterName.equals("LZW")) {
						streamBuf = LZWDecodeFilter.decode(streamBuf, params[i]);
					} else if(filterName.equals("ASCII85Decode") || filterName.equals("A85")) {
						streamBuf = ASCII85Filter.decode(streamBuf, params[i]);
					} else if(filterName.equals("ASCIIHexDecode") || filterName.equals("AHx")) {
						streamBuf = ASCIIHexFilter.decode(streamBuf, params[i]);
					} else if(filterName.equals("RunLengthDecode") || filterName.equals("RL")) {
						streamBuf = RunLengthFilter.decode(streamBuf, params[i]);
					} else if(filterName.equals("DCTDecode") || filterName.equals("DCT")) {
						// DCT data is left as it is
					} else if(filterName.equals("CCITTFaxDecode") || filterName.equals("CCF")) {
						streamBuf = CCITTFaxFilter.decode(dict,streamBuf, params[i]);
					} else if(filterName.equals("Crypt")) {
						Log.e("","Crypt " + filterName + " unimplemented" );
					} else {
						Log.e("", "Unknown filter:" + filterName);
					}
				}
			}
		}
		
		return streamBuf;
	}
}
