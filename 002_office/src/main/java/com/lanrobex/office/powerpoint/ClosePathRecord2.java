/*
 * Drawing record that ends the current figure: it closes the subpath, appends it to the main path,
 * and clears it so the next figure starts on a new subpath.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.util.Log;

public class ClosePathRecord2 extends RecordAtom
{
	public ClosePathRecord2()
	{
		super(61);
	}

	@Override
	public void readRecord(StreamReader analyser, int size)
	{
	}

	@Override
	public void applyTo(DrawingContext paint)
	{
		if ((paint.getPath() != null) && (paint.getSubPath() != null))
		{
			paint.getSubPath().close();
			paint.getPath().addPath(paint.getSubPath());
			// Because the subpath is cleared, a second close in a row finds no subpath and only
			// logs a warning.
			paint.setSubPath((Path) null);
		}
		else
		{
			Log.w("MFWARN", "path null");
		}
	}
}
