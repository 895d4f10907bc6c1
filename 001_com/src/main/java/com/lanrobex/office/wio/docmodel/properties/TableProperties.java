/*
 * A table property map that also carries an optional raw column grid. The static initialiser
 * registers the class and builds DEFAULT_TABLE. Readers fetch codes with getPropertyIfSet and fall
 * back: automatic or unset colours become black or white, unset widths take a caller default, and
 * borders become BorderStyle objects.
 */
package com.lanrobex.office.wio.docmodel.properties;

import android.graphics.Color;
import android.graphics.Rect;

import com.lanrobex.office.word.content.TableCell.BorderStyle;

import java.util.List;

public class TableProperties extends HashMapElementProperties {

    private static final long serialVersionUID = 1L;

    public static final TableProperties DEFAULT_TABLE;
    
    /**
     * Raw column sizes kept outside the property map. Null means no grid has been set, which is
     * what hasRawGrid reports.
     */
    private List<Integer> mRawGrid;
    
    public boolean hasRawGrid(){
    	return mRawGrid != null;
    }
	
	
    /**
     * Defines raw column sizes.
     */
    public void setRawGrid(List<Integer> tableGrid) {
    	// Stores the given list itself, so later changes by the caller show through getRawGrid.
    	// Passing null clears the grid.
    	mRawGrid = tableGrid;
	}

    public List<Integer> getRawGrid() {
		return mRawGrid;
	}


	static {
        PropertyNameRegistry.registerClass(TableProperties.class);
        DEFAULT_TABLE = new TableProperties();
        DEFAULT_TABLE.putProperty(1000, WidthProperty.AUTO);
        DEFAULT_TABLE.putProperty(1013, IntProperty.of(0));
        DEFAULT_TABLE.putProperty(1002, WidthProperty.PROMILS_ZERO);
        DEFAULT_TABLE.putProperty(1001, WidthProperty.PROMILS_ZERO);
        DEFAULT_TABLE.putProperty(1003, WidthProperty.PROMILS_ZERO);
        DEFAULT_TABLE.putProperty(1004, WidthProperty.PROMILS_ZERO);
        DEFAULT_TABLE.putProperty(1005, WidthProperty.PROMILS_ZERO);
        DEFAULT_TABLE.putProperty(1006, WidthProperty.PROMILS_ZERO);
        // Each border code from 1007 to 1012 gets BorderProperty.create(1, 2, ColorProperty.AUTO);
        // readBorder later maps that automatic colour to black.
        DEFAULT_TABLE.putProperty(1007, BorderProperty.create(1, 2, ColorProperty.AUTO));
        DEFAULT_TABLE.putProperty(1008, BorderProperty.create(1, 2, ColorProperty.AUTO));
        DEFAULT_TABLE.putProperty(1009, BorderProperty.create(1, 2, ColorProperty.AUTO));
        DEFAULT_TABLE.putProperty(1010, BorderProperty.create(1, 2, ColorProperty.AUTO));
        DEFAULT_TABLE.putProperty(1011, BorderProperty.create(1, 2, ColorProperty.AUTO));
        DEFAULT_TABLE.putProperty(1012, BorderProperty.create(1, 2, ColorProperty.AUTO));
        DEFAULT_TABLE.putProperty(1014, ColorProperty.AUTO);
        DEFAULT_TABLE.putProperty(1015, ColorProperty.AUTO);
        DEFAULT_TABLE.putProperty(1016, IntProperty.of(0));
        DEFAULT_TABLE.putProperty(1017, BooleanProperty.FALSE);
        
    }

    /**
     * @param defaultValue
     * @return Cell spacing, or defaultValue if it is not set.
     */
    public int getCellSpacing(int defaultValue) {
    	return getInt(1016, defaultValue);
    }

	public int getBorderColor() {
		ColorProperty borderColor = (ColorProperty) getPropertyIfSet(1014);
		// A missing or automatic border colour falls back to opaque black.
		if(borderColor == null || borderColor.isAuto()){
			borderColor = ColorProperty.of(Color.BLACK);
		}
		return borderColor.getArgb();
	}

	public int getShadingColor() {
    	ColorProperty shadingColor = (ColorProperty) getPropertyIfSet(1015);
		if(shadingColor == null || shadingColor.isAuto()){
			shadingColor = ColorProperty.of(Color.WHITE);
		}
		return shadingColor.getArgb();
	}

	/**
	 * Fills rect in Android's left, top, right, bottom order from codes 1005, 1003, 1006 and 1004.
	 * Each missing code takes defaultValue.
	 */
	public void fillMargins(Rect rect, int defaultValue) {
		rect.set(
			getWidthValue(1005, defaultValue), 
			getWidthValue(1003, defaultValue), 
			getWidthValue(1006, defaultValue), 
			getWidthValue(1004, defaultValue));
	}

	private int getWidthValue(int propertyCode, int defaultValue) {
		WidthProperty width = (WidthProperty) getPropertyIfSet(propertyCode);
		// Only the numeric value is used, and it is cast to int. The width type is ignored, so a
		// stored PROMILS_ZERO gives 0, not defaultValue.
		return width != null ? ((int) width.getValue()) : defaultValue;
	}

	public BorderStyle[] getCellBorders() {
		// Index i holds the border for the i-th code in the order 1009, 1007, 1010, 1008.
		// Reordering these calls changes what each index means.
		BorderStyle[] result = {
			readBorder(1009),
			readBorder(1007),
			readBorder(1010),
			readBorder(1008)
		};
		return result;
	}

	private BorderStyle readBorder(int borderPropId) {
    	BorderStyle style = BorderStyle.SOLID;
		BorderProperty borderProp = (BorderProperty) getPropertyIfSet(borderPropId);							
		// An unset border or the shared NIL instance keeps the SOLID default, while NONE gives
		// BorderStyle.NONE. Both tests use identity, so only those exact instances count.
		if(borderProp != null && borderProp != BorderProperty.NIL){
			if(borderProp == BorderProperty.NONE){
				style = BorderStyle.NONE;
			}else{					
				int wpId = borderProp.getBorderStyle();
				ColorProperty colorProp = borderProp.getColor();
				if(colorProp.isAuto()){
					colorProp = ColorProperty.of(Color.BLACK);
				}
				int color = colorProp.getArgb();
				style = new BorderStyle(wpId, color);
			}
		}
		return style;
	}

	
}
