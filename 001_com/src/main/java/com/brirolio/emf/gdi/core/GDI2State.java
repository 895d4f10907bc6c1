/*
 * Holds the device-context state that GDI2 drawing commands read during playback: background and
 * text settings, the selected pen, brush and font, the current position, a window-to-viewport
 * mapping, the clip region and a table of created objects. Commands call getX, getY, getWidth and
 * getHeight to turn logical coordinates into device coordinates from the map mode, the window and
 * viewport rectangles and dpi. saveDC pushes a snapshot and restoreDC pops snapshots and copies
 * one back through setState. The object table must be sized with setGDI2ObjectCount or supplied
 * with setGDI2Objects before objects are created, deleted or selected by a non-negative index.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Point;
import android.graphics.Region;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Rectangle;
import com.brirolio.emf.gdi.ext.GDI2GetStokeObject;

import java.util.Stack;

public class GDI2State
{

	public final static int AD_CLOCKWISE = 2;
	public final static int AD_COUNTERCLOCKWISE = 1;
	public final static int ALTERNATE = 1;
	public final static int MFCOMMENT = 0x000F;
	public final static int MM_ANISOTROPIC = 8;
	public final static int MM_HIENGLISH = 5;
	public final static int MM_HIMETRIC = 3;
	public final static int MM_ISOTROPIC = 7;
	public final static int MM_LOENGLISH = 4;
	public final static int MM_LOMETRIC = 2;
	public final static int MM_TEXT = 1;
	public final static int MM_TWIPS = 6;
	public final static int OPAQUE = 2;
	public final static int PATCOPY = 0X00F00021; /* 0xF0,0x21 DPo */
	public final static int PATINVERT = 0X005A0049; /* 0x5A,0x49 DPx */
	public final static int PATPAINT = 0X00FB0A09; /* 0xFB,0x0A DPSnoo */
	public final static int SRCAND = 0X008800C6; /* 0x88,0xC6 DSa */
	public final static int SRCINVERT = 0X00660046; /* 0x66,0x46 DSx */
	public final static int SRCPAINT = 0X00EE0086; /* 0xEE,0x86 DSo */
	public final static int TRANSPARENT = 1;
	public final static int WINDING = 2;
	public final static int ETO_CLIPPED = 0x0004;
	public final static int ETO_OPAQUE = 0x0002;
	/**
	 * These are bit fields: GDI2TextOut reads the low three bits (mask 0x07) as horizontal
	 * alignment plus TA_UPDATECP and the rest (mask 0xf8) as vertical alignment, and TA_BASELINE
	 * and TA_BOTTOM share no bits with TA_CENTER or TA_RIGHT.
	 */
	public final static int TA_BASELINE = 24;
	public final static int TA_BOTTOM = 8;
	public final static int TA_CENTER = 6;
	public final static int TA_LEFT = 0;
	public final static int TA_NOUPDATECP = 0;
	public final static int TA_RIGHT = 2;
	public final static int TA_TOP = 0;
	public final static int TA_UPDATECP = 1;
	public final static int BLACKNESS = 0X00000042; /* 0x00,0x42 0 */
	public final static int DSTINVERT = 0X00550009; /* 0x55,0x09 DDxn */
	public final static int MERGEPAINT = 0X00BB0226; /* 0xBB,0x26 DSno */
	public final static int NOTSRCCOPY = 0X00330008; /* 0x33,0x08 Sn */
	public final static int NOTSRCERASE = 0X001100A6; /* 0x11,0xA6 DSon */
	public final static int SRCCOPY = 0x00CC0020; /* 0xCC,0x20 S */
	public final static int SRCERASE = 0X00440328; /* 0x44,0x28 SDna */
	public final static int WHITENESS = 0X00FF0062; /* 0xFF,0x62 1 */
	public final static int STRETCH_ANDSCANS = 1;
	public final static int STRETCH_ORSCANS = 2;
	public final static int STRETCH_DELETESCANS = 3;
	public final static int STRETCH_HALFTONE = 4;

	/**
	 * setState copies this reference, not the contents, so a state and every snapshot taken from
	 * it share one stack.
	 */
	private Stack savedDC = new Stack();
	/**
	 * Null until sized, and shared by reference with snapshots in the same way as the stack.
	 */
	private GDI2Object[] objects;

	private int bkmode = OPAQUE;
	private int bkcolor = 0xFFffffff;
	private int textalign = TA_LEFT;
	private int textcolor = 0xFF000000;
	private int polyfillmode = ALTERNATE;
	private int rop2 = 0x0000000D;
	private GDI2Pen pen = new GDI2Pen(0, 1, 0xFF000000);
	private GDI2Brush brush = new GDI2Brush(0xFF000000);
	private GDI2Font font = new GDI2Font(12, 0, 400, false, false, false, (byte) 32, "SansSerif");
	private Point current = new Point(0, 0);
	/**
	 * With MM_ANISOTROPIC and 1-by-1 window and viewport, getX starts as an identity mapping for
	 * non-negative coordinates: 1 * x / 1.
	 */
	private int mapmode = MM_ANISOTROPIC;
	private Rectangle window = new Rectangle(0, 0, 1, 1);
	private Rectangle viewport = new Rectangle(0, 0, 1, 1);
	private Region clip = null;
	private int dpi = 72;

	private int arcDirection = AD_COUNTERCLOCKWISE;
	private int stretchBltMode;

	public void setArcDirection(int arcDirection)
	{
		this.arcDirection = arcDirection;
	}

	public int getArcDirection()
	{
		return this.arcDirection;
	}

	public GDI2State(int dpi)
	{
		super();
		this.dpi = dpi;
	}

	/**
	 * Stores the object in the lowest empty slot and returns that index as its handle: with slots
	 * 0 and 2 filled, the object goes to slot 1 and 1 is returned. If no slot is free, the scan
	 * runs past the end and the ArrayIndexOutOfBoundsException reaches the caller.
	 */
	public int createObject(GDI2Object aobj)
	{
		int i = 0;
		try
		{
			while (objects[i] != null)
				i++;
			objects[i] = aobj;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			throw e;
		}
		return i;
	}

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
	 * The multiplication comes before the integer division, so viewport 3, window 2 and h 5 give
	 * 15 / 2 = 7. The setters here never make a window extent zero, so the divisor stays non-zero.
	 */
	public int getHeight(int h)
	{
		h = viewport.height * h / window.height;
		return h > 0 ? h : -h;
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

	public Rectangle getViewport()
	{
		return new Rectangle(viewport);
	}

	/**
	 * Same as getHeight along x: viewport width 200, window width 100 and w -30 give -60, which is
	 * returned as 60.
	 */
	public int getWidth(int w)
	{
		w = viewport.width * w / window.width;
		return w > 0 ? w : -w;
	}

	public Rectangle getWindow()
	{
		return new Rectangle(window);
	}

	/**
	 * Maps a logical x to device space. The metric and English modes multiply by dpi and divide
	 * by the units per inch: LOMETRIC at dpi 72 turns an offset of 254 into 72.
	 */
	public int getX(int x)
	{
		switch (mapmode)
		{
		case MM_LOMETRIC:
			return viewport.x + (x - window.x) * dpi / 254;
		case MM_HIMETRIC:
			return viewport.x + (x - window.x) * dpi / 2540;
		case MM_LOENGLISH:
			return viewport.x + (x - window.x) * dpi / 100;
		case MM_HIENGLISH:
			return viewport.x + (x - window.x) * dpi / 1000;
		case MM_TWIPS:
			return viewport.x + (x - window.x) * dpi / 1440;
		// Both scaled modes use the width ratio through getWidth, which returns a magnitude, so
		// the sign of the offset from the window origin is dropped.
		case MM_ISOTROPIC:
			return viewport.x + getWidth(x - window.x);
		case MM_ANISOTROPIC:
			return viewport.x + getWidth(x - window.x);
		default:
			return viewport.x + (x - window.x);
		}
	}

	/**
	 * Same mapping as getX, except that MM_ANISOTROPIC scales by the height ratio and the whole
	 * result is returned as a magnitude: in MM_TEXT with both origins at 0, y -15 gives 15.
	 */
	public int getY(int y)
	{
		switch (mapmode)
		{
		case MM_LOMETRIC:
			y = viewport.y + (y - window.y) * dpi / 254;
			break;
		case MM_HIMETRIC:
			y = viewport.y + (y - window.y) * dpi / 2540;
			break;
		case MM_LOENGLISH:
			y = viewport.y + (y - window.y) * dpi / 100;
			break;
		case MM_HIENGLISH:
			y = viewport.y + (y - window.y) * dpi / 1000;
			break;
		case MM_TWIPS:
			y = viewport.y + (y - window.y) * dpi / 1440;
			break;
		case MM_ISOTROPIC:
			y = viewport.y + getWidth(y - window.y);
			break;
		case MM_ANISOTROPIC:
			y = viewport.y + getHeight(y - window.y);
			break;
		default:
			y = viewport.y + (y - window.y);

		}
		return y > 0 ? y : -y;
	}

	public void moveTo(int x, int y)
	{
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
	 * A negative id counts back from the top: -2 pops two snapshots and applies the older one. A
	 * zero or positive id changes nothing, and popping more snapshots than are saved makes
	 * Stack.pop throw EmptyStackException.
	 */
	public void restoreDC(int id)
	{
		GDI2State savedstate = null;
		while (id < 0)
		{
			id++;
			savedstate = (GDI2State) savedDC.pop();
		}
		if (savedstate != null)
			setState(savedstate);
	}

	/**
	 * The snapshot is pushed before it is filled. The pen, brush, font, clip region, stack and
	 * object table end up as the same references, not duplicates.
	 */
	public void saveDC()
	{
		GDI2State newstate = new GDI2State(dpi);
		savedDC.push(newstate);
		newstate.setState(this);
	}

	/**
	 * Unlike scaleWindowExt, a zero result is kept, and a zero denominator throws
	 * ArithmeticException.
	 */
	public void scaleViewportExt(int xn, int xd, int yn, int yd)
	{
		viewport.width = viewport.width * xn / xd;
		viewport.height = viewport.height * yn / yd;
	}

	/**
	 * A zero result is ignored so the window extents stay usable as divisors: width 3 scaled by
	 * 1/4 gives 0 and leaves the width at 3.
	 */
	public void scaleWindowExt(int xn, int xd, int yn, int yd)
	{
		int temp;
		temp = window.width * xn / xd;
		if (temp != 0)
			window.width = temp;
		temp = window.height * yn / yd;
		if (temp != 0)
			window.height = temp;
	}

	/**
	 * Zero and positive indexes use the object table. Negative ones go to
	 * GDI2GetStokeObject.getPredefinedObjects. An index past the table is ignored, and a freed
	 * slot throws NullPointerException.
	 */
	public void selectObject(int index, Graphics2D gc)
	{
		try
		{
			if (index >= 0)
			{
				objects[index].selectObject(gc, this);
			}
			else
			{
				GDI2GetStokeObject.getPredefinedObjects(index).selectObject(gc, this);
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{

		}

	}

	public void setBKColor(int color)
	{
		bkcolor = color;
	}

	public void setBKMode(int mode)
	{
		bkmode = mode;
	}

	public void setClipRegion(Region r)
	{
		clip = r;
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

	public void setDCStack(Stack savedDC)
	{
		this.savedDC = savedDC;
	}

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
		mapmode = mode;
	}

	public void setPolyFillMode(int mode)
	{
		polyfillmode = mode;
	}

	public void setROP2(int code)
	{
		rop2 = code;
	}

	/**
	 * Copies everything except dpi, arc direction and stretch mode. Window extents must be applied
	 * before viewport extents, because setWindowExt also overwrites the viewport size.
	 */
	public void setState(GDI2State source)
	{
		setDCStack(source.getDCStack());
		setGDI2Objects(source.getGDI2Objects());
		setBKMode(source.getBKMode());
		setBKColor(source.getBKColor());
		setTextColor(source.getTextColor());
		setPolyFillMode(source.getPolyFillMode());
		setROP2(source.getROP2());
		setTextAlign(source.getTextAlign());
		setCurrentPen(source.getCurrentPen());
		setCurrentBrush(source.getCurrentBrush());
		setCurrentFont(source.getCurrentFont());
		Point point = source.getCurrentPosition();
		moveTo(point.x, point.y);
		setMapMode(source.getMapMode());
		Rectangle rect = source.getWindow();
		setWindowOrg(rect.x, rect.y);
		setWindowExt(rect.width, rect.height);
		rect = source.getViewport();
		setViewportOrg(rect.x, rect.y);
		setViewportExt(rect.width, rect.height);
		setClipRegion(source.getClipRegion());
	}

	public void setTextAlign(int align)
	{
		textalign = align;
	}

	public void setTextColor(int color)
	{
		textcolor = color;
	}

	public void setViewportExt(int width, int height)
	{
		viewport.width = width;
		viewport.height = height;

	}

	public void setViewportOrg(int x, int y)
	{
		viewport.x = x;
		viewport.y = y;

	}

	/**
	 * A non-zero value is written to both window and viewport, so that axis maps 1:1 until the
	 * viewport is changed again.
	 */
	public void setWindowExt(int width, int height)
	{
		if (width != 0)
		{
			window.width = width;
			viewport.width = width;
		}
		if (height != 0)
		{
			window.height = height;
			viewport.height = height;
		}

	}

	public void setWindowOrg(int x, int y)
	{
		window.x = x;
		window.y = y;
	}

	public void setStretchBltMode(int stretchMode)
	{
		this.stretchBltMode = stretchMode;
	}

	public int getStretchBltMode()
	{
		return stretchBltMode;
	}

}
