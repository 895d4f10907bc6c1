/*
 * Property map for table cells, with a shared DEFAULT filled at class load and getters that turn
 * raw keyed properties into plain ints, padding rectangles and BorderStyle arrays. Unset keys fall
 * back to defaults given by the caller or fixed in the code, and setBorders only fills the sides
 * that getBorder reports as SOLID.
 */
package com.lanrobex.office.wio.docmodel.properties;

import android.graphics.Rect;

import com.lanrobex.office.word.content.TableCell.BorderStyle;

/**
 * 单元格类
 */
public class CellProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final CellProperties DEFAULT;

	static {
		PropertyNameRegistry.registerClass(CellProperties.class);
		DEFAULT = new CellProperties();
		// 单元格宽度
		DEFAULT.putProperty(503, new WidthProperty(2, 4261L));
		DEFAULT.putProperty(502, BooleanProperty.TRUE);
		DEFAULT.putProperty(514, IntProperty.of(0));
		// 单元格上边距
		DEFAULT.putProperty(504, WidthProperty.PROMILS_ZERO);
		// 单元格下边距
		DEFAULT.putProperty(505, WidthProperty.PROMILS_ZERO);
		// 单元格左边距
		DEFAULT.putProperty(506, WidthProperty.PROMILS_ZERO);
		// 单元格右边距
		DEFAULT.putProperty(507, WidthProperty.PROMILS_ZERO);
		DEFAULT.putProperty(517, IntProperty.of(0));
	}

	/**
	 * 获取表格单元格占网格的跨度
	 */
	public int getGridSpan() {
		return getInt(514, 0);
	}
	/**
	 * 获取单元格宽
	 */
	public int getCellWidth(){
		// Assumes key 503 holds a WidthProperty. Its long value is narrowed to int, and an unset
		// width gives 0.
		WidthProperty width = (WidthProperty) getPropertyIfSet(503);
		if (width == null)
			return 0;
		return (int) width.getValue();
	}
	 public boolean isVerticalMerge(){
		 Property prop = getPropertyIfSet(519);
		 if (!(prop instanceof IntProperty))
			 return false;
		 // True only when key 519 holds an IntProperty other than 1, while hasVerticalMerge is
		 // true only for the value 1, so both are false when 519 is unset.
		 return ((IntProperty) prop).getValue() != 1;
	 }
	 public boolean hasVerticalMerge(){
		 return getPropertyIfSet(519) instanceof IntProperty && !isVerticalMerge();
	 }
	 /**
	  * A plain field outside the property map, so copyTo, difference and toString do not carry it.
	  */
	 private int mGridWidth;
	 public void setGridWidth(int value) {
		 mGridWidth = value;
	 }
	 public int getGridWidth(){
		 return mGridWidth;
	 }
	 /**
	  * 返回单元格下标从1开始
	  */
	 public int getCellIndex(){
		 return getInt(501, 1);
	 }
	 public int getIntOr(int defaultvalue){
		return getInt(517, defaultvalue);
	 }
	 public int getBackgroundColor() {
		 ColorProperty result = (ColorProperty) getPropertyIfSet(515);
		 if (result == null || result.isAuto()) {
			 // Unset or auto colors fall back to the fixed ARGB value 0xff<<24, so getArgb, which
			 // asserts on auto, is never reached with AUTO.
			 result = ColorProperty.of(0xff<<24);
		 } 
		 return result.getArgb();
	 }
	 public int getForegroundColor() {
		 ColorProperty result = (ColorProperty) getPropertyIfSet(516);
		 if (result == null || result.isAuto()) {
			 result = ColorProperty.of(0xffffffff);
		 } 
		 return result.getArgb();
	 }
	/**
	 * Each unset side takes defaultpadding on its own.
	 */
	public void getPadding(Rect rect, int defaultpadding) {
		int left = getWidthOr(506, defaultpadding);
		int top = getWidthOr(504, defaultpadding);
		int right = getWidthOr(507, defaultpadding);
		int bottom = getWidthOr(505, defaultpadding);
		rect.set(left, top, right, bottom);
	}

	private int getWidthOr(int key, int defaultpadding) {
		WidthProperty padding = (WidthProperty) getPropertyIfSet(key);
		int p = defaultpadding;
		if (padding != null) {
			p = (int) padding.getValue();
		}
		return p;
	}
	/**
	 * 获取表格单元格的边框
	 */
	public BorderStyle[] getBorders(){
		// Entries come from keys 510, 508, 511 and 509 in that order, the same order in which
		// setBorders reads styles.
		return new BorderStyle[]{getBorder(510), getBorder(508), getBorder(511), getBorder(509)};
	}

	private BorderStyle getBorder(int key) {
		BorderProperty borderP = (BorderProperty) getPropertyIfSet(key);
		BorderStyle result ;
		// Checks are by identity, so only the shared NIL and NONE objects are caught here.
		if (borderP == null || borderP == BorderProperty.NIL) {
			result = BorderStyle.SOLID;
		} else if (borderP == BorderProperty.NONE) {
			result = BorderStyle.NONE;
		} else {
			int borderstyle = borderP.getBorderStyle();
			ColorProperty color = borderP.getColor();
			if(color == null || color.isAuto()){
				color = ColorProperty.of(0xff<<24);
			}
			result = new BorderStyle(borderstyle, color.getArgb());
		}
		return result;
	}

	public void setBorders(final BorderStyle[] styles) {
		// getBorder returns BorderStyle.SOLID itself only for unset or NIL sides, so explicitly
		// set borders are kept. styles needs at least four entries.
		if (getBorder(510) == BorderStyle.SOLID) {
			putProperty(510, styles[0].toProperty());
		}
		if (getBorder(508) == BorderStyle.SOLID) {
			putProperty(508, styles[1].toProperty());
		}
		if (getBorder(511) == BorderStyle.SOLID) {
			putProperty(511, styles[2].toProperty());
		}
		if (getBorder(509) == BorderStyle.SOLID) {
			putProperty(509, styles[3].toProperty());
		}

	}
}
