/*
 * Exposes a rectangle and an integer order for bounded, ordered items.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

public interface Boundable {

	public abstract Rect getBounds();

	public abstract int getOrder();
}
