/*
 * Replay command that sets the GDI2State window origin; the Graphics2D argument goes unused.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetWindowOrg extends GDI2Command
{
	int x;
	int y;

	public
	GDI2SetWindowOrg(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics2D g, GDI2State gdi)
	{
		gdi.setWindowOrg(x, y);
	}

}
