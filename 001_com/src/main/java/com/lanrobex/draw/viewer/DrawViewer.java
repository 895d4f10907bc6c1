/*
 * A View that paints one fixed shape: each onDraw fills the canvas white, hands the string field
 * to PathConverter.getPathDescriptor, and passes the returned descriptor with the canvas to
 * PathConverter.DrawPathDescriptor.
 */
package com.lanrobex.draw.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.draw.entity.PathDescriptor;
import com.lanrobex.draw.util.PathConverter;

public class DrawViewer extends View {
	/**
	 * Path text in the form PathConverter reads; it is converted again on every draw, because no
	 * descriptor is cached between calls.
	 */
	private String pathString = "m21600,10800l17241.751098632812,9250.103759765625,17241.751098632812,12349.896240234375xem18436,3163l14258.896240234375,5149.2489013671875,16450.751098632812,7341.103759765625xem10800,l9250.103759765625,4358.2489013671875,12349.896240234375,4358.2489013671875xem3163,3163l5149.2489013671875,7341.103759765625,7341.103759765625,5149.2489013671875xem,10800l4358.2489013671875,12349.896240234375,4358.2489013671875,9250.103759765625xem3163,18436l7341.103759765625,16450.751098632812,5149.2489013671875,14258.896240234375xem10800,21600l12349.896240234375,17241.751098632812,9250.103759765625,17241.751098632812xem18436,18436l16450.751098632812,14258.896240234375,14258.896240234375,16450.751098632812xem10800,5400.0qx5400.0,10800,10800,16200.0,16200.0,10800,10800,5400.0xe";
	public DrawViewer(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Clearing to white first keeps an earlier frame from showing under the new drawing.
		canvas.drawColor(Color.WHITE);
		PathDescriptor descriptor = PathConverter.getPathDescriptor(pathString);
		PathConverter.DrawPathDescriptor(descriptor, canvas);
	}

}
