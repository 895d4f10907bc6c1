/*
 * Expands a stream buffer according to the component count of the dictionary's ColorSpace. With no
 * ColorSpace entry it assumes three components.
 */
package com.lanrobex.pdfreader.filter;

import com.lanrobex.pdfreader.image.ColorSpace;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;

public class DCTFilter {
	
	protected static byte[] decode(DictionaryObject dict, byte[] buf, PDFObject params) {
	
		ColorSpace cs = null;
		int numComponents = 3;

		PDFObject csObj = dict.getValueByName("ColorSpace");
		if(csObj != null) {
			cs = ColorSpace.getColorSpace(csObj);
			numComponents = cs.getComponents();
		}
		
		byte[] output = null;
		// With three components, each input byte becomes three output bytes taken from successive
		// 8-bit shifts; four components work the same way with four bytes per input.
		if (numComponents == 3) {
			output = new byte[buf.length * 3];
			for (int i = 0; i < buf.length; i++) {
				output[i * 3] = (byte)(buf[i] >> 16);
				output[i * 3 + 1] = (byte)(buf[i] >> 8);
				output[i * 3 + 2] = buf[i];
			}
			
		} else if (numComponents == 1) {
			// With one component the input array itself is returned.
			output = buf;
		} else if (numComponents == 4) {
			output = new byte[buf.length * 4];
			for (int i = 0; i < buf.length; i++) {
				output[i * 4] = (byte)(buf[i] >> 24);
				output[i * 4 + 1] = (byte)(buf[i] >> 16);
				output[i * 4 + 2] = (byte)(buf[i] >> 8);
				output[i * 4 + 3] = buf[i];
			}
		}
		// Any other component count returns null.
		return output;
	}

}
