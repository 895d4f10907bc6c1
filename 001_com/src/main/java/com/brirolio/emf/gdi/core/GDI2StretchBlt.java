/*
 * Records a bitmap block transfer from a source rectangle to a destination rectangle and replays
 * it onto a Graphics2D. At paint time the destination corners are mapped through the state's getX
 * and getY, and the raster operation picks the path. Pattern-only operations are handed to the
 * GDI2PatBlt superclass, SRCCOPY draws the image directly, and any other operation draws through a
 * temporary ROP2Composite.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Bitmap;

import com.brirolio.emf.awt.Graphics2D;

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
	Bitmap img;
	boolean bitblt;

	public GDI2StretchBlt(int code, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh, int rop, GDI2Bitmap bitmap)
	{
		super(dx, dy, dw, dh, rop);
		this.code = code;
		this.sx1 = sx;
		this.sy1 = sy;
		this.sx2 = sx + sw;
		this.sy2 = sy + sh;
		this.dx1 = dx;
		this.dy1 = dy;
		// The destination end points are dx+dw and dy+dh: dx 10 and dw 20 give dx2
		// 30.
		this.dx2 = dx + dw;
		this.dy2 = dy + dh;
		this.rop = rop;
		this.bitmap = bitmap;
		// A color-dependent bitmap is rendered at first paint with the state's text and background
		// colors. img is not reset afterwards, so later paints keep those first colors.
		if (bitmap.dependOnColor())
		{
			img = null;
		}
		else
		{
			img = bitmap.getBufferedImage(0xFF000000, 0xFFffffff);
		}
		bitblt = false;
	}

	/**
	 * Passes dw and dh as the source size too, so the copy is not stretched: sx 5 with dw 20 gives
	 * sx2 25.
	 */
	public GDI2StretchBlt(int code, int sx, int sy, int dx, int dy, int dw, int dh, int rop, GDI2Bitmap bitmap)
	{
		this(code, sx, sy, dw, dh, dx, dy, dw, dh, rop, bitmap);
		bitblt = true;
	}

	@Override
	public void paint(Graphics2D gc, GDI2State state)
	{

		if (img == null)
		{
			img = bitmap.getBufferedImage(state.getTextColor(), state.getBKColor());
		}

		int dest_x1 = state.getX(dx1);
		int dest_y1 = state.getY(dy1);
		int dest_x2 = state.getX(dx2);
		int dest_y2 = state.getY(dy2);

		switch (this.rop)
		{
		case GDI2State.BLACKNESS:
		case GDI2State.DSTINVERT:
		case GDI2State.PATINVERT:
		case GDI2State.PATCOPY:
		case GDI2State.PATPAINT:
		case GDI2State.WHITENESS:
			super.paint(gc, state);
			break;
		case GDI2State.SRCCOPY:
			{
				gc.drawImage(img, dest_x1, dest_y1, dest_x2, dest_y2, sx1, sy1, sx2, sy2);
				break;
			}
		default:
			{
				// The previous composite is restored after drawing. A raster operation not listed
				// below draws with the existing composite unchanged.
				ROP2Composite oldcp = gc.getComposite();
				switch (this.rop)
				{
				case GDI2State.MERGEPAINT:
					gc.setComposite(new ROP2Composite(12));
					break;
				case GDI2State.NOTSRCCOPY:
					gc.setComposite(new ROP2Composite(4));
					break;
				case GDI2State.NOTSRCERASE:
					gc.setComposite(new ROP2Composite(2));
					break;
				case GDI2State.SRCAND:
					gc.setComposite(new ROP2Composite(9));
					break;
				case GDI2State.SRCERASE:
					gc.setComposite(new ROP2Composite(5));
					break;
				case GDI2State.SRCINVERT:
					gc.setComposite(new ROP2Composite(7));
					break;
				case GDI2State.SRCPAINT:
					gc.setComposite(new ROP2Composite(15));
					break;
				}
				gc.drawImage(img, dest_x1, dest_y1, dest_x2, dest_y2, sx1, sy1, sx2, sy2);
				gc.setComposite(oldcp);
				break;
			}
		}

	}

}
