/*
 * Base type for objects that render themselves onto a canvas.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;

public abstract class LayoutObject {

	public abstract void draw(Canvas canvas);
	
}
