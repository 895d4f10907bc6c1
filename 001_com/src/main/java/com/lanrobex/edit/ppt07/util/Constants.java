/*
 * Shared integer codes for the slide viewer's activity requests, results and dialogs, plus the
 * intent extra key for the file name and two menu item ids.
 */
package com.lanrobex.edit.ppt07.util;

import android.view.Menu;

public class Constants {
	
    /**
     * 进入浏览界面的 Request
     */
    public static final int PPT_VIEW_REQUSET = 1;
  
    /**
     * 浏览页面 返回的消息
     */
    public static final int PPT_VIEW_FINISH = 2;
    
    /**
     * 刷新界面
     */
    public static final int PPT_VIEW_REFRESH = 3;
    
    /**
     * 新创建文件
     */
    public static final int PPT_VIEW_NEWFILE = 4;
    
    /**
     * 显示Notes
     */
    public static final int PPT_VIEW_NOTES = 10;
    
    public static final int PPT07_SAVE_AS_RESULT_SUCCESS = 102;
    

    /**
     * go to slide
     */
	public static final int PPT_GO_TO_SLIDE = 11;
    /**
     * PPT_EDIT
     */
	public static final int PPT_EDIT = 12;
	
	/**
	 * Intent extra key under which MenuUtil passes the presentation file name to MenuFile.
	 */
	public static final String EXTRA_PPTFILENAME = "PPTFILENAME";
	
	/**
	 * Offset from Menu.FIRST so these ids stay apart from the 0 to 6 item ids that MenuUtil uses.
	 */
	public static final int MENU_FILE_CREATE = Menu.FIRST + 99;

	public static final int MENU_FILE_SAVEAS = Menu.FIRST + 100;
}
