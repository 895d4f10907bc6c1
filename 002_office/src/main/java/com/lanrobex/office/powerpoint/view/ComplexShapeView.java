/*
 * Draws a container shape's laid-out content. The constructor builds table style options from the
 * owner's table model and resolves a format fetcher for them. Layout is computed lazily into a
 * cached result on the first draw after construction or reset, sized to the view's scaled width. A
 * border renderer then paints that cached result onto the canvas, which the base draw has already
 * moved into the shape's own coordinates.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.ContainerRecordFactory;
import com.lanrobex.office.powerpoint.IntTextSource;
import com.lanrobex.office.powerpoint.LayoutBuilder;
import com.lanrobex.office.powerpoint.LayoutResult;
import com.lanrobex.office.powerpoint.PropertyFetcher;
import com.lanrobex.office.powerpoint.SlideRecordRegistry;
import com.lanrobex.office.powerpoint.StyleHierarchy;
import com.lanrobex.office.powerpoint.TableBorderRenderer;
import com.lanrobex.office.powerpoint.ContainerShape;
import com.lanrobex.office.powerpoint.TableStyleOptions;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.TextSource;
import com.lanrobex.office.powerpoint.AbstractSeries;

public class ComplexShapeView extends ShapeView {

	private TableStyleOptions layoutManager;
	private PropertyFetcher defaultFormat;
	private StyleHierarchy textStyle;
	private LayoutResult cachedLayout;
	private boolean needsLayout;

	public ComplexShapeView(TextMetrics2 presentation, AbstractSeries info,
			ContainerShape owner, ScaleProvider ss) {
		super(presentation, info, owner, ss);
		layoutManager = new TableStyleOptions(owner.getTableModel());
		defaultFormat = layoutManager.getFill(info.getContext(),
				info.getFormatInfo());
		// When the style options give no format, a fetcher over the shared registry and the
		// shape's own format info takes its place, so defaultFormat is never null once
		// construction ends.
		if (defaultFormat == null) {
			defaultFormat = new PropertyFetcher(
					SlideRecordRegistry.INSTANCE, info.getFormatInfo());
		}
		textStyle = ContainerRecordFactory.WRAPPED;
		needsLayout = true;
	}

	@Override
	public void reset() {
		super.reset();
		// Reset only marks the layout stale; the rebuild waits for the next draw.
		needsLayout = true;
	}

	private void computeTransform() {
		needsLayout = false;
		LayoutBuilder lb = new LayoutBuilder(getPresentation(), (TextSource) getShape());
		lb.setWidth((int) this.getWidth());
		lb.setScaleX(getRatioX());
		lb.setScaleY(getRatioY());
		// A new result object on each layout, so nothing from an earlier layout carries over into
		// this one.
		cachedLayout = new LayoutResult();
		lb.build(cachedLayout, getSlideInfo().getProvider(), textStyle, layoutManager, defaultFormat);
	}

	@Override
	public void draw(Canvas canvas) {
		// The base draw concatenates the shape's matrix first, so layout and rendering work in
		// shape-local coordinates.
		super.draw(canvas);

		if (needsLayout) {
			computeTransform();
		}

		if (cachedLayout != null) {
			TableBorderRenderer tbr = new TableBorderRenderer(null,
					getPresentation(), getSlideInfo().getContext(), null,
					(IntTextSource) super.getShape(), getSlideInfo()
							.getProvider(), textStyle);
			tbr.render(cachedLayout, canvas, layoutManager, defaultFormat);
		} else {
			needsLayout = true;
			onChanged();
		}
	}
}
