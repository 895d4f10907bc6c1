/*
 * A table row property map with named key constants, a row-height reader and border conversion.
 * Two static blocks run in textual order: the first registers the class and the second builds
 * DEFAULT_ROW, so DEFAULT_ROW is still null while registration runs.
 */
package com.lanrobex.office.wio.docmodel.properties;

import android.graphics.Color;

import com.lanrobex.office.word.content.TableCell.BorderStyle;

public class TableRowProperties extends HashMapElementProperties {

    private static final long serialVersionUID = 1L;

    public static int HEIGHT_RULE_KEY = 1108;
    public static int HEIGHT_KEY = 1107;
    public static int HEADER_REPEAT_KEY = 1109;
    public static int DEFAULT_ROW_FLAG = 1;
    public static int CANT_SPLIT_KEY  = 1104;
    public static int HEADER_KEY  = 1105;
    /** The table header flag (sprmTTableHeader, w:tblHeader) is the header key. */
    public static int TABLE_HEADER = HEADER_KEY;
    public static int CELL_SPACING = 1110;
    public static int JUSTIFICATION = 1111;
    public static int HIDDEN = 1112;
    public static int INSERTED = 1113;
    public static int DELETED = 1114;

    static {
        PropertyNameRegistry.registerClass(TableRowProperties.class);
    }

    public static final TableRowProperties DEFAULT_ROW;
    
    
    public int getRowHeight() {
    	// Code 1103 acts as a flag. When it is zero or unset the height is 0; otherwise code 1102
    	// supplies it. HEIGHT_KEY (1107) is not read here. With DEFAULT_ROW's values (1103 = 0)
    	// the result is 0.
    	boolean hasHeight = getInt(1103, 0) != 0;
    	return hasHeight ? getInt(1102, 0) : 0;
    }

    public BorderStyle[] getCellBorders() {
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
		if(borderProp != null && borderProp != BorderProperty.NIL){
			if(borderProp == BorderProperty.NONE){
				style = BorderStyle.NONE;
			}else{					
				int wpId = borderProp.getBorderStyle();
				ColorProperty colorProp = borderProp.getColor();
				// Here a missing border colour is handled like an automatic one and becomes black.
				if(colorProp == null || colorProp.isAuto()){
					colorProp = ColorProperty.of(Color.BLACK);
				}
				int color = colorProp.getArgb();
				style = new BorderStyle(wpId, color);
			}
		}
		return style;
	}


    static {
        DEFAULT_ROW = new TableRowProperties();
        // Only codes 1100 to 1109, skipping 1101 and 1106, get defaults; codes 1110 to 1114 stay
        // unset.
        DEFAULT_ROW.putProperty(1100, BooleanProperty.TRUE);
        DEFAULT_ROW.putProperty(1102, IntProperty.ZERO);
        DEFAULT_ROW.putProperty(1103, IntProperty.of(0));
        DEFAULT_ROW.putProperty(CANT_SPLIT_KEY, BooleanProperty.FALSE);
        DEFAULT_ROW.putProperty(HEADER_KEY, BooleanProperty.FALSE);
        DEFAULT_ROW.putProperty(HEIGHT_KEY, WidthProperty.PROMILS_ZERO);
        DEFAULT_ROW.putProperty(HEIGHT_RULE_KEY, IntProperty.of(0));
        DEFAULT_ROW.putProperty(HEADER_REPEAT_KEY, BooleanProperty.FALSE);
    }
}
