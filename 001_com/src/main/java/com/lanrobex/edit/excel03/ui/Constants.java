/*
 * Holds static values shared by the spreadsheet screens: request and result codes for menu
 * activities, layout and view defaults, text alignment codes, zoom ratios, font defaults, built-in
 * number format strings keyed by format index, and lists of sizes and colours. Some layout fields,
 * such as DEFAULT_ROW_HEIGHT, VIEW_WIDTH and VIEW_HEIGHT, are not final and can be reassigned at
 * run time, so readers get whatever value was last stored. formatCodes is filled once by the
 * static initializer when the class is first initialised.
 */
package com.lanrobex.edit.excel03.ui;

import android.graphics.Color;

import java.util.HashMap;

/**
 * Holds only static members, so code uses it without creating an instance, and the first use of
 * the class runs the static block that fills formatCodes.
 */
public class Constants 
{
	/**
	 * 数字类型代码
	 */
	public static final int NUMBER_FORMATE_CODE = 1;
	/**
	 * 日期类型代码
	 */
	public static final int DATE_FORMATE_CODE = 0;
	
	/**
	 * Ends with a path separator, so a file name such as CONFIG_INI can be appended directly.
	 */
	public static final String APP_ROOT = "/data/data/com.olive.office/";
	/**
	 * 配置文件的名字
	 */
	public static final String CONFIG_INI = "config_excel.ini";
	
	/**
	 * 最小行数
	 */
	public static final int MIN_ROW_NUMBER = 35;
	/**
	 * 最小列数
	 */
	public static final int MIN_COLUMN_NUMBER = 16;
	/**
	 * 默认行高度
	 */
	public static int DEFAULT_ROW_HEIGHT = 20;
	/**
	 * 默认列宽
	 */
	public static int DEFAULT_COLUMN_WIDTH = 35;
	/**
	 * 默认行视图控件的宽高
	 */
	public static int DEFAULT_GRIDTITLE_WIDTH = 20;
	/**
	 * Height that goes with DEFAULT_GRIDTITLE_WIDTH; like the other defaults that are not final,
	 * it can be reassigned.
	 */
	public static int DEFAULT_GRIDTITLE_HEIGHT = 15;
	
	/** 系统菜单：普通 **/
	public static final int COMMON_REQUEST = 0;
	/** 系统菜单：结果 单元格 **/
	public static final int SELECT_MENU_RESULT_SINGLE_CELL = 1;
	/** 系统菜单：结果 区域 **/
	public static final int SELECT_MENU_RESULT_REGION = 2;
	/** 系统菜单：单元格 **/
	public static final int SELECT_MENU_SINGLE_CELL = 3;
	/** 系统菜单：区域 **/
	public static final int SELECT_MENU_REGION = 4;
	/**
	 * The menu codes from 0 through 18 are all distinct, and the 10000 to 10009 codes below do not
	 * overlap them, so each request or result code can be told apart by its value.
	 */
	public static final int SELECT_MENU_RESULT_SHEET = 18;	
	/** 系统菜单：复制，粘贴，插入，格式化等 **/
	/** 系统菜单 文本 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_CONTENT = 5;
	/** 系统菜单 格式 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_FORMAT = 6;
	/** 系统菜单 文本**/
	public static final int EDIT_MENU_CELL_CONTENT = 7;
	/** 系统菜单 格式**/
	public static final int EDIT_MENU_CELL_FORMAT = 8;
	/** 系统菜单 插入行 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_INSERT_ROW = 9;	
	/** 系统菜单 插入列 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_INSERT_COLUMN = 10;
	/** 系统菜单 删除行 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_DELETE_ROW = 11;		
	/** 系统菜单 删除列 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_DELETE_COLUMN = 12;	
	/** 系统菜单 数值格式 #结果## **/
	public static final int EDIT_MENU_RESULT_NUMERIC_FORMAT = 13;
	/** 系统菜单 数值格式**/	
	public static final int EDIT_MENU_NUMERIC_FORMAT = 14;		
	/** 系统菜单 剪切 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_CUT = 15;		
	/** 系统菜单 复制 #结果## **/
	public static final int EDIT_MENU_RESULT_CELL_COPY = 16;	
	/** 系统菜单 粘贴 **/
	public static final int EDIT_MENU_RESULT_CELL_PASTE = 17;	
	
	/**
	 * 新文件命名
	 */
	public static final int EXCEL_VIEW_NEWFILE = 10003;
	public static final int EXCEL_VIEW_REFRESH = 10002;
	/**
	 * Request code that MenuSelectSheet passes when it starts MenuFileSaveAs.
	 */
	public static final int EXCEL_VIEW_REQUSET = 10000;
	public static final int EXCEL_VIEW_FINISH = 10001;
	
	/** 菜单 新建文件 **/
	public static final int MENU_FILE_CREATE = 10004;
	/** 菜单 打开文件 **/
	public static final int MENU_FILE_OPEN = 10005;
	/** 菜单 关闭文件 **/
	public static final int MENU_FILE_CLOSE = 10006;
	/** 菜单 保存文件 **/
	public static final int MENU_FILE_SAVE = 10007;
	/** 菜单 文件另存为 **/
	public static final int MENU_FILE_SAVEAS = 10008;
	
	/** 另存为 成功返回文件名 **/
	public static final String EXCEL_SAVE_AS_RESULT_SUCCESS_NAME = "EXCELFILESAVEASNAME";
	/** 另存为 成功返回 编码只是请求码 **/
	public static final int EXCEL_SAVE_AS_RESULT_SUCCESS = 10009;
	/** Intent 携带的文件名参数 **/
	public static final String EXTRA_EXCELFILENAME = "EXCELFILENAME";
	
	/**
	 * 显示框宽度
	 */
	public static int VIEW_WIDTH = 320;
	/**
	 * 显示框高度
	 */
	public static int VIEW_HEIGHT = 600;
	
	/**
	 * 行滚动条宽度
	 */
	public static final int SCROLL_VIEW_WIDTH = 600;
	/**
	 * 列滚动条宽度
	 */
	public static final int SCROLL_VIEW_HEIGHT = 800;
	/**
	 * 滚动条宽度
	 */
	public static final int SCROLLBAR_WIDTH = 5;
	
	/**
	 * 文字水平居左常量
	 */
	public static final int ALIGH_LEFT = 0;
	/**
	 * 文字水平居中常量
	 */
	public static final int ALIGH_CENTER = 1;
	/**
	 * 文字水平居右常量
	 */
	public static final int ALIGH_RIGHT = 2;
	/**
	 * 限制放大
	 */
	public static final double ZOOM_IN = 1.15;
	/**
	 * 限制缩小
	 */
	public static final double ZOOM_OUT = 0.9;
	/**
	 * 默认字体,使字体大小跟缩放大小适应
	 */
	public static final int DEFAULT_FONT_SIZE = 14;
	
	/**
	 * Vertical alignment codes 0, 1 and 2 for top, centre and bottom, numbered like the horizontal
	 * ALIGH_ codes above.
	 */
	public static final int VRETICAL_ALIGH_TOP = 0;
	public static final int VERTICAL_ALIGH_CENTER = 1;
	public static final int VERTICAL_ALIGH_BOTTOM = 2;
	
	public static final int CELL_PADDING = 1;
	
	/**
	 * Default font family name and text colour; Color.BLACK is an ARGB int, so it is typed int
	 * like the colours in COLOR.
	 */
	public static final String DEFAULT_FONT_NAME = "Serif";
	public static final int DEFAULT_COLOR = Color.BLACK;
	/**
	 * 下划线跟文字的间距
	 */
	public static final int UNDERLINE_BELOW_SPACE = 2;
	
	/**
	 * Five aggregate functions; their ordinals follow the declaration order, from SUM as 0 to
	 * COUNT as 4.
	 */
	public static enum Function {SUM,AVERAGE,MAX,MIN,COUNT};
	
	/**
	 * A mutable static map from built-in format index to format string. Indexes with no entry
	 * here, such as 5 to 8, 23 to 36 and 41 to 44, return null from get.
	 */
	public static HashMap<Integer, String> formatCodes = new HashMap<Integer, String>();
	
	static{
		// Index 0 is the general format; indexes 1 to 4 are whole and two-decimal numbers, with
		// and without thousands grouping.
		formatCodes.put(0,"General");
		formatCodes.put(1,"0");
		formatCodes.put(2,"0.00");
		formatCodes.put(3,"#,##0");
		formatCodes.put(4,"#,##0.00");
		// Indexes 9 to 13 cover percentages, scientific notation and fractions, and 14 to 22 cover
		// date and time patterns.
		formatCodes.put(9,"0%");
		formatCodes.put(10,"0.00%");
		formatCodes.put(11,"0.00E+00");
		formatCodes.put(12,"# ?/?");
		formatCodes.put(13,"# ??/??");
		formatCodes.put(14,"mm-dd-yy");
		formatCodes.put(15,"d-mmm-yy");
		formatCodes.put(16,"d-mmm");
		formatCodes.put(17,"mmm-yy");
		formatCodes.put(18,"h:mm AM/PM");
		formatCodes.put(19,"h:mm:ss AM/PM");
		formatCodes.put(20,"h:mm");
		formatCodes.put(21,"h:mm:ss");
		formatCodes.put(22,"m/d/yy h:mm");
		// Indexes 37 to 40 show negatives in parentheses, with [Red] also colouring them red.
		// Indexes 45 to 48 are elapsed-time and exponent patterns, and 49, "@", is the text
		// format.
		formatCodes.put(37,"#,##0;(#,##0)");
		formatCodes.put(38,"#,##0;[Red](#,##0)");
		formatCodes.put(39,"#,##0.00;(#,##0.00)");
		formatCodes.put(40,"#,##0.00;[Red](#,##0.00)");
		formatCodes.put(45,"mm:ss");
		formatCodes.put(46,"[h]:mm:ss");
		formatCodes.put(47,"mmss.0");
		formatCodes.put(48,"##0.0E+0");
		formatCodes.put(49,"@");
	}
	
	/**
	 * Ten values in descending order: from 480 down to 240 in steps of 40, then from 240 down to
	 * 180 in steps of 20.
	 */
	public static final int SIZE[] = {480,440,400,360,320,280,240,220,200,180};
	/**
	 * Eight ARGB colour ints. Two are parsed from hex strings with Color.parseColor, which runs
	 * when the class is initialised and throws IllegalArgumentException if a string is malformed.
	 */
	public static final int COLOR[] = {Color.RED, Color.parseColor("#ff6600"), Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.parseColor("#800080"), Color.WHITE};
	
}
