/*
 * Draws a fixed U-turn arrow in a 21600 by 21600 box. It takes no adjust values: the map
 * constructor ignores its argument and update does nothing. buildPaths builds its single closed
 * path from constant coordinates alone.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UturnArrowCompat extends GeometryCompat {

	public UturnArrowCompat() {
	}

	public UturnArrowCompat(Map<String, Double> map) {
		this();
	}

	@Override
	protected void update() {
	}

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();

		path.setWidth(21600d);

		path.setHeight(21600d);

		path.addCommand(new MoveTo(15662d, 14285d));

		path.addCommand(new LineTo(21600d, 8310d));

		// 21600 - 2970 = 18630, the x at which the following arc starts. Consecutive commands
		// share end points, so these constants have to change together.
		path.addCommand(translatePoint(21600d, 8310d, -2970d, 0d));

		path.addCommand(arcTo(false, 18630d, 8310d, 9250d, 0d));

		path.addCommand(arcTo(true, 9250d, 0d, 0d, 8485d));

		path.addCommand(new LineTo(0d, 21600d));

		// 0 + 6110 gives x 6110, matching the LineTo that follows it at (6110, 8310).
		path.addCommand(translatePoint(0d, 21600d, 6110d, 0d));

		path.addCommand(new LineTo(6110d, 8310d));

		path.addCommand(arcTo(false, 6110d, 8310d, 8907d, 5842d));

		path.addCommand(new LineTo(9725d, 5842d));

		path.addCommand(arcTo(true, 9725d, 5842d, 12520d, 8310d));

		path.addCommand(new LineTo(9725d, 8310d));

		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}
}
