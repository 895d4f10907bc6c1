/*
 * Reads a font record twice over: first as an opaque body, then, after rewinding the stream, as
 * named fields (a 32-unit face name and four single bytes). write emits the header and those
 * parsed fields instead of the raw body, while getFontName decodes the name from the raw bytes, so
 * the two views can differ if only one of them is changed.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.FontEntityAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FontEntityAtomService extends RecordAtomService {


	private FontEntityAtom fontEntityAtom;

	
	public FontEntityAtom getFontEntityAtom() {
		return fontEntityAtom;
	}

	public void setFontEntityAtom(FontEntityAtom fontEntityAtom) {
		this.fontEntityAtom = fontEntityAtom;
	}
	


	@Override
	public void read(RecordInputStream ris) throws IOException {
		fontEntityAtom = new FontEntityAtom();
		
		fontEntityAtom.setProperty(ris.readShort());
		fontEntityAtom.setType(ris.readShort());
		fontEntityAtom.setLength(ris.readInt());
		fontEntityAtom.setRawdata(ris.readBytes(fontEntityAtom.getLength())); 
		
		//重新定位指针
		ris.offset-= fontEntityAtom.getLength();
		
		// The offset was moved back by the body length, so these reads start at the first body
		// byte; 32 shorts and four bytes cover 68 bytes.
		fontEntityAtom.setIfFaceName(ris.readShortArray(32));
		fontEntityAtom.setIfCharSet(ris.readByte());
		fontEntityAtom.setFlags(ris.readByte());
		fontEntityAtom.setFontType(ris.readByte());
		fontEntityAtom.setIfPitchAndFamily(ris.readByte());
		
		this.setFontEntityAtom(fontEntityAtom);
		
	}

	/**
	 * The length is written as stored, not recomputed from the fields that follow it.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getFontEntityAtom().getProperty());
		ros.writeShort(this.getFontEntityAtom().getType());
		ros.writeInt(this.getFontEntityAtom().getLength());
		ros.writeShortArray(this.getFontEntityAtom().getIfFaceName());
		ros.writeByte(this.getFontEntityAtom().getIfCharSet());
		ros.writeByte(this.getFontEntityAtom().getFlags());
		ros.writeByte(this.getFontEntityAtom().getFontType());
		ros.writeByte(this.getFontEntityAtom().getIfPitchAndFamily());
	}
	
	/**
	 * The index advances by two on each pass, once in the loop and once in the body, so it checks
	 * aligned 16-bit units within the first 64 bytes; if bytes 2 and 3 are both zero, the name is
	 * decoded from bytes 0 and 1 only. Returns null when no zero unit appears.
	 */
	public String getFontName(){
		String name = null;
		// face name is UTF-16LE, terminated by a zero character within the first 64 bytes
		for(int i =0; i < 32*2 ; i++){
			if( fontEntityAtom.getRawdata()[i] == 0 &&  fontEntityAtom.getRawdata()[i+1] == 0){
				try {
					name = new String(fontEntityAtom.getRawdata(), 0, i, "UTF-16LE");
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
				break;
			}
			i++;
		}
		return name;
		
	}

}
