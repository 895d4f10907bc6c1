/*
 * Replays a bitmap block transfer: the source and destination rectangles are stored as corner
 * pairs, and painting converts the destination corners through GDI2State and draws the bitmap
 * under the raster operation. Bitmaps whose look depends on colour are rendered at the first paint
 * from the current text and background colours; others are rendered once in the constructor.
 * Operations that read no source are handled by GDI2PatBlt with the same destination rectangle.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Bitmap;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2StretchBlt extends GDI2PatBlt
{
	int code;
	int sx1;
	int sy1;
	int sx2;
	int sy2;
	int dx1;
	int dy1;
	int dx2;
	int dy2;
	int rop;
	GDI2Bitmap bitmap;
	/**
	 * Cached render; once built it is reused, so later colour changes do not affect it.
	 */
	Bitmap img;
	boolean bitblt;
	
	public
	GDI2StretchBlt(int code, int sx, int sy, int swidth, int sheight,
					int dx, int dy, int dwidth, int dheight, int rop,
					GDI2Bitmap bitmap)
	{
		super(dx, dy, dwidth, dheight, rop);
		this.code = code;
		sx1 = sx;
		sy1 = sy;
		// Stored as far corners because drawImage takes two corner pairs for each rectangle.
		sx2 = sx + swidth;
		sy2 = sy + sheight;
		dx1 = dx;
		dy1 = dy;
		dx2 = dx + dwidth;
		dy2 = dy + dheight;
		this.rop = rop;
		this.bitmap = bitmap;

		if( bitmap.dependOnColor() )
			img = null;
		else
			img = bitmap.getBufferedImage(0xFF000000, 0xFFFFFFFF);
		bitblt = false;
	}

	public
	GDI2StretchBlt(int code, int sx, int sy, int dx, int dy, int dwidth,
					int dheight, int rop, GDI2Bitmap bitmap)
	{
		// Passes the destination size as the source size, so no stretching happens; the flag is
		// set after the chained constructor resets it.
		this(code, sx, sy, dwidth, dheight, dx, dy, dwidth, dheight, rop, bitmap);
		bitblt = true;
	}


	public void paint(Graphics2D g, GDI2State gdi)
	{
		if( img == null )
			img = bitmap.getBufferedImage(gdi.getTextColor(), gdi.getBKColor());
		// Each corner is converted on its own, and getY returns absolute values.
		int scalex1 = gdi.getX(dx1);
		int scaley1 = gdi.getY(dy1);
		int scalex2 = gdi.getX(dx2);
		int scaley2 = gdi.getY(dy2);

		switch( rop )
		{
		case GDI2State.BLACKNESS :
		case GDI2State.DSTINVERT :
		case GDI2State.PATCOPY   :
		case GDI2State.PATINVERT :
		case GDI2State.PATPAINT  :
		case GDI2State.WHITENESS :super.paint(g, gdi);break;
		case GDI2State.SRCCOPY   : g.drawImage(img, scalex1, scaley1, scalex2, scaley2, sx1, sy1, sx2, sy2);
						 break;

		// The composite is swapped only for this draw and restored afterwards so later commands
		// are unaffected; a raster code missing from the list below draws with the current
		// composite.
		default:{ROP2Composite old = g.getComposite();
						 // map the raster operation onto a binary ROP2 mode
						 switch( rop)
						 {
						 case GDI2State.SRCAND    : g.setComposite(new ROP2Composite(9));break;
						 case GDI2State.SRCPAINT  : g.setComposite(new ROP2Composite(15));break;
						 case GDI2State.SRCINVERT : g.setComposite(new ROP2Composite(7));break;
						 case GDI2State.SRCERASE  : g.setComposite(new ROP2Composite(5));break;
						 case GDI2State.NOTSRCCOPY: g.setComposite(new ROP2Composite(4));break;
						 case GDI2State.NOTSRCERASE:g.setComposite(new ROP2Composite(2));break;
		 				 case GDI2State.MERGEPAINT: g.setComposite(new ROP2Composite(12));break;
						 }
						 	 g.drawImage(img, scalex1,scaley1, scalex2, scaley2, sx1, sy1, sx2, sy2);
						 g.setComposite(old);
						 }break;
						 
		
		} 

	}

}
