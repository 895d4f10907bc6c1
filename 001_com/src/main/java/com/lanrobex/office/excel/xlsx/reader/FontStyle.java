/*
 * Holds font attributes for a cell style and turns them into a new Font placed on that style. Each
 * protected setter stores its value and sets a bit in flags. For each flagged attribute, applyTo
 * uses the stored value. For each unflagged one it uses the value from the font that
 * FormatUtil.getFont returns for the style, or the stored default when that font is null.
 */
package com.lanrobex.office.excel.xlsx.reader;

import android.util.Log;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

public class FontStyle{
	
	enum EFontFamily{
		ENotSet,
		ERoman,
		ESwiss,
		EModern,
		EScript,
		EDecorative
	}
	
	private double size = 11;
	private EFontFamily family = EFontFamily.ENotSet;
	private String name = null;
	
	private boolean bold = false;
	private boolean italic = false;
	private byte underline = 0;
	private boolean strikeout = false ;
	/**
	 * Bit mask of explicitly set attributes: 1 size, 2 family, 4 bold, 8 italic, 16 underline, 32
	 * strikeout, 64 color.
	 */
	private byte flags = 0;
	private short color = 8;
	
	
	protected void setBold(boolean flag) {
		bold = flag;
		flags |= 4;
	}
	
	protected void setColor(short color){
		this.color = color;
		flags |= 64;
	}
	
	protected void setFamily(EFontFamily family) {
		this.family = family;
		flags |= 2;
	}
	
	protected void setItalic(boolean flag) {
		italic = flag;
		flags |= 8;
		
	}
	
	/** Set to null to get default font. 
	 */
	public void setName(String str){
		// The name has no flag bit; when it is null, applyTo takes the current font's name, or
		// Arial if there is no current font.
		name = null;
		if(str != null){
			name = new String(str);
		}
	}
	

	protected void setSize(double size2) {
		size = size2;
		flags |= 1;
	}

	protected void setStrikeout(boolean flag) {
		strikeout = flag;
		flags |= 32;
	}

	protected void setUnderline(byte t) {
		underline = t;
		flags |= 16;
	}

	public void applyTo(PictureTable pictureTable, CellStyle style ){
		
		// Both arguments are required, and a null one raises AssertionError.
		if(style == null)
			throw new AssertionError();
		if(pictureTable == null)
			throw new AssertionError();
			
		// Creates a fresh font on every call, even when every value comes from the existing font.
		Font font = pictureTable.createFont();
		Font defaultFont = FormatUtil.getFont(style, pictureTable);
		
		if(name != null){
			font.setFontName(name);
		}else{
			if(defaultFont != null)	
				font.setFontName(defaultFont.getFontName());
			else
				font.setFontName("Arial");
		}
		
		// Font height is stored in twentieths of a point, so the default size 11 gives 220.
		short s = (short)(size * 20);
		if((flags & 1) == 0){
			if(defaultFont == null)
				font.setFontHeight(s);
			else
				font.setFontHeight(defaultFont.getFontHeight());
		}else{
			font.setFontHeight(s);
		}
		if((flags & 8) == 0){
			if(defaultFont == null)
				font.setItalic(italic);
			else
				font.setItalic(defaultFont.isItalic());
		}else{
			font.setItalic(italic);
		}
		if((flags & 16) == 0){
			if(defaultFont == null)
				font.setUnderline(underline);
			else
				font.setUnderline(defaultFont.getUnderline());
		}else{
			font.setUnderline(underline);
		}
		
		// Bold selects weight 0x2bc and otherwise 0x190. This weight is used only when the bold
		// bit is set or there is no current font.
		short weight = 0x190;
		if(bold)
			weight = 0x2bc;
	
		if((flags & 4) == 0){
			if(defaultFont == null)
				font.setBoldweight(weight);
			else
				font.setBoldweight(defaultFont.getBoldweight());
		}else{
			font.setBoldweight(weight);
		}
		
		if((flags & 32) == 0){
			if(defaultFont == null)
				font.setStrikeout(strikeout);
			else
				font.setStrikeout(defaultFont.isStrikeout());
		}else{
			font.setStrikeout(strikeout);
		}
		
		if((flags & 64) == 0){	//if not found default font, use black color
			if(defaultFont == null)
				font.setColor(color);
			else{
				Log.e("FontStyle->setToStyle()", "default color index" + defaultFont.getColor());
				font.setColor(defaultFont.getColor());
			}
		}else{
			font.setColor(color);
		}

		// The style gets the new font only after every attribute has been filled in.
		style.setFont(font);
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\nsize = " + size);
		sb.append("\ncolor = " + color);
		sb.append("\nmask = " + (int)flags);
		return sb.toString();
	}
}
