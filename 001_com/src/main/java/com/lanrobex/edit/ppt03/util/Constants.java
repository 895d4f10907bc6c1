/*
 * Shared integer codes and one Intent extra key for the slide viewer, such as the request code and
 * result code used with startActivityForResult and setResult, menu codes, and the dialog ids
 * passed to showDialog.
 */
package com.lanrobex.edit.ppt03.util;

public class Constants {
    public static int DPI = 0;
    public static final int PPT_VIEW_REQUSET = 1;
    public static final int PPT_VIEW_FINISH = 2;
    public static final int PPT_VIEW_REFRESH = 3;
    public static final int PPT_VIEW_NEWFILE = 4;
    public static final int MENU_FILE_SAVEAS = 101;
    public static final int MENU_FILE_CREATE = 100;
    public static final int PPT03_SAVE_AS_RESULT_SUCCESS = 102;
    public static final String EXTRA_PPTFILENAME = "PPTFILENAME";
    public static final int PPT_GO_TO_SLIDE = 11;
    public static final int PPT_VIEW_NOTES = 10;
    public static final int PPT_EDIT = 12;
}
