/*
 * Describes a quadrilateral in a 5-by-5 space whose top edge slopes from (0,1) on the left up to
 * (5,0) on the right, with straight bottom, left and right sides. Nothing depends on size, so
 * update is empty.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class FlowChartManualInput extends Geometry {

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath commonPath = new CommonPath();
			commonPath.setWidth(5.0);
			commonPath.setHeight(5.0);
			commonPath.addCommand(new MoveTo(0.0, 1.0));
			commonPath.addCommand(new LineTo(5.0, 0.0));
			commonPath.addCommand(new LineTo(5.0, 5.0));
			commonPath.addCommand(new LineTo(0.0, 5.0));
			commonPath.addCommand(new CloseCommand());
			paths.add(commonPath);
		}

		return paths;
	}

	@Override
	public void update(){
	}

}
