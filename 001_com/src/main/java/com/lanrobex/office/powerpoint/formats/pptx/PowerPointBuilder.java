package com.lanrobex.office.powerpoint.formats.pptx;

import android.graphics.drawable.shapes.Shape;

import com.lanrobex.office.OOXML.drawing.elements.text.ParagraphProperties;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;

/**
 * Represents the Builder used to build a power point.
 */
public class PowerPointBuilder {

	/** Save the theme. */
	protected Theme2 _theme;
	
	/**
	 * CS factor, set together with _isChangedCS.
	 */
	private int _csFactor;
	
	/**
	 * If the CS factor is changed. See _csFactor.
	 */
	protected boolean _isChangedCS;
	
	/** Current shape. */
	protected Shape _currentBuildingShape;
	
	
	/**
	 * Finish the whole slide.
	 */
	public void finishSlide() {
		
	}
	
	/**
	 * @return the _csFactor
	 */
	public int getCSFactor() {
		return _csFactor;
	}

	/**
	 * Get the current building shape.
	 */
	public Shape getCurrentShape() {
		return _currentBuildingShape;
	}

	/**
	 * @return the _theme
	 */
	public Theme2 getTheme() {
		return _theme;
	}
	
	
	/**
	 * @return the _isChangedCS
	 */
	public boolean isChangedCS() {
		return _isChangedCS;
	}

	/**
	 * @param changedCS the _isChangedCS to set
	 * @param factor the _csFactor to set
	 */
	public void setChangedCS(boolean changedCS, int factor) {
		// The flag and the factor are only ever set together, here, so they always describe the
		// same change.
		_isChangedCS = changedCS;
		_csFactor = factor;
	}

	/**
	 * Set a new building shape, and return the previous one.
	 * @param newShape
	 */	
	public Shape setCurrentShape(Shape newShape) {
		// The previous shape is returned so a caller building a nested shape can restore it once
		// done.
		Shape temp = _currentBuildingShape;
		_currentBuildingShape = newShape;
		
		return temp;
	}

	/**
	 * Fills the theme's missing default paragraph properties from the given ones,
	 * or sets the given ones if the theme has none.
	 */
	public void setDefaultParagraphProperties(ParagraphProperties[] pprs) {
		// Needs setTheme first. The theme's own non-null entries win. pprs must be at least as
		// long as the theme's array wherever that array has a null entry. If the theme has no
		// array at all, pprs becomes it as given.
		ParagraphProperties[] tp = _theme.getDefaultTextStyles();
		if (tp != null) {
			for (int i = 0; i < tp.length; ++i) {
				if (tp[i] == null) {
					tp[i] = pprs[i];
				}
				
			}
			// tp is filled in place, then set back on the theme.
			_theme.setDefaultTextStyles(tp);
		} else {
			_theme.setDefaultTextStyles(pprs);
		}
	}
	/**
	 * @param theme the _theme to set
	 */
	public void setTheme(Theme2 theme) {
		_theme = theme;
	}


}
