/*
 * Shared rendering and layout values for the slide viewer: unit divisors, alignment codes, shape
 * insets, zoom steps, anchor names and fill kinds. The non-final fields are mutable global state
 * that the views read at run time.
 */
package com.lanrobex.edit.ppt07.rendering.ui;

public class Constants {

	public static final String DEFAULT_FONT_NAME = "Serif";
	/**
	 * Divisor for run font sizes in LvlpPr.getFontSize; DEFAULT_VALUE divides margins and indents
	 * in LvlpPr.
	 */
	public static final int DEFAULT_FONT_VALUE = 100;
	public static final int DEFAULT_LINE_VALUE = 12700;
	public static final int DEFAULT_VALUE = 9525;
	public static final int ALIGNMENT_CENTER = 2;
	public static final int ALIGNMENT_RIGHT = 3;
	public static final int ALIGNMENT_LEFT = 1;
	/**
	 * ALIGNMENT_DEFAULT doubles as the unset alignment in LvlpPr.
	 */
	public static final int ALIGNMENT_DEFAULT = 0;

	/**
	 * text box
	 */
	public static final int LEVEL_INDENT = 24;

	public static final int DEFAULT_SLIDEBG_COLOR = 0xffffffff;
	public static final String DEAFUT_SCREENBG_COLOR = "558ED5";
	public static final int SHAPE_LEFT_INSET = 91440;
	public static final int SHAPE_BOTTOM_INSET = 45720;
	public static final int SHAPE_RIGHT_INSET = 91440;
	public static final int SHAPE_TOP_INSET = 45720;

	/**
	 * zoom control
	 */
	public static int VIEW_WIDTH = 320;
	public static int VIEW_HEIGHT = 240;

	public static int PAGE_MARGIN = 30;

	public static int DEFAULT_PPT_WIDTH = 320;
	public static int DEFAULT_PPT_HEIGHT = 240;

	public static String DEFAULT_TYPE_FACE = DEFAULT_FONT_NAME;

	/**
	 * Current zoom step, written by OlivePptView from ZOOM_ENUM and multiplied into its zoom
	 * factor; being static, it is shared by every view.
	 */
	public static double ZOOM_FLAG = 1;

	public static final Double DEFAULT_ZOOM_IN = 1.3;
	public static final Double DEFAULT_ZOOM_OUT = 0.8;
	/**
	 * Seven steps; OlivePptView starts at index 7 / 2 = 3, which is 1.0.
	 */
	public static final double[] ZOOM_ENUM = { 0.5, 0.6, 0.8, 1, 1.25, 1.6,
			2.0 };

	public static final String EXTRA_PPTFILENAME = "PPTFILENAME";

	/**
	 * text anchor values
	 */
	public static final String ANCHOR_DIST = "dist";
	public static final String ANCHOR_B = "b";
	public static final String ANCHOR_L = "l";
	public static final String ANCHOR_CTR = "ctr";
	public static final String ANCHOR_JUST = "just";

	/**
	 * shape style control
	 */
	public static final int FILL_SOLID = 0;
	public static final int FILL_BLIP = 1;
	public static final int FILL_NONE = 2;
	public static int ROW_SPACE = 12;
	public static int DEFAULT_FONT_SIZE = 18;
	public static int DEFAULT_COLOR = android.graphics.Color.BLACK;
	/**
	 * Computed once at class load as 18 + 12 = 30; later changes to DEFAULT_FONT_SIZE or ROW_SPACE
	 * do not update it.
	 */
	public static final int DEFAULT_ROW_HEIGHT = DEFAULT_FONT_SIZE + ROW_SPACE;
	public static final int UNDERLINE_BELOW_SPACE = 2;
	
	public static double pixZoom = 200;
}
