package com.lanrobex.office.powerpoint;

import javax.microedition.khronos.opengles.GL10;

/**
 * Sets the GL colour for the faces of a solid, then for its edges.
 */
public interface FillRenderer {

	void drawFill(GL10 gl);

	void drawStroke(GL10 gl);
}
