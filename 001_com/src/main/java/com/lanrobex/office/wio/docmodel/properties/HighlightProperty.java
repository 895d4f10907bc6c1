/*
 * Highlight stored as an index 0..16 into a fixed ARGB table, with one shared constant per index
 * collected in VALUES. fromIndex and fromColor map to those constants, colorOf and colorPropertyOf
 * map indices to colors, and index 0 means no highlight.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 获取高亮颜色
 */
public class HighlightProperty extends IntProperty
{
	private static final long serialVersionUID = 7053639565347613459L;

	/**
	 * Position k holds the color for VALUES[k]. Entry 0 is 0, for no highlight.
	 */
	private static final int COLORS[] = { 
		0, 0xff000000, 0xff0000ff,
		0xff00ffff, 0xff00ff00, 0xffff00ff, 0xffff0000, 0xffffff00, 0xffffffff,
		0xff000080, 0xff008080, 0xff008000, 0xff800080, 0xff800000, 0xff808000,
		0xff808080, 0xffc0c0c0 };
	
	public static final HighlightProperty NONE;		
	public static final HighlightProperty BLACK;
	public static final HighlightProperty BLUE;
	public static final HighlightProperty CYAN;
	public static final HighlightProperty GREEN;
	public static final HighlightProperty MAGENTA;
	public static final HighlightProperty RED;
	public static final HighlightProperty YELLOW;
	public static final HighlightProperty WHITE;
	public static final HighlightProperty DARK_BLUE;
	public static final HighlightProperty DARK_CYAN;
	public static final HighlightProperty DARK_GREEN;
	public static final HighlightProperty DARK_MAGENTA;
	public static final HighlightProperty DARK_RED;
	public static final HighlightProperty DARK_YELLOW;
	public static final HighlightProperty DARK_GRAY;
	public static final HighlightProperty LIGHT_GRAY;
	
	/**
	 * Filled by the static block at the end, so VALUES is usable only after class initialisation
	 * completes.
	 */
	private static final HighlightProperty VALUES[];

	private HighlightProperty( int value )
	{
		super(value);
	}
	
	public static final int colorOf(int i)
	{
		// Indices of 17 or more give 0.
		return i < COLORS.length ? COLORS[i] : 0;
	}

	public static final ColorProperty colorPropertyOf(int i)
	{
		// Index 0 and indices of 17 or more give ColorProperty.AUTO. Indices 1..16 give a new
		// ColorProperty on each call.
		return i < COLORS.length && i > 0 ? new ColorProperty(COLORS[i]) : ColorProperty.AUTO;
	}

	public static final HighlightProperty fromIndex(int index)
	{
		if(index < 0 || index >= VALUES.length)
			throw new AssertionError();
		else
			return VALUES[index];
	}

	public static final HighlightProperty fromColor(int i)
	{
		int j = COLORS.length;
		// The first matching index wins. An unknown color, and the value 0, both map to NONE.
		for(int k = 0; k < j; k++)
			if(i == COLORS[k])
				return VALUES[k];

		return VALUES[0];
	}

	@Override
	public boolean matches( Property obj )
	{
		// Only another HighlightProperty can match here, while the inherited IntProperty.matches
		// accepts any IntProperty. So IntProperty.ZERO.matches(NONE) is true but
		// NONE.matches(IntProperty.ZERO) is false.
		return ( obj instanceof HighlightProperty && getValue() == ((HighlightProperty)obj).getValue() );
	}

	public int index()
	{
		return getValue();
	}

	public int getColor()
	{
		// NONE has no color and throws AssertionError here.
		if(getValue() == 0)
			throw new AssertionError();
		else
			return COLORS[getValue()];
	}
	
	@Override
	public String toString()
	{
		// Checks for index 0 so getColor is not called on it. For example, RED prints
		// "Highlight(6/", then its table color in hex, then ")".
		return getValue() <= 0 ? "Highlight(" + getValue() + "/ none )" : 
			"Highlight(" + getValue() + "/" + Integer.toHexString(getColor()) + ")";
	}

	static
	{
		NONE = new HighlightProperty(0);
		BLACK = new HighlightProperty(1);
		BLUE = new HighlightProperty(2);
		CYAN = new HighlightProperty(3);
		GREEN = new HighlightProperty(4);
		MAGENTA = new HighlightProperty(5);
		RED = new HighlightProperty(6);
		YELLOW = new HighlightProperty(7);
		WHITE = new HighlightProperty(8);
		DARK_BLUE = new HighlightProperty(9);
		DARK_CYAN = new HighlightProperty(10);
		DARK_GREEN = new HighlightProperty(11);
		DARK_MAGENTA = new HighlightProperty(12);
		DARK_RED = new HighlightProperty(13);
		DARK_YELLOW = new HighlightProperty(14);
		DARK_GRAY = new HighlightProperty(15);
		LIGHT_GRAY = new HighlightProperty(16);

		VALUES = (new HighlightProperty[] { NONE, BLACK, BLUE, CYAN, GREEN, MAGENTA, RED, YELLOW, WHITE, 
				DARK_BLUE, DARK_CYAN, DARK_GREEN, DARK_MAGENTA, DARK_RED, DARK_YELLOW, DARK_GRAY, LIGHT_GRAY });
	}	
	
}
