/*
 * Holds per-shape text settings: theme, font index, autofit flag, an enabled flag, and default
 * paragraph properties for ten levels. setFont stores defaults per level, and fontFor hands out
 * clones of them, falling back to level 0 and then to ParagraphProperties.DEFAULT. reset must run
 * before setFont or fontFor, since it creates the defaults array.
 */
package com.lanrobex.office.OOXML.drawing;

import com.lanrobex.office.OOXML.drawing.elements.font.FontScheme;
import com.lanrobex.office.OOXML.drawing.elements.text.ParagraphProperties;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;

import java.util.Vector;

/**
 * This class serves as a host for the fontScheme store. 
 *
 */
public class TextBuilder implements FontScheme.Host{

	public static class TextContext{
		
	};
	
	protected Vector<TextContext> contexts;
	protected TextContext context;
	protected Theme2 theme;
	protected int fontIndex = -1;
	/**
	 * Starts true, and reset sets it back to true.
	 */
	protected boolean autoFit = true;
	private boolean enabled;
	private int level;
	private int lastIndex;
	private ParagraphProperties[] defaults;
	private  boolean ready;
	
	@Override
	public ParagraphProperties fontFor(String path, int lavel) {
		try{
			if(defaults[lavel] !=null ){
				return (ParagraphProperties) defaults[lavel].clone();
			}
			if(lavel>0 && defaults[0] != null){
				return (ParagraphProperties) defaults[0].clone();
			}
			return (ParagraphProperties) ParagraphProperties.DEFAULT.clone();
		}catch (Exception e) {
			e.printStackTrace();
			return new ParagraphProperties();
		}
	}
	
	public ParagraphProperties[] getDefaults() {
		return defaults;
	}
	@Override
	public Theme2 getTheme(){
		return theme;
	}
	
	public int getFontIndex() {
		return fontIndex;
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setLastIndex(int idx){
		lastIndex = idx;
	}
	
	
	@Override
	public void setFont(String font, int lavel, ParagraphProperties settings) {
		// No bounds check here: a level of 10 or more throws ArrayIndexOutOfBoundsException.
		defaults[lavel]=settings;
	}

	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setTheme(Theme2 theme) {
		this.theme = theme;
	}
	
	public void setFontIndex(int ind) {
		this.fontIndex = ind;
	}
	
	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}
	
	public void reset(){
		context = null;
		contexts = new Vector<TextContext>();
		autoFit = true;
		fontIndex = -1;
		level = -1;
		lastIndex = -1;
		// One slot for each paragraph level from 0 to 9.
		defaults = new ParagraphProperties[10];
		ready= false;
	}
}
