/*
 * Holds the mutable drawing state that replayed commands read and change: background and text
 * settings, the selected pen, brush and font, the current position, the clip region, an object
 * table, and the window and viewport rectangles that map logical coordinates to device ones.
 * Commands call the setters while painting, and getX, getY, getWidth and getHeight turn logical
 * values into device values from the map mode, both rectangles and the dpi. saveDC pushes a
 * snapshot onto a stack and restoreDC copies one back through setState. The object table must be
 * sized with setGDI2ObjectCount or setGDI2Objects before objects are created, deleted or selected.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Point;
import android.graphics.Region;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Rectangle;

import java.util.Stack;

public class GDI2State
{
	/**
	 * Values for setBKMode; GDI2TextOut fills a background box only when the mode equals OPAQUE.
	 */
	public static final int TRANSPARENT = 1;
	public static final int OPAQUE = 2;
	/**
	 * Text alignment flags; GDI2TextOut masks the value with 0x0007 for the horizontal part plus
	 * the update flag and with 0x00F8 for the vertical part.
	 */
	public static final int TA_NOUPDATECP = 0;
	public static final int TA_UPDATECP = 1;
	public static final int TA_LEFT = 0;
	public static final int TA_RIGHT = 2;
	public static final int TA_CENTER = 6;
	public static final int TA_TOP = 0;
	public static final int TA_BOTTOM = 8;
	public static final int TA_BASELINE = 24;
	public static final int ETO_OPAQUE = 2;
	public static final int ETO_CLIPPED = 4;
	public static final int ALTERNATE = 1;
	public static final int WINDING = 2;

	/**
	 * Raster operation codes that GDI2StretchBlt.paint switches on.
	 */
	public static final int BLACKNESS = 0x42;
	public static final int DSTINVERT = 0x00550009;
	public static final int MERGEPAINT = 0x00BB0226;
	public static final int NOTSRCCOPY = 0x00330008;
	public static final int NOTSRCERASE = 0x001100A6;
	public static final int PATCOPY = 0x00F00021;
	public static final int PATINVERT = 0x005A0049;
	public static final int PATPAINT = 0x00FB0A09;
	public static final int SRCAND = 0x008800C6;
	public static final int SRCCOPY = 0x00CC0020;
	public static final int SRCERASE = 0x00440328;
	public static final int SRCINVERT = 0x00660046;
	public static final int SRCPAINT = 0x00EE0086;
	public static final int WHITENESS = 0x00FF0062;

	public static final int MFCOMMENT = 0x000F;

	/**
	 * Map modes choosing the conversion branch in getX and getY; any other value falls to the
	 * unscaled default branch.
	 */
	public static final int MM_TEXT = 1;
	public static final int MM_LOMETRIC = 2;
	public static final int MM_HIMETRIC = 3;
	public static final int MM_LOENGLISH = 4;
	public static final int MM_HIENGLISH = 5;
	public static final int MM_TWIPS = 6;
	public static final int MM_ISOTROPIC = 7;
	public static final int MM_ANISOTROPIC = 8;

	/**
	 * Stack of GDI2State snapshots filled by saveDC; setState copies this reference, so a snapshot
	 * and the live state share one stack.
	 */
	private Stack savedDC = new Stack();

	/**
	 * Null until setGDI2ObjectCount or setGDI2Objects runs; a null slot counts as free for
	 * createObject.
	 */
	private GDI2Object[] objects;

	private int bkmode = OPAQUE;
	private int bkcolor = 0xFFFFFFFF;
	private int textalign = TA_NOUPDATECP;
	private int textcolor = 0xFF000000;
	private int polyfillmode = ALTERNATE;
	private int rop2 = 0xD; // R2_COPYPEN
	private GDI2Pen pen = new GDI2Pen(0, 1, 0xFF000000);
	private GDI2Brush brush = new GDI2Brush(0xFF000000);
	private GDI2Font font = new GDI2Font(
		12, 0, 400, false, false, false,
		(byte) 32, "SansSerif");
	private Point current = new Point(0, 0);
	/**
	 * With the anisotropic default and 1x1 window and viewport, getX maps val to viewport.x plus
	 * the absolute value of val minus window.x until extents are set.
	 */
	private int mapmode = MM_ANISOTROPIC;
	private Rectangle window = new Rectangle(0, 0, 1, 1);
	private Rectangle viewport = new Rectangle(0, 0, 1, 1);
	private Region clip = null;

	/**
	 * Read only by the fixed metric map modes and passed on to snapshots in saveDC.
	 */
	private int dpi = 72;

	public
	GDI2State(int dpi)
	{
		this.dpi = dpi;
	}

	/**
	 * Scans for the first null slot, so freed slots are reused; for example slots [A, null, B]
	 * give index 1, and a full table ends in an ArrayIndexOutOfBoundsException that is passed on.
	 */
	public int createObject(GDI2Object obj)
	{
		int index = 0;
		try
		{
			while( objects[index] != null )
				index++;

			objects[index] = obj;
			return index;
		}
		catch( ArrayIndexOutOfBoundsException e)
		{
			throw e;
		}
	}

	/**
	 * Frees the slot for createObject to reuse; the pen, brush and font already selected keep
	 * their references.
	 */
	public void deleteObject(int index)
	{
		objects[index] = null;
	}

	public int getBKColor()
	{
		return bkcolor;
	}
	
	public int getBKMode()
	{
		return bkmode;
	}
	
	public Region getClipRegion()
	{
		return clip;
	}
	
	public GDI2Brush getCurrentBrush()
	{
		return brush;
	}
	
	public GDI2Font getCurrentFont()
	{
		return font;
	}
	
	public GDI2Pen getCurrentPen()
	{
		return pen;
	}
	
	public Point getCurrentPosition()
	{
		return current;
	}
	
	public Stack getDCStack()
	{
		return savedDC;
	}

	public GDI2Object[] getGDI2Objects()
	{
		return objects;
	}

	/**
	 * Multiplies before dividing so small ratios are not lost, and the sign is kept: viewport
	 * height 600, window height 1200 and val 100 give 50, or -50 if the window height is -1200.
	 */
	public int getHeight(int val)
	{
		return (int) (viewport.height * val / window.height);
	}

	public int getMapMode()
	{
		return mapmode;
	}

	public int getPolyFillMode()
	{
		return polyfillmode;
	}

	public int getROP2()
	{
		return rop2;
	}

	public int getTextAlign()
	{
		return textalign;
	}
	
	public int getTextColor()
	{
		return textcolor;
	}
	
	/**
	 * Returns a copy, so callers such as setState cannot change the live viewport through it.
	 */
	public Rectangle getViewport()
	{
		return new Rectangle(viewport);
	}

	/**
	 * Returns the absolute value of the scaled length: viewport width 100, window width -200 and
	 * val 50 give -25, returned as 25, so getX always adds a nonnegative offset in the two ratio
	 * modes.
	 */
	public int getWidth(int val)
	{
		// window.width is never zero here, as it starts at 1 and setWindowExt and scaleWindowExt
		// skip zero values.
		int rdoValue = val * viewport.width / window.width;
		if(rdoValue > 0)
			return rdoValue;
		else
			return -rdoValue;
	}

	public Rectangle getWindow()
	{
		return new Rectangle(window);
	}

	public int getX(int val)
	{
		int x = 0;
		switch( mapmode )
		{
		case MM_ISOTROPIC:
		case MM_ANISOTROPIC:
			// Isotropic and anisotropic modes use the window/viewport ratio. Fixed metric modes
			// scale by dpi instead. Example: MM_LOMETRIC at dpi 72 turns 100 units into 100*72/254
			// = 28 after integer truncation.
			x = viewport.x + getWidth(val - window.x);
			break;
		case MM_LOMETRIC:
			x = viewport.x + (val - window.x) * dpi / 254;
			break;
		case MM_HIMETRIC:
			x = viewport.x + (val - window.x) * dpi / 2540;
			break;
		case MM_LOENGLISH:
			x = viewport.x + (val - window.x) * dpi / 100;
			break;
		case MM_HIENGLISH:
			x = viewport.x + (val - window.x) * dpi / 1000;
			break;
		case MM_TWIPS:
			x = viewport.x + (val - window.x) * dpi / 1440;
			break;
		// MM_TEXT and unknown modes shift by the origins without scaling.
		default:
			x = viewport.x + (val - window.x);
		}

		return x;
	}

	public int getY(int val)
	{
		int y = 0;
		switch( mapmode )
		{
		case MM_ISOTROPIC:
			// Isotropic mode scales y with the width ratio too, keeping both axes at one scale.
			y = viewport.y + getWidth(val - window.y);
			break;
		case MM_ANISOTROPIC:
			y = viewport.y + getHeight(val - window.y);
			break;
		case MM_LOMETRIC:
			y = viewport.y + (val - window.y) * dpi / 254;
			break;
		case MM_HIMETRIC:
			y = viewport.y + (val - window.y) * dpi / 2540;
			break;
		case MM_LOENGLISH:
			y = viewport.y + (val - window.y) * dpi / 100;
			break;
		case MM_HIENGLISH:
			y = viewport.y + (val - window.y) * dpi / 1000;
			break;
		case MM_TWIPS:
			y = viewport.y + (val - window.y) * dpi / 1440;
			break;
		default:
			y = viewport.y + (val - window.y);
		}

		// The absolute value covers the whole device y including viewport.y: viewport.y 0,
		// window.y 100, val 40 at a 1:1 ratio give -60, returned as 60.
		if(y > 0)
			return y;
		else
			return -y;
	}
	
	public void moveTo(int x, int y)
	{
		// A new Point is built, so a point returned earlier by getCurrentPosition keeps its old
		// value.
		current = new Point(x, y);
	}
	
	public void offsetViewportOrg(int x, int y)
	{
		viewport.x += x;
		viewport.y += y;
	}
	
	public void offsetWindowOrg(int x, int y)
	{
		window.x += x;
		window.y += y;
	}
	
	/**
	 * A negative count pops that many snapshots and restores the last one popped, so -2 drops two
	 * and restores the older; zero or a positive count changes nothing, and popping past the
	 * bottom throws EmptyStackException.
	 */
	public void restoreDC(int nSavedDC)
	{
		GDI2State gdi2 = null;
		for(; nSavedDC < 0; nSavedDC++)
			gdi2 = (GDI2State) savedDC.pop();
		if( gdi2 != null )
			setState(gdi2);
	}
	
	/**
	 * The snapshot copies values as they are at push time; its own window and viewport rectangles
	 * are filled field by field.
	 */
	public void saveDC()
	{
		GDI2State state = new GDI2State(dpi);
		savedDC.push(state);
		state.setState(this);
	}
	
	/**
	 * A zero result is stored here, unlike in scaleWindowExt; for example a width of 300 scaled by
	 * 2/3 becomes 200.
	 */
	public void scaleViewportExt(int xnum, int xdenom, int ynum, int ydenom)
	{
		int w = viewport.width * xnum / xdenom;
		viewport.width = w;
		int h = viewport.height * ynum / ydenom;
		viewport.height = h;
	}
	
	/**
	 * Zero results are skipped so the window extents stay usable as divisors in getWidth and
	 * getHeight.
	 */
	public void scaleWindowExt(int xnom, int xdenom, int ynom, int ydenom)
	{
		int w = window.width * xnom / xdenom;
		if( w != 0 )
			window.width = w;
		int h = window.height * ynom / ydenom;
		if( h != 0 )
			window.height = h;
	}
	
	/**
	 * The selected object updates this state itself; an out of range index is only printed and the
	 * call does nothing.
	 */
	public void selectObject(int index, Graphics2D g)
	{
		try
		{
			objects[index].selectObject(g, this);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
		System.out.println("Error in SelectObject: " + index);
		}
	}
 
	public void setBKColor(int color)
	{
		this.bkcolor = color;
	}
	
	public void setBKMode(int mode)
	{
		this.bkmode = mode;
	}
	
	public void setClipRegion(Region r)
	{
		this.clip = r;
	}
	
	public void setCurrentBrush(GDI2Brush brush)
	{
		this.brush = brush;
	}
	
	public void setCurrentFont(GDI2Font font)
	{
		this.font = font;
	}
	
	public void setCurrentPen(GDI2Pen pen)
	{
		this.pen = pen;
	}
	
	public void setDCStack(Stack stack)
	{
		this.savedDC = stack;
	}

	/**
	 * Replaces the table, dropping every object created so far.
	 */
	public void setGDI2ObjectCount(int count)
	{
		objects = new GDI2Object[count];
	}

	public void setGDI2Objects(GDI2Object[] objects)
	{
		this.objects = objects;
	}

	public void setMapMode(int mode)
	{
		this.mapmode = mode;
	}
	
	public void setPolyFillMode(int mode)
	{
		this.polyfillmode = mode;
	}
	
	public void setROP2(int rop2)
	{
		this.rop2 = rop2;
	}

	/**
	 * Shares the stack, object table, pen, brush, font and clip references with the source; window
	 * and viewport values are copied.
	 */
	public void setState(GDI2State state)
	{
		setDCStack(state.getDCStack());
		this.setGDI2Objects(state.getGDI2Objects());
		setBKMode(state.getBKMode());
		setBKColor(state.getBKColor());
		setTextColor(state.getTextColor());
		setPolyFillMode(state.getPolyFillMode());
		setROP2(state.getROP2());
		setTextAlign(state.getTextAlign());
		setCurrentPen(state.getCurrentPen());
		setCurrentBrush(state.getCurrentBrush());
		setCurrentFont(state.getCurrentFont());
		Point pt = state.getCurrentPosition();
		moveTo(pt.x, pt.y);
		setMapMode(state.getMapMode());
		Rectangle rect = state.getWindow();
		setWindowOrg(rect.x, rect.y);
		setWindowExt(rect.width, rect.height);
		rect = state.getViewport();
		setViewportOrg(rect.x, rect.y);
		// The viewport extent must be set after setWindowExt, which also overwrites the viewport
		// extent.
		setViewportExt(rect.width, rect.height);
		setClipRegion(state.getClipRegion());
	}
	
	public void setTextAlign(int textalign)
	{
		this.textalign = textalign;
	}
	
	public void setTextColor(int textcolor)
	{
		this.textcolor = textcolor;
	}
	
	public void setViewportExt(int x, int y)
	{
		viewport.width = x;
		viewport.height = y;
	}
	
	public void setViewportOrg(int x, int y)
	{
		viewport.x = x;
		viewport.y = y;
	}
	
	/**
	 * Also sets the viewport extent to the same values, giving a 1:1 ratio until setViewportExt
	 * runs: after setWindowExt(1000, 500), getWidth(100) returns 100; a zero value leaves that
	 * axis unchanged.
	 */
	public void setWindowExt(int x, int y)
	{
		if( x != 0 )
		{
			window.width = x;
			viewport.width = x;
		}
		if( y != 0 )
		{
			window.height = y;
			viewport.height = y;
		}
	}
	
	public void setWindowOrg(int x, int y)
	{
		window.x = x;
		window.y = y;
	}
}
