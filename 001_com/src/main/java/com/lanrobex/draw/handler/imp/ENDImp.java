package com.lanrobex.draw.handler.imp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;

/**
 * e: draws the path so far, filled in the fill colour unless nf and stroked unless ns, then starts afresh.
 */
public class ENDImp extends PathHandler {

	private final Canvas canvas;

	public ENDImp(Canvas canvas, PathDescriptor descript) {
		super(descript);
		this.canvas = canvas;
	}

	public void execute(Path path, String[] arguments, int numberOfArgumentsPer) {
		if (!descript.getNf()) {
			Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
			fill.setStyle(Paint.Style.FILL);
			fill.setColor(descript.getFillColor());
			canvas.drawPath(path, fill);
		}
		if (!descript.getNs()) {
			Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setColor(Color.BLACK);
			canvas.drawPath(path, stroke);
		}
		path.reset();
		descript.setNf(false);
		descript.setNs(false);
	}
}
