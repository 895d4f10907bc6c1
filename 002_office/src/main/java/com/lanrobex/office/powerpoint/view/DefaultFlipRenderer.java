/*
 * Builds a GroupShapeView for a group shape, always passing a new UnitScale as its scale provider
 * and reporting false from computeTransform.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.GroupShape2;

public class DefaultFlipRenderer extends GroupShapeView {

	public DefaultFlipRenderer(TextMetrics2 presentation,
			AbstractSeries slideInfo, GroupShape2 shape) {
		
		super(presentation, slideInfo, shape, computeScale());
	}
	
	@Override
	protected boolean computeTransform() {
		return false;
	}
	
	private static ScaleProvider computeScale() {
		return new UnitScale();
	}
}
