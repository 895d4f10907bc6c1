/*
 * Converts a font table between stream bytes and font property sets. readFontTable reads a count,
 * then one variable-length entry per font, storing each as FontProperties by table index.
 * writeFontTable rebuilds each entry from the document model and returns the bytes written. Each
 * entry holds a length byte, a flags byte split by the three masks, a weight, a charset, an
 * alternate-name index, ten panose bytes, a 24-byte signature and UTF-16LE names.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

public class FontTable2 {
	/**
	 * Bit 2 of the flags byte is the stored boolean, bits 4 to 6 are the family and bits 0 to 1
	 * are the pitch; BitField shifts values into and out of place.
	 */
	static BitField flagsMask = BitFieldFactory.getInstance(0x04);
	static BitField familyMask = BitFieldFactory.getInstance(0x70);
	static BitField pitchMask = BitFieldFactory.getInstance(0x03);
	
	public static void readFontTable(DocStreamReader in, DocumentContext doc) throws IOException{
		short cffnd = in.readShort();
		in.seek(IOLEDataStream.SeekType.current, 2L);//skip mpftf
		byte[] panose = new byte[10];
		
		// An entry with an empty name area sets no font, but i still advances, so later fonts keep
		// their table positions.
		for(int i=0 ; i<cffnd ; i++){
			short cbFfnM1 = (short)(in.readByte() & 0xFF);
			byte flags = in.readByte();
			in.seek(IOLEDataStream.SeekType.current, 2L);//skip wWeight
			byte chs = in.readByte();
			byte ibszAlt = in.readByte();	//index in the WCHAR array where the alternative font name starts
			
			in.readFully(panose);

			FontSignatureProperty.FontSignature fontSig = new FontSignatureProperty.FontSignature();
			fontSig._fsUsb[0] = in.readInt();
			fontSig._fsUsb[1] = in.readInt();
			fontSig._fsUsb[2] = in.readInt();
			fontSig._fsUsb[3] = in.readInt();
			
			fontSig._fsCsb[0] = in.readInt();
			fontSig._fsCsb[1] = in.readInt();
			
			// cbFfnM1 counts the bytes after the length byte, and removing the 39 fixed bytes
			// leaves the name area, halved into UTF-16 chars. For example, "Arial" alone is
			// written with r = 39 + 12 = 51, which gives (52 - 39) / 2 = 6 chars, the last being
			// the terminator.
			int nameSize = Math.max(0, (cbFfnM1+1-(panose.length+5+24))/2);
			char[] nameChars = new char[nameSize];
			for(int n=0 ; n<nameSize ; n++){
				nameChars[n] = in.readChar();
			}
			
			if(nameSize>0){
			String aName = null;
			String name;
			// ibszAlt is a signed byte, so a negative or out-of-range value means there is one
			// name only. With "Arial" then "Helv", nameSize is 11 and ibszAlt is 6, giving chars 0
			// to 4 and 6 to 9, each without its terminator.
			if(ibszAlt<=0 || ibszAlt>=nameSize){//no alternative name
				name = new String(nameChars, 0, nameSize-1);
			}else{
				name = new String(nameChars, 0, ibszAlt-1);
				aName = new String(nameChars, ibszAlt, nameSize-ibszAlt-1);
			}
			final FontProperties ifp = new FontProperties();
			ifp.setProperty(1700, new StringProperty(name));
			if(aName!=null)
				ifp.setProperty(1706, new StringProperty(aName));
			ifp.setProperty(1701, BooleanProperty.of(flagsMask.isSet(flags)));
			ifp.setProperty(1702, IntProperty.valueOf(familyMask.getValue(flags)));
			ifp.setProperty(1703, IntProperty.valueOf(chs & 0xFF));
			ifp.setProperty(1704, new PanoseProperty(panose));
			ifp.setProperty(1705, new FontSignatureProperty(fontSig));
			ifp.setProperty(1707, IntProperty.valueOf(pitchMask.getValue(flags)));
			doc.setFont(ifp, i);
			}
		} 
	
	}
	
	public static int writeFontTable(OleDataWriter sw,
			com.lanrobex.office.wio.docmodel.DocumentContext doc
			) throws IOException{
		final int ffn = doc.getFontCount(); 
		// Starts at 4 to count the font count and the two skipped bytes written below.
		int sizeReturn = Short.SIZE/Byte.SIZE*2;
		sw.writeShort((short)ffn);
		sw.writeShort((short)0);//skip mpftf
		
		for(int i=0 ; i<ffn ; i++){
			ElementProperties ffnData = doc.getFont(i);
			if(ffnData==null) continue;
			final String fNam = ((StringProperty)ffnData.getProperty(1700)).getValue();
			final StringProperty mFNam = (StringProperty)ffnData.getProperty(1706);
			// r is 39 fixed bytes after the length byte plus each name and its terminator in
			// UTF-16; r+1 is then the whole entry, added to the total below.
			int r = 39;
			r+= (fNam.length()+1)*Short.SIZE/Byte.SIZE;
			if(mFNam!=null)
				r+= (mFNam.getValue().length()+1)*Short.SIZE/Byte.SIZE;
			// The size must fit in the single length byte.
			if(r>=256)
				throw new AssertionError();
			sw.writeLowByte((short)r);
			
			byte flags = 0;
			final BooleanProperty fTrueType = (BooleanProperty) ffnData.getProperty(1701);
			// When the value is absent, bit 2 is set.
			if(fTrueType==null){
				flags = flagsMask.setByteBoolean(flags, true);
			}else{
				flags = flagsMask.setByteBoolean(flags, fTrueType.getValue());
			}
			final IntProperty pitch = (IntProperty) ffnData.getProperty(1707);
			// Only pitch values 0 to 2 are stored; any other value leaves the field zero.
			if(pitch!=null && pitch.getValue()>=0 && pitch.getValue()<=2){
				flags = (byte) pitchMask.setShortValue(flags, (short)pitch.getValue());
			}
			final IntProperty fontFamily = (IntProperty) ffnData.getProperty(1702);
			// setShortValue masks the value into bits 4 to 6, so only its low three bits survive.
			if(fontFamily!=null && fontFamily.getValue()>=0){
				flags = (byte) familyMask.setShortValue(flags, (short)fontFamily.getValue());
			}
			sw.writeByte(flags);
			// Weight is always written as 400, and the reader skips it.
			sw.writeShort((short)400);
			// Charset defaults to 1 when it is absent or outside 0 to 255.
			byte chs = 1;
			final IntProperty fontCset = (IntProperty) ffnData.getProperty(1703);
			if(fontCset!=null){
				if(fontCset.getValue()>=0 && fontCset.getValue()<=255){
					chs = (byte) fontCset.getValue();
				}
			}
			sw.writeByte(chs);
			// The alternate name starts right after the main name and its terminator, so its char
			// index is the main length plus one; 0 means there is no alternate name.
			if(mFNam!=null)
				sw.writeLowByte((short)(fNam.length()+1));
			else
				sw.writeLowByte((short)0);
			
			final PanoseProperty panose = (PanoseProperty) ffnData.getProperty(1704);
			// An absent panose or signature is zero-filled so the entry keeps its fixed size.
			if(panose==null){
					for(int x=0 ; x<10 ; x++)
						sw.writeByte(((byte)0));
			}else{
				sw.writeBytes(panose.getValue());
			}
			final FontSignatureProperty fontSig = (FontSignatureProperty) ffnData.getProperty(1705);
			if(fontSig==null){
					for(int x=0 ; x<24 ; x++)
						sw.writeByte(((byte)0));
			}else{
				final FontSignatureProperty.FontSignature sig = fontSig.getSignature();
				sw.writeInt(sig._fsUsb[0]);	sw.writeInt(sig._fsUsb[1]);	sw.writeInt(sig._fsUsb[2]);	sw.writeInt(sig._fsUsb[3]);
				sw.writeInt(sig._fsCsb[0]);sw.writeInt(sig._fsCsb[1]);
			}
			sw.writeName(fNam, "UTF-16LE");
			if(mFNam!=null)
				sw.writeName(mFNam.getValue(), "UTF-16LE");
			sizeReturn += r+1;
		}
		return sizeReturn;
	}
}
