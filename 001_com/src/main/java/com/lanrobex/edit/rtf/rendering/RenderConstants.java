/*
 * Shared layout defaults for rendering: the int fields are mutable statics, while the factors,
 * colour strings, indexes and sizes are final references.
 */
package com.lanrobex.edit.rtf.rendering;

public abstract class RenderConstants {

    public static int leftMargin = 10 * 48;
    public static int pageHeight = 800;
    public static int lineSpacing = 10;
    public static int tabWidth = 6;
    public static int defaultFontSize = 12;
    /**
     * Derived once at class initialisation (5 here and 36 below), so later changes to lineSpacing,
     * defaultFontSize or defaultIndent do not carry over.
     */
    public static int cellPadding = lineSpacing / 2;
    public static int defaultIndent = 24;
    public static int defaultBlockWidth = defaultFontSize + defaultIndent;
    public static int minBorderWidth = 2;
    public static int maxIndent = 30;
    
    public static final Double lineSpacingFactor = 1.3;		//行间距因子（默认值）。
    public static final Double minLineSpacingFactor = 0.8;	//行间距因子（最小值）。

    public static final String[] highlightColors = new String[]
    {
        "FF0000", "FF6600", "FFFF00", "00FF00", "0000FF", "333399", "800080"//red orange yellow green blue blue_deep  purple
    };


    public static final int[] highlightIndexes = new int[]{6, 7, 4, 3, 2, 12};

    /**
     * Evaluates to 52, 44, 32, 30, 28, 24, 20, 18, 15, 13, in descending order.
     */
    public static final int[] fontSizes = new int[]
    {
        16 * 3 + 4, 14 * 3 + 2, 16 * 2, 10 * 3, 14 * 2, 12 * 2, 10 * 2, 18, 15, 13
    };
}
