/*
 * Shared rendering constants: alignment codes, anchor keys, default sizes, zoom steps, shape
 * insets and fill kinds. Several fields are non-final statics, so other code can change them while
 * the program runs. OlivePptView, for example, writes ZOOM_FLAG from ZOOM_ENUM.
 */
package com.lanrobex.edit.ppt03.rendering.ui;

public class Constants {

	public static final int ALIGNMENT_DEFAULT = 0;
	public static final int ALIGNMENT_LEFT = 1;
	public static final int ALIGNMENT_CENTER = 2;
	public static final int ALIGNMENT_RIGHT = 3;

	public static final String ANCHOR_B = "b";
	public static final String ANCHOR_CTR = "ctr";
	public static final String ANCHOR_DIST = "dist";
	public static final String ANCHOR_JUST = "just";
	public static final String ANCHOR_L = "l";

	public static final String EXTRA_PPTFILENAME = "PPTFILENAME";

	public static final int DEFAULT_VALUE = 100;
	public static final int DEFAULT_PCT_VALUE = 43;
	public static final int DEFAULT_FONT_VALUE = 100;
	public static final int DEFAULT_PCT_FONT_VALUE = 40;
	public static final int DEFAULT_LINE_VALUE = 12700; // 12700 EMU = 1 pt

	public static final int LEVEL_INDENT = 24;
	
	public static double pixZoom = 200;

	public static int VIEW_WIDTH = 320;
	public static int VIEW_HEIGHT = 240;

	public static int PAGE_MARGIN = 30;

	public static int DEFAULT_PPT_WIDTH = 480;
	public static int DEFAULT_PPT_HEIGHT = 380;
	public static String DEFAULT_TYPE_FACE = "Serif";

	/**
	 * The current step-zoom multiplier, changed by OlivePptView.zoomIn and zoomOut and read by its
	 * getZoomFactor.
	 */
	public static double ZOOM_FLAG = 1.0f;
	public static final Double DEFAULT_ZOOM_IN = 1.3d;
	public static final Double DEFAULT_ZOOM_OUT = 0.8d;
	/**
	 * Zoom steps in ascending order; OlivePptView starts at index length/2 = 3, the 1.0 entry, and
	 * moves only between index 0 and index 6.
	 */
	public static final double[] ZOOM_ENUM = {.5, .6, .8, 1.0,1.25,1.6,2};

	public static final String DEFAULT_FONT_NAME = "Serif";
	public static int DEFAULT_FONT_SIZE = 18;
	public static int DEFAULT_COLOR = 0xFF000000;

	public static final int SHAPE_BOTTOM_INSET = 45720;
	public static final int SHAPE_TOP_INSET = 45720;
	public static final int SHAPE_LEFT_INSET = 91440;
	public static final int SHAPE_RIGHT_INSET = 91440;

	public static final int UNDERLINE_BELOW_SPACE = 2;

	public static final String DEAFUT_SCREENBG_COLOR = "558ED5";
	public static final int DEFAULT_SLIDEBG_COLOR = 0xFFFFFFFF;

	// The space is line space
	public static int ROW_SPACE = 12;
	/**
	 * Computed once, when the class loads, as 18 + 12 = 30; later changes to DEFAULT_FONT_SIZE or
	 * ROW_SPACE do not update it.
	 */
	public static final int DEFAULT_ROW_HEIGHT = DEFAULT_FONT_SIZE + ROW_SPACE;

	public static final int FILL_SOLID = 0;
	public static final int FILL_BLIP = 1;
	public static final int FILL_NONE = 2;

}
