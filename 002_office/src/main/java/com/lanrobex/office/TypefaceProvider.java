package com.lanrobex.office;

import android.graphics.Typeface;

/**
 * Provides typefaces by font name.
 */
public interface TypefaceProvider {
	
	/**
	 * The result for a name that matches no font is left to each implementation.
	 */
	public Typeface getTypeface(String fontName);
	public void reloadFonts();

}
