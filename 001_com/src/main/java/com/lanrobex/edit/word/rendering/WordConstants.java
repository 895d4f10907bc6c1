/*
 * Shared defaults for the word view: file names, menu and request codes, view and page sizes in
 * pixels, font defaults, zoom factors, and color and size tables. Many sizes are mutable statics,
 * so changing one affects every later reader; WordPage reads PAGE_MARGIN when each page is built.
 * DEFAULT_ROW_HEIGHT is computed once when the class initializes (24 + 12 = 36) and does not
 * follow later changes to its inputs.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Color;

public abstract class WordConstants {
	public static final String APP_ROOT = "/data/data/com.olive.office/";
	public static final String CONFIG_FILE = "config_word.ini";
	public static final String EXTRA_WORDFILENAME = "WORDFILENAME";
	
	public static final int DEFAULT_BGCOLOR = Color.WHITE;
	public static final int DEFAULT_COLOR = Color.BLACK;
	
	public static final int MENU_FILE_CREATE = 100;
	public static final int MENU_FILE_SAVEAS = 101;
	
	public static int VIEW_WIDTH = 480;
	public static int VIEW_HEIGHT = 800;
	
	/** 页边界定义 */
	public static int PAGE_MARGIN = 10;
	public static int TABLE_CELL_MARGIN = 6;

	public static int ROW_SPACE = 12;
	/** 默认首行缩进 */
	public static int DEFAULT_FIRST_LINE_INDENT = 5;

	/** 字号 */
	public static int DEFAULT_FONT_SIZE = 24;
	public static int DEFAULT_ROW_HEIGHT = DEFAULT_FONT_SIZE + ROW_SPACE ;

	/** 字体 */
	public static final String DEFAULT_FONT_NAME = "Serif";

	public static int UNDERLINE_BELOW_SPACE = 2;
	
	public static int LIST_LEVEL_INDENT = 30;

	public final static int WORD_VIEW_REQUSET=1;
	/** 完成活动 */

	public final static int WORD_VIEW_FINISH=2;
	public static final int WORD_VIEW_REFRESH=3;
	public static final int WORD_VIEW_NEWFILE=4;

	
	// 显示区域缩小
	public static final Double DEFAULT_ZOOM_IN=1.3;

	// 显示区域放大
	public static final Double DEFAULT_ZOOM_OUT=0.8;
	
	
	public static final String[] COLOR_DRAW={"FF0000","FF6600","FFFF00","00FF00","0000FF","333399","800080"};
	public static final int[] COLOR={6,7,4,3,2,12}; 
	
	public static final int WORD03_SAVE_AS_RESULT_SUCCESS=102;
	public static final int WORD07_SAVE_AS_RESULT_SUCCESS=103;
	public static final int[] SIZE={52,44,32,30,28,24,20,18,15,13};
}
