/*
 * Holds one inline image from a content stream: its dictionary, with abbreviated keys expanded,
 * and the raw bytes between ID and EI. PDFPage creates it on the BI keyword, and parseBIOperation
 * continues on the same token parser.
 */
package com.lanrobex.pdfreader.analyzer.elements;

import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ByteTokenParser;
import com.lanrobex.pdfreader.util.ObjectUtil;
import com.lanrobex.pdfreader.util.TextUtil;
import com.lanrobex.pdfreader.util.Token;

public class BIOperation extends PDFOperation{
	private byte[] idStream;
	private DictionaryObject dict;
	
	public BIOperation() {
		dict = new DictionaryObject();
	}
	public void parseBIOperation(ByteTokenParser tp){
		Token tok = tp.nextToken();
		String entry;
		PDFObject value;
		// 读取内联图像字典的键值对，缩写的键统一为完整名称
		while(tok.getType() == 1 ){
			// Each type-1 token's name is the key, and the next full object parsed is its value.
			entry = tok.getName();
			value = ObjectUtil.parsePDFObject(tp);
			// Keys outside this list are parsed but not stored, so their value is still consumed
			// from the stream.
			if(entry.equals("BitsPerComponent")|| entry.equals("BPC"))
				addEntry("BitsPerComponent", value);
			else if(entry.equals("ColorSpace")|| entry.equals("CS"))
				addEntry("ColorSpace", value);
			else if(entry.equals("Decode")|| entry.equals("D"))
				addEntry("Decode", value);
			else if(entry.equals("DecodeParms")|| entry.equals("DP"))
				addEntry("DecodeParms", value);
			else if(entry.equals("Filter")|| entry.equals("F"))
				addEntry("Filter", value);
			else if(entry.equals("Height")|| entry.equals("H"))
				addEntry("Height", value);
			else if(entry.equals("ImageMask")|| entry.equals("IM"))
				addEntry("ImageMask", value);
			else if(entry.equals("Intent")|| entry.equals("Intent"))
				addEntry("Intent", value);
			else if(entry.equals("Interpolate")|| entry.equals("I"))
				addEntry("Interpolate", value);
			else if(entry.equals("Width")|| entry.equals("W"))
				addEntry("Width", value);
			
			tok = tp.nextToken();
		}
		
		// Image data is read only when the dictionary ends with ID; the nextToken call afterwards
		// consumes the token that follows the data.
		if(tok.getName().equals("ID")){
			idStream = readID( tp);
			}
		tp.nextToken();
	}
	// 读取ID与EI之间的图像数据
	private byte[] readID(ByteTokenParser tp) {
		byte[] data = tp.getRemainingBytes();
		// Scanning starts at 1 because byte 0 is the single whitespace after ID; the end marker is
		// whitespace followed by E and I.
		int pos = 1;
		
		while(pos + 2 < data.length && !(TextUtil.isWhiteSpace((char)data[pos]) && data[pos+1]== 'E' && data[pos+2] == 'I')){
			pos++;
		}
		// With no end marker, everything after the first byte is taken as image data.
		if(pos + 2 >= data.length){
			pos = data.length;
		}
		// For example, remaining bytes " ABC EI" stop at pos 4, so length is 3 and ABC is copied
		// from offset 1. Empty input gives length 0.
		int length = Math.max(0, Math.min(pos, data.length) - 1);
		byte[] image = new byte[length];
		if(length > 0){
			System.arraycopy(data, 1, image, 0, length);
		}
		
		// pos indexes the remaining bytes and points at the whitespace before EI.
		tp.setpPointer(pos);
		return image;
	}
	private void addEntry(String key, PDFObject value) {
		dict.addPair(key, value);
	}
	
	public byte[] getIdStream() {
		return idStream;
	}
	public DictionaryObject getDict() {
		return dict;
	}
	
}
