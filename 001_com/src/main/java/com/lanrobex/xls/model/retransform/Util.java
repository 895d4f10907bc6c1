/*
 * Converts cell styles between packed integer hashes and the XF and FONT records of the workbook.
 * calculateXfIndex turns an on-screen CellStyle plus its NonUiFormat into an XF index, reusing or
 * appending entries in the font and XF hash lists of the GlobalBook held by the WorkBookXLS
 * singleton. hashXf and hashFont(FONT) build the same hashes from records already in the file, and
 * resolveXfHash and resolveFontHash rebuild records from them. The bit layouts in the hash and
 * resolve methods must stay in step, since each resolve method reads back exactly the fields its
 * hash methods pack.
 */
package com.lanrobex.xls.model.retransform;

import com.lanrobex.edit.excel03.ui.entity.CellStyle;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.model.GlobalBook;
import com.lanrobex.xls.model.NonUiFormat;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.XfInformation;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.record.atom.FONT;
import com.lanrobex.xls.record.atom.FORMAT;
import com.lanrobex.xls.record.atom.XF;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class Util {
	
	/**
	 * Reads the hash in the layout that hashXf and hashXfInformation build: bits 0-5 color, 6-7
	 * vertical alignment, 8-9 horizontal alignment, 10 vertical text, 11 wrap, 12-16 pattern,
	 * 17-22 background index; font and format indexes come from xfInformation, not from the hash.
	 */
	public static XF resolveXfHash(int xfHashCode, XfInformation xfInformation) {
		
		XF tmpXf = new XF();
		
		// Hashed horizontal alignment runs 0 to 2 and gets 1 added here, so hashXf's mapping of
		// block2 values 2 and 3 to 1 and 2 comes back as 3 and 4, and anything hashed as 0 comes
		// back as 1.
		int align = ( (xfHashCode << 22) >>> 30 ) + 1;
		int verticalAlign = ( (xfHashCode << 24) >>> 30);
		int color = ( (xfHashCode << 26) >>> 26);
		int verticalText = (xfHashCode << 21) >>> 31;
		int wrapText = (xfHashCode << 20) >>> 31;
		int pattern = (xfHashCode << 15) >>> 27;
		int icvBack = (xfHashCode << 9) >>> 26;
		
		// vertical text sets the whole rotation byte
		short block2 = (short) ((align + verticalAlign*16 + wrapText*8) | verticalText*0xFF00);
		// block2 above puts alignment in bits 0-2, wrap in bit 3 and vertical alignment in bits
		// 4-6, e.g. hashed align 1, vertical alignment 1 and wrap 1 give 2+16+8 = 0x1A; the
		// pattern goes to the top five bits of block6, where hashXf reads it with 0x7C000000.
		int block6 = pattern << 26;
		
		short ifnt = xfInformation.getFontIndex();
		short ifmt = xfInformation.getFormatIndex();
		
		// Flag bits are set only for a nonzero format index, a nonzero font index and a color
		// field other than 9, so an all-default style leaves block3 at zero.
		short block3 = 0;
		if (ifmt != 0) {
			block3 += 0x0400;
		}
		if (ifnt != 0) {
			block3 += 0x0800;
		}
		if (color != 9) {
			block3 += 0x4000;
		}
		
		// Color goes in the low 7 bits and the background index in bits 7-13, the same masks 0x7F
		// and 0x3F80 that hashXf reads.
		short block7 = (short) (color + (icvBack << 7));
		
		//set the XF object
		tmpXf.setType((short)0x00E0);
		tmpXf.setLength((short)0x0014);
		tmpXf.setIfnt(ifnt);		// font index
		tmpXf.setIfmt(ifmt);		// format index
		tmpXf.setBlock1((short)0x0001);
		tmpXf.setBlock2(block2);
		tmpXf.setBlock3(block3);
		tmpXf.setBlock4((short)0x0000);
		tmpXf.setBlock5((short)0x0000);
		tmpXf.setBlock6(block6);
		tmpXf.setBlock7(block7);
		return tmpXf;
	}

	/**
	 * Splits the long hash into a high word of style bits (color 0-5, underline 6, italic 7, bold
	 * 8, size from bit 9) and a low word holding a font name hash.
	 */
	public static FONT resolveFontHash(long fontHashCode) throws UnsupportedEncodingException {
		
		FONT tmpFont = new FONT();
		
		HashMap<Integer, String> fontNameMap = WorkBookXLS.getInstance().getGlobalBook().getFontNameMap();
		
		// The remainder, cast to int, gets back a negative name hash: a hash built from style 5
		// and name hash -1 is 6*4294967296-1, giving quotient 5 and remainder 4294967295, which
		// casts to -1.
		int tmpFontNameHashCode = (int) (fontHashCode % 4294967296L);
		int tmpFontHashCode = (int) (fontHashCode / 4294967296L);
		
		int fontColor = ( (tmpFontHashCode << 26) >>> 26 );
		int underline = (tmpFontHashCode << 25) >>> 31;
		int italic = (tmpFontHashCode << 24) >>> 31;
		int bold = (tmpFontHashCode << 23) >>> 31;
		// The stored size is scaled by 20 to get the record height, the reverse of the division by
		// 20 in hashFont(FONT).
		int fontSize = ( (tmpFontHashCode >>> 9) * 20 );
		
		// The name must already be in the map; hashFontName adds an entry for each FONT record it
		// hashes.
		String fontName = fontNameMap.get(tmpFontNameHashCode);
		byte[] fontNameUnicodeBytes = generateFontUnicode(fontName);
		
		//set the FONT object
		tmpFont.setType((short)0x0031);
		tmpFont.setHeight((short)fontSize);		// font size(height)
		tmpFont.setOflag((short) ((italic==1)? 2 : 0));		// is italic
		tmpFont.setColorIndex((short) fontColor);	// font color
		tmpFont.setWeight((short) ((bold==1)? 0X02BC : 0X0190 ));		// bold style
		tmpFont.setEscType((short)0x0000);
		tmpFont.setUndType((byte) ( (underline==1)? 1 : 0) );
		tmpFont.setFontFamily((byte)0x00);
		tmpFont.setCharSet((byte)0x01);
		tmpFont.setNoUsed((byte)0x00);
		tmpFont.setStrSize((byte) fontName.length() );		// font name length
		tmpFont.setUtfstr(fontNameUnicodeBytes);
		
		// The length is 15 fixed bytes plus the name bytes, so a 5-character name (11 bytes from
		// generateFontUnicode) gives 26.
		tmpFont.setLength((short) (15 + fontNameUnicodeBytes.length));
		
		return tmpFont;
	}
	
	/**
	 * Packs size (height/20), bold (weight 700 or more), italic (oflag bit 2) and underline into
	 * consecutive bits, then shifts six more for the color, matching what resolveFontHash unpacks.
	 */
	public static long hashFont(FONT font, GlobalBook globalBook) throws IOException {
		
		int tmpFontHashCode = 0;
		long fontHashCode = 0L;
		
		//fontSize
		tmpFontHashCode = (tmpFontHashCode + font.getHeight()/20) << 1;
		
		//bold
		tmpFontHashCode = (tmpFontHashCode + (font.getWeight()>=700? 1: 0)) << 1;
		
		//italic
		tmpFontHashCode = (tmpFontHashCode + ((font.getOflag() & 2) == 2 ? 1: 0)) << 1;
		
		//under line
		tmpFontHashCode += (font.getUndType() != 0 ? 1: 0);
		
		//font color
		Integer fontColor  = StaticFunctionsAndHashMaps.colorMap.get((int) font.getColorIndex());
		// The palette index is mapped to a color through colorMap and back through colorMapBack,
		// so fonts are hashed with the same values that hashFont(CellStyle) gets from a UI color.
		int fontColorIndex = StaticFunctionsAndHashMaps.colorMapBack.get(fontColor);
		tmpFontHashCode = (tmpFontHashCode << 6) + fontColorIndex;
		
		//font name
		int tmpFontNameHashCode = hashFontName(font, globalBook);
		
		
		//style bits in the high word, font name hash in the low word
		if (tmpFontNameHashCode >= 0) {
			fontHashCode = fontHashCode + (long)tmpFontHashCode*4294967296L + tmpFontNameHashCode;
		} else {
			// A negative name hash borrows 4294967296 from the high word, so adding 1 to the style
			// part keeps the high word equal to the style bits after resolveFontHash divides.
			fontHashCode = fontHashCode + ((long)tmpFontHashCode+1)*4294967296L + tmpFontNameHashCode;
		}
		return fontHashCode;
	}
	
	/**
	 * Besides returning the name's hashCode, records the name under that hash in the font name
	 * map, which is where resolveFontHash later finds it.
	 */
	private static int hashFontName(FONT font, GlobalBook globalBook) throws IOException {
		
		byte[] fontNameUnicodeBytes = getFontNameUnicodeBytes(font);
		HashMap<Integer, String> fontNameMap = globalBook.getFontNameMap();
		String fontName = StaticFunctionsAndHashMaps.resolveUnicodeString(fontNameUnicodeBytes);
		int fontNameHashCode = fontName.hashCode();
		fontNameMap.put(fontNameHashCode, fontName);
		
		return fontNameHashCode;
	}
	
	/**
	 * Prepends the record's character count and a zero byte to the stored name bytes, giving the
	 * layout that hashFontName passes to resolveUnicodeString.
	 */
	public static byte[] getFontNameUnicodeBytes(FONT font) {
		byte fontNameUnicodeCount = font.getStrSize();
		byte fontNameUnicodeCountUnusedByte = (byte) 0x00;
		byte[] fontNameUnicodeContentBytes = font.getUtfstr();
		int fontNameUnicodeLength = 2 + fontNameUnicodeContentBytes.length;
		
		byte[] fontNameUnicodeBytes = new byte[fontNameUnicodeLength ];
		
		fontNameUnicodeBytes[0] = fontNameUnicodeCount;
		fontNameUnicodeBytes[1] = fontNameUnicodeCountUnusedByte;
		for(int byteCount = 2; byteCount < fontNameUnicodeLength; byteCount++){
			fontNameUnicodeBytes[byteCount] = fontNameUnicodeContentBytes[byteCount-2];
		}
		
		return fontNameUnicodeBytes;
	}

	/**
	 * Produces one flag byte followed by two UTF-16LE bytes per character, so a 5-character name
	 * yields 11 bytes.
	 */
	public static byte[] generateFontUnicode(String string) throws UnsupportedEncodingException {
		
		short cch = (short)string.length();
		byte[] unicode = new byte[cch*2+1];
		byte grbit = 0x1;
		
		unicode[0] = grbit;
		
		System.arraycopy(string.getBytes("UTF-16LE"), 0, unicode, 1, cch*2);
		
		return unicode;
	}

	/**
	 * Registers the decoded format string of a FORMAT record under its index in the numerical
	 * format maps.
	 */
	public static void updateFormatMap(FORMAT format) throws IOException {
		
		
		String formatString = StaticFunctionsAndHashMaps.resolveUnicodeString(format.getStr());
		int formatIndex = format.getIndex();
		StaticFunctionsAndHashMaps.updateNumericalFormatMap(formatIndex, formatString);
		
	}

	/**
	 * Builds the same bit layout as hashXfInformation from a stored XF record, so a record read
	 * from the file and a UI style with equal settings get equal hashes.
	 */
	public static int hashXf(XF xf) {
		
		int tmpXfHashCode = 0;
		
		//pattern background color
		int tmpRGB  = StaticFunctionsAndHashMaps.colorMap.get( (xf.getBlock7() & 0x3F80) >> 7 );
		tmpXfHashCode = (tmpXfHashCode + StaticFunctionsAndHashMaps.colorMapBack.get(tmpRGB) ) << 5;
		
		//pattern
		tmpXfHashCode = (tmpXfHashCode + ((xf.getBlock6()&0x7C000000) >>> 26) ) << 1;
		
		//wrap text
		tmpXfHashCode = (tmpXfHashCode + ( (xf.getBlock2() & 8)==0? 0: 1) ) << 1;
		
		//vertical text
		tmpXfHashCode = (tmpXfHashCode + ( (xf.getBlock2() & 0xFF00) == 0xFF00? 1: 0) ) << 2;
		
		//horizontal alignment
		switch (xf.getBlock2() & 7) {
		// Only block2 alignment values 2 and 3 get distinct hashes (1 and 2); 0, 1 and every other
		// value hash as 0.
		case 0:
			tmpXfHashCode <<= 2;
			break;
		case 1:
			tmpXfHashCode <<= 2;
			break;
		case 2:
			tmpXfHashCode = (tmpXfHashCode + 1) << 2;
			break;
		case 3:
			tmpXfHashCode = (tmpXfHashCode + 2) << 2;
			break;
		default:
			tmpXfHashCode <<= 2;
			break;
		}
		
		//vertical alignment: 0 top align 1 center 2 bottom align
		switch (xf.getBlock2() & 0x70) {
		case 0:
			tmpXfHashCode = (tmpXfHashCode) << 6;
			break;
		case 16:
			tmpXfHashCode = (tmpXfHashCode + 1) << 6;
			break;
		case 32:
			tmpXfHashCode = (tmpXfHashCode + 2) << 6;
			break;
		// Any vertical alignment other than 0, 16 or 32 hashes the same as 32.
		default:
			tmpXfHashCode = (tmpXfHashCode + 2) << 6;
			break;
		}
		
		//pattern foreground color
		tmpRGB  = StaticFunctionsAndHashMaps.colorMap.get(xf.getBlock7() & 0x7F );
		// The foreground color fills the low six bits, the slot that hashXfInformation fills with
		// the cell background color.
		tmpXfHashCode = (tmpXfHashCode + StaticFunctionsAndHashMaps.colorMapBack.get(tmpRGB) );
		
		return tmpXfHashCode;
	}

	/**
	 * Derives the XF index for a cell's style, and may append new font and XF entries to the
	 * global book as a side effect.
	 */
	public static short calculateXfIndex(CellTransform cellTransform) {
		
		CellStyle cellStyle = cellTransform.getFormatContent();
		NonUiFormat nonUiFormat = cellTransform.getNonUiFormat();
		
		int tmpXfHashCode = 0;
		long tmpFontHashCode = 0;
		
		tmpFontHashCode += hashFont(cellStyle);
		String tmpFormatCode = getFormatCode(cellStyle);
		tmpXfHashCode += hashXfInformation(cellStyle, nonUiFormat);
		
		// Font and format indexes are found first because findXfIndex reuses an XF only when both
		// also match.
		short fontIndex = findFontIndex(tmpFontHashCode);
		
		short formatIndex = findFormatIndex(tmpFormatCode);
		
		short xfIndex = findXfIndex(tmpXfHashCode, fontIndex, formatIndex);
		
		return xfIndex;
		
	}
	
	
	
	/**
	 * Returns the first XF at or after position 15 whose hash matches and whose XfInformation
	 * holds the same font and format indexes; otherwise appends the hash and a new XfInformation.
	 */
	private static short findXfIndex(int tmpXfHashCode, short fontIndex,
			short formatIndex) {
		
		GlobalBook globalBook = WorkBookXLS.getInstance().getGlobalBook();
		ArrayList<Integer> xfHashes = globalBook.getXfHash();
		HashMap<Short, Integer> xfHashMap = globalBook.getXfHashMap();
		ArrayList<XfInformation> xfInformations = globalBook.getXfInformations();
		XfInformation xfInformation = new XfInformation();
		
		short xfIndex = 0;
		boolean newXf = true;
		for ( short xfCount = 15; xfCount < xfHashes.size(); xfCount++ ) {
			
			if(tmpXfHashCode == xfHashes.get(xfCount)) {
				
				xfIndex = xfCount;
				for (int xfInformationCount = 0; xfInformationCount < xfInformations.size(); xfInformationCount++) {
					if (xfIndex==xfInformations.get(xfInformationCount).getXfIndex() &&
							fontIndex==xfInformations.get(xfInformationCount).getFontIndex() &&
							formatIndex==xfInformations.get(xfInformationCount).getFormatIndex()) {
						newXf = false;
						break;
					}
				}
				
			}
			if (!newXf) {
				break ;
			}
			// Each position that does not match moves xfIndex forward, so after a full scan it
			// equals the list size, e.g. 20 hashes with no match give 20, the position where the
			// new hash is added.
			xfIndex = (short) (xfCount+1);
			
		}
		if (newXf) {
			int xfHashIndex = xfHashes.size();
			xfHashes.add(tmpXfHashCode);
			xfHashMap.put(xfIndex, xfHashIndex);
			xfInformation.setXfIndex(xfIndex);
			xfInformation.setFontIndex(fontIndex);
			xfInformation.setFormatIndex(formatIndex);
			xfInformations.add(xfInformation);
		}
 		

		return xfIndex;
		
	}

	/**
	 * Looks the format code up in numericalFormatMapBack, which maps format strings to format
	 * indexes.
	 */
	private static short findFormatIndex(String tmpFormatCode) {
		return StaticFunctionsAndHashMaps.numericalFormatMapBack.get(tmpFormatCode).shortValue();
	}

	/**
	 * Finds the position of the font hash, appending it when absent; returned positions of 4 or
	 * more are raised by one, so 4 is never returned.
	 */
	private static short findFontIndex(long tmpFontHashCode) {
		
		ArrayList<Long> fontHashes = WorkBookXLS.getInstance().getGlobalBook().getFontHash();
		HashMap<Short, Integer> fontHashMap = WorkBookXLS.getInstance().getGlobalBook().getFontHashMap();
		
		short fontIndex = 0;
		boolean newFont = true;
		
		for (short fontCount = 0; fontCount < fontHashes.size(); fontCount++) {
			
			if (tmpFontHashCode == fontHashes.get(fontCount)) {	//find the font existed 
				
				fontIndex = fontCount;
				newFont = false;
				break;
				
			}
			fontIndex++;
		}
		if (newFont) {	
			
			int fontHashIndex = fontHashes.size();
			fontHashes.add(tmpFontHashCode);
			
			// With 6 hashes and no match, the hash goes to position 6, the map gets 7 mapped to 6,
			// and 7 is returned; a match at position 4 returns 5.
			if (fontIndex >= 4) {
				fontHashMap.put((short)(fontIndex+1), fontHashIndex);
				fontIndex++;
			} else {
				fontHashMap.put(fontIndex, fontHashIndex);
			}
			
		} else {
			if (fontIndex >= 4) {
				fontIndex++;
			}
		}
					
		return fontIndex;
	}

	private static String getFormatCode(CellStyle cellStyle) {
				
		String tmpFormatCode = cellStyle.getFormatCode();
		
		return tmpFormatCode;
	}

	/**
	 * Same bit layout as hashFont(FONT), but the size is taken from getFontSize without dividing
	 * by 20 and the color through colorMapBack directly.
	 */
	private static long hashFont(CellStyle cellStyle) {
		
		//hashcode string: fontSize+bold+italic+underline+fontColor+fontName
		int tmpFontHashCode = 0;
		long fontHashCode = 0L;
		
		//fontSize
		tmpFontHashCode += cellStyle.getFontSize();
		
		//bold
		tmpFontHashCode = (tmpFontHashCode << 1) + ( cellStyle.isBold()? 1: 0 );
		
		//italic
		tmpFontHashCode = (tmpFontHashCode << 1) + ( cellStyle.isItalic()? 1: 0 );
		
		//under line
		tmpFontHashCode = (tmpFontHashCode << 1) + ( cellStyle.isUnderlined()? 1: 0 );
		
		//font color
		tmpFontHashCode = (tmpFontHashCode << 6) + StaticFunctionsAndHashMaps.colorMapBack.get(cellStyle.getFontColor());
		
		//font name
		int tmpFontNameHashCode = cellStyle.getFontName().hashCode();
		
		//style bits in the high word, font name hash in the low word
		if (tmpFontNameHashCode >= 0) {
			fontHashCode = fontHashCode + (long)tmpFontHashCode*4294967296L + tmpFontNameHashCode;
		} else {
			fontHashCode = fontHashCode + ((long)tmpFontHashCode+1)*4294967296L + tmpFontNameHashCode;
		}
		return fontHashCode;
	}

	/**
	 * Packs background index, pattern, wrap, vertical text, horizontal and vertical alignment and
	 * background color from the bottom up, in the order that resolveXfHash unpacks them.
	 */
	private static int hashXfInformation(CellStyle cellStyle, NonUiFormat nonUiFormat) {
		
		int tmpXfHashCode = 0;
		
		//background color
		tmpXfHashCode = (tmpXfHashCode + nonUiFormat.getIcvBack()) << 5;
		
		//pattern
		tmpXfHashCode = (tmpXfHashCode + nonUiFormat.getPattern()) << 1;
		
		//wrap text
		tmpXfHashCode = (tmpXfHashCode + ( !nonUiFormat.isWrapText()? 0: 1) ) << 1;
		
		//vertical text
		tmpXfHashCode = (tmpXfHashCode + ( !nonUiFormat.isVerticalText()? 0: 1) ) << 2;
		
		//horizontal alignment
		tmpXfHashCode = (tmpXfHashCode + cellStyle.getAlign()) << 2;
		
		//vertical alignment: 0 top align 1 center 2 bottom align
		tmpXfHashCode = (tmpXfHashCode + cellStyle.getVerticalAlign()) << 6;
		
		//cell background color
		tmpXfHashCode = (tmpXfHashCode + StaticFunctionsAndHashMaps.colorMapBack.get(cellStyle.getBackgroundColor()));
		
		return tmpXfHashCode;
	}
	
}
