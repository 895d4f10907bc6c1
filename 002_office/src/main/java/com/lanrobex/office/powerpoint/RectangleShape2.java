/*
 * Rectangle geometry spanning from the origin to the inherited width and height.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class RectangleShape2 extends ShapeGeometry3 {

	@Override
	public List getPath() {
		List path = new ArrayList();
		PathData data = new PathData();
		data.addCommand(new MoveToCommand(0.0D, 0.0D));
		data.addCommand(new LineToPoint(width, 0.0D));
		data.addCommand(new LineToPoint(width, height));
		data.addCommand(new LineToPoint(0.0D, height));
		data.addCommand(new CloseCommand());
		path.add(data);
		return path;
	}

	@Override
	public IntRect getBounds() {
		// The casts truncate, so a width of 10.7 gives a bound of 10.
		return new IntRect(0, 0, (int) this.width, (int) this.height);
	}

	@Override
	public void reset() {
	}
}
