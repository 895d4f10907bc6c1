/*
 * Shared static values for the Excel editor: request and result codes that activities exchange,
 * menu ids, layout and drawing defaults, and a table from built-in number-format ids to their
 * format codes. The int codes are final and fixed at compile time. Several defaults and the map
 * are non-final and public, so an assignment anywhere changes what every later reader in the
 * process sees.
 */
package com.lanrobex.edit.excel07.ui;

import android.graphics.Color;

import java.util.HashMap;

public class Constants
{
	/**
	 * excel启动方式
	 */
	public final static int COMMON_REQUEST = 0;// 普通的打开或新建方式
	/**
	 * View request codes run 10000–10003 and menu ids continue at 10004–10009, so the two groups
	 * never collide; menu result codes stay within 1–19.
	 */
	public final static int EXCEL_VIEW_REQUSET = 10000;// 请求创建updateview
	public final static int EXCEL_VIEW_FINISH = 10001;
	public final static int EXCEL_VIEW_REFRESH = 10002;
	public final static int EXCEL_VIEW_NEWFILE = 10003;// 新建excel文档
	
	/**
	 * 菜单返回值
	 */
	public final static int SELECT_MENU_RESULT_SINGLE_CELL = 1;
	public final static int SELECT_MENU_RESULT_REGION = 2;
	public final static int SELECT_MENU_SINGLE_CELL = 3;
	public final static int SELECT_MENU_REGION = 4;
	public final static int EDIT_MENU_RESULT_CELL_CONTENT = 5;
	public final static int EDIT_MENU_RESULT_CELL_FORMAT = 6;
	public final static int EDIT_MENU_CELL_CONTENT = 7;
	public final static int EDIT_MENU_CELL_FORMAT = 8;
	public final static int EDIT_MENU_RESULT_CELL_INSERT_ROW = 9;
	public final static int EDIT_MENU_RESULT_CELL_INSERT_COLUMN = 10;
	public final static int EDIT_MENU_RESULT_CELL_DELETE_ROW = 11;
	public final static int EDIT_MENU_RESULT_CELL_DELETE_COLUMN = 12;
	public final static int EDIT_MENU_RESULT_NUMERIC_FORMAT = 13;
	public final static int EDIT_MENU_NUMERIC_FORMAT = 14;
	public final static int EDIT_MENU_RESULT_CELL_CUT = 15;
	public final static int EDIT_MENU_RESULT_CELL_COPY = 16;
	public final static int EDIT_MENU_RESULT_CELL_PASTE = 17;
	public final static int SELECT_MENU_RESULT_SHEET = 18;
	public final static int EDIT_MENU_RESULT_FORMULA = 19;
	
	/**
	 * 菜单编号
	 */
	public final static int MENU_FILE_CREATE = 10004;
	public final static int MENU_FILE_OPEN = 10005;
	public final static int MENU_FILE_CLOSE = 10006;
	public final static int MENU_FILE_SAVE = 10007;
	public final static int MENU_FILE_SAVEAS = 10008;
	public final static int EXCEL07_SAVE_AS_RESULT_SUCCESS = 10009;
	
	/**
	 * ExcelActivity的消息
	 */
	public static final String EXTRA_EXCELFILENAME = "EXCELFILENAME";
	
	/**
	 * The factors are not reciprocals: 1.15 × 0.9 = 1.035, so multiplying by both does not return
	 * to the starting value.
	 */
	public final static double ZOOM_IN = 1.15;
	public final static double ZOOM_OUT = 0.9;
	public final static int DATE_FORMATE_CODE = 0;
	public final static int NUMBER_FORMATE_CODE = 1;
	/**
	 * Horizontal and vertical alignment codes share the values 0–2, so a number alone does not
	 * tell which axis it belongs to.
	 */
	public final static int ALIGH_LEFT = 0;
	public final static int ALIGH_CENTER = 1;
	public final static int ALIGH_RIGHT = 2;
	public final static int VRETICAL_ALIGH_TOP = 0;
	public final static int VERTICAL_ALIGH_CENTER = 1;
	public final static int VERTICAL_ALIGH_BOTTOM = 2;
	public final static int UNDERLINE_BELOW_SPACE = 2;
	public final static int CELL_PADDING = 1;
	public final static float DEFAULT_TITLE_FONT_SIZE = 15f;
	public final static int SCROLL_VIEW_WIDTH = 600;// MainLayout宽度
	public final static int SCROLL_VIEW_HEIGHT = 800;// MainLayout高度
	public final static String CONFIG_INI = "config_excel.ini";
	public final static String APP_ROOT = "/data/data/com.olive.office/";
	
	public final static int SCROLLBAR_WIDTH = 5;
	
	public final static int MIN_COLUMN_NUMBER = 16;
	public final static int MIN_ROW_NUMBER = 35;
	/**
	 * Non-final, so these are not compile-time constants; callers read the current value, which
	 * other code may have reassigned.
	 */
	public static String DEFAULT_FONT_NAME = "Serif";
	public static int DEFAULT_FONT_SIZE = 14;
	public static int DEFAULT_ROW_HEIGHT = 25;
	public static int DEFAULT_COLUMN_WIDTH = 80;
	public static int DEFAULT_GRIDTITLE_WIDTH = 40;
	public static int DEFAULT_GRIDTITLE_HEIGHT = 30;
	/**
	 * Copied once, at class initialisation, giving 600 and 800; reassigning VIEW_WIDTH or
	 * VIEW_HEIGHT later leaves the scroll-view constants unchanged.
	 */
	public static int VIEW_WIDTH = SCROLL_VIEW_WIDTH;
	public static int VIEW_HEIGHT = SCROLL_VIEW_HEIGHT;
	public final static int DEFAULT_COLOR = Color.BLACK;
	/**
	 * excel单元格的样式与格式码对应关系
	 */
	public static HashMap<String, String> formatCodeHashMap = new HashMap<String, String>();
	
	/**
	 * Keys are the built-in SpreadsheetML numFmtId values written as strings, so a lookup needs
	 * "9", not the integer 9; ids not listed, such as "5" to "8" or "23" to "36", make get return
	 * null.
	 */
	static
	{
		formatCodeHashMap.put("1", "0");
		formatCodeHashMap.put("2", "0.00");
		formatCodeHashMap.put("3", "#,##0");
		formatCodeHashMap.put("4", "#,##0.00");
		formatCodeHashMap.put("9", "0%");
		formatCodeHashMap.put("10", "0.00%");
		formatCodeHashMap.put("11", "0.00E+00");
		formatCodeHashMap.put("12", "#?/?");
		formatCodeHashMap.put("13", "#??/??");
		// Ids 14 to 22 and 45 to 47 are date and time patterns; the other entries are numeric,
		// percent, scientific or fraction patterns.
		formatCodeHashMap.put("14", "mm-dd-yy");
		formatCodeHashMap.put("15", "d-mmm-yy");
		formatCodeHashMap.put("16", "d-mmm");
		formatCodeHashMap.put("17", "mmm-yy");
		formatCodeHashMap.put("18", "h:mm AM/PM");
		formatCodeHashMap.put("19", "h:mm:ss AM/PM");
		formatCodeHashMap.put("20", "h:mm");
		formatCodeHashMap.put("21", "h:mm:ss");
		formatCodeHashMap.put("22", "m/d/yy h:mm");
		// Ids 37 to 40 add a section after the semicolon for negative values, shown in parentheses
		// and, for 38 and 40, in red.
		formatCodeHashMap.put("37", "#,##0 ;(#,##0)");
		formatCodeHashMap.put("38", "#,##0 ;[Red](#,##0)");
		formatCodeHashMap.put("39", "#,##0.00;(#,##0.00)");
		formatCodeHashMap.put("40", "#,##0.00;[Red](#,##0.00)");
		formatCodeHashMap.put("45", "mm:ss");
		formatCodeHashMap.put("46", "[h]:mm:ss");
		formatCodeHashMap.put("47", "mm:ss.0");
		formatCodeHashMap.put("48", "##0.0E+0");
	}
	
}
