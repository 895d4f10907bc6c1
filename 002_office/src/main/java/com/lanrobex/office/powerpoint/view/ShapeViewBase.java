package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.AbstractValue;
import com.lanrobex.office.powerpoint.AxisScale;
import com.lanrobex.office.powerpoint.BoolValue;
import com.lanrobex.office.powerpoint.ChartAxis2;
import com.lanrobex.office.powerpoint.ChartSeries;
import com.lanrobex.office.powerpoint.ColorValue;
import com.lanrobex.office.powerpoint.DoubleValue;
import com.lanrobex.office.powerpoint.ElementRegistry;
import com.lanrobex.office.powerpoint.EnumValue2;
import com.lanrobex.office.powerpoint.GradientScaleMode;
import com.lanrobex.office.powerpoint.LabelSettings;
import com.lanrobex.office.powerpoint.ObjectRefMatcher;
import com.lanrobex.office.powerpoint.PresentationRecordRegistry;
import com.lanrobex.office.powerpoint.PropertyReference;
import com.lanrobex.office.powerpoint.PropertyValues;
import com.lanrobex.office.powerpoint.SeriesCollection;
import com.lanrobex.office.powerpoint.SeriesData;
import com.lanrobex.office.powerpoint.ShadowPosition;
import com.lanrobex.office.powerpoint.ShapeInfo2;
import com.lanrobex.office.powerpoint.ScalingPropertySet;
import com.lanrobex.office.powerpoint.TextMeasurer;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.ThemeColorProvider;

import java.util.List;

/**
 * View of a chart: lays out its legend (labelBounds) and plot area (bounds) in the shape, each by
 * its manual layout where the chart has one, and draws the legend and the axis labels. Subclasses
 * draw the series into bounds.
 */
public abstract class ShapeViewBase extends ShapeView {

	private static final float CHART_FONT_POINTS = 10f;
	private static final long EMUS_PER_POINT = 12700;

	protected RectF labelBounds = new RectF();
	protected RectF bounds = new RectF();
	/** The colour of each series, by layoutSeries. */
	protected int[] seriesColors = new int[0];
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	public ShapeViewBase(TextMetrics2 textMetrics, AbstractSeries series, ShapeInfo2 shapeInfo,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, shapeInfo, scaleProvider);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	public ShapeInfo2 getShapeInfo() {
		return (ShapeInfo2) getShape();
	}

	public TextMetrics2 getTextMetrics() {
		return getPresentation();
	}

	public AbstractSeries getSeries() {
		return getSlideInfo();
	}

	public ThemeColorProvider getColorProvider() {
		return getSlideInfo().getProvider();
	}

	@Override
	public void updateTransform() {
		super.updateTransform();
		relayout();
	}

	/**
	 * Lays the chart out again for the current size.
	 */
	public void relayout() {
		labelBounds = new RectF();
		bounds = new RectF();
		layoutSeries();
		layoutLabels();
		layoutBounds();
	}

	/**
	 * Resolves the colour of each series from the chart style.
	 */
	public void layoutSeries() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		int count = data != null ? data.getItems().size() : 0;
		seriesColors = new int[count];
		for (int index = 0; index < count; index++) {
			seriesColors[index] = getSeriesColor((SeriesData) data.getItems().get(index), -1, index, count);
		}
	}

	/**
	 * The colour of a series (point -1) or of one of its points: its own solid fill, else the
	 * index-th of count colours of the chart style.
	 */
	protected int getSeriesColor(SeriesData series, int point, int index, int count) {
		AbstractValue own = series.getFill(point);
		if (own instanceof ObjectRefMatcher) {
			return ((ObjectRefMatcher) own).getRef().resolve(getColorProvider());
		}
		return getFillColor(index, count);
	}

	/**
	 * The fill colour that the chart style gives the index-th of count series (or points).
	 */
	protected int getFillColor(int index, int count) {
		PropertyReference fill = getShapeInfo().getPaintProvider().getTintFill(index, count);
		ColorValue color = fill.getDescriptor();
		if (color != null) {
			return color.resolve(getColorProvider());
		}
		AbstractValue themeFill = fill.resolve(getSeries().getFormatInfo());
		if (themeFill instanceof ObjectRefMatcher) {
			return ((ObjectRefMatcher) themeFill).getRef().resolve(getColorProvider());
		}
		return Color.GRAY;
	}

	/** The legend's texts: the series names. */
	protected String[] getLegendNames() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		return data != null ? data.getSeriesNames() : new String[0];
	}

	/** The legend's colours, one for each of its texts. */
	protected int[] getLegendColors() {
		return seriesColors;
	}

	/**
	 * The legend's rectangle: from its manual layout, else on the side that its position names,
	 * sized to its entries.
	 */
	public void layoutLabels() {
		LabelSettings legend = getShapeInfo().getLegend();
		if (legend == null || !legend.isVisible()) {
			labelBounds = new RectF();
			return;
		}
		float width = getWidth();
		float height = getHeight();
		if (legend.getPosition() != null) {
			labelBounds = fromLayout(legend.getPosition(), width, height);
			return;
		}
		String[] names = getLegendNames();
		TextMeasurer text = applyStyle(legend.getValueForIndex(0));
		float lineHeight = text.getFontSpacing();
		float swatch = lineHeight * 0.7f;
		float widest = 0;
		float total = 0;
		for (String name : names) {
			float entry = swatch + lineHeight * 0.5f + text.measureStringWidth(name);
			widest = Math.max(widest, entry);
			total += entry + lineHeight;
		}
		float margin = Math.min(width, height) * 0.03f;
		ShadowPosition position = legend.getAlignment();
		if (position == ShadowPosition.Top || position == ShadowPosition.Bottom) {
			float left = Math.max(margin, (width - total) / 2);
			float top = position == ShadowPosition.Top ? margin : height - margin - lineHeight;
			labelBounds = new RectF(left, top, Math.min(width - margin, left + total), top + lineHeight);
		} else {
			float boxHeight = lineHeight * names.length;
			float left = position == ShadowPosition.Left ? margin : width - margin - widest;
			float top = position == ShadowPosition.TopRight ? margin : Math.max(margin, (height - boxHeight) / 2);
			labelBounds = new RectF(left, top, left + widest, top + boxHeight);
		}
	}

	/**
	 * The plot area's rectangle: from its manual layout, else the shape less its margins, the
	 * legend and room for the axis labels.
	 */
	public void layoutBounds() {
		float width = getWidth();
		float height = getHeight();
		ScalingPropertySet layout = getShapeInfo().getPlotArea();
		if (layout != null) {
			bounds = fromLayout(layout, width, height);
			return;
		}
		float margin = Math.min(width, height) * 0.05f;
		RectF area = new RectF(margin, margin, width - margin, height - margin);
		LabelSettings legend = getShapeInfo().getLegend();
		if (!labelBounds.isEmpty() && legend != null && legend.getPosition() == null) {
			switch (legend.getAlignment()) {
			case Left:
				area.left = labelBounds.right + margin;
				break;
			case Top:
				area.top = labelBounds.bottom + margin;
				break;
			case Bottom:
				area.bottom = labelBounds.top - margin;
				break;
			default:
				area.right = labelBounds.left - margin;
				break;
			}
		}
		// vertical charts: values left of the plot area, categories under it; horizontal ones the
		// other way round
		AxisScale scale = getValueAxis() != null && !getValueAxis().isDeleted() ? getValueScale() : null;
		ChartAxis2 categoryAxis = getCategoryAxis();
		String[] categories = categoryAxis != null && !categoryAxis.isDeleted() ? getCategoryNames() : null;
		String[] left = isHorizontal() ? categories : valueLabels(scale);
		boolean bottom = isHorizontal() ? scale != null : categories != null;
		if (left != null) {
			TextMeasurer text = applyStyle(isHorizontal() ? categoryAxis.getLabelStyle() : getValueAxis().getLabelStyle());
			float widest = 0;
			for (String label : left) {
				widest = Math.max(widest, text.measureStringWidth(label));
			}
			area.left += widest + margin / 2;
		}
		if (bottom) {
			area.bottom -= applyStyle(isHorizontal() ? getValueAxis().getLabelStyle() : categoryAxis.getLabelStyle())
					.getFontSpacing();
		}
		bounds = area.width() > 0 && area.height() > 0 ? area : new RectF();
	}

	/**
	 * A manual layout (ids 3001 to 3009: target, x, y, width and height modes, x, y, width,
	 * height) as a rectangle in a shape of the size; edge values are fractions of the size, factor
	 * values of the default position (the top left corner) or extent (the whole size).
	 */
	private static RectF fromLayout(ScalingPropertySet layout, float width, float height) {
		float x = (float) fraction(layout, 3006) * width;
		float y = (float) fraction(layout, 3007) * height;
		float w = (float) fraction(layout, 3008) * width;
		float h = (float) fraction(layout, 3009) * height;
		if (mode(layout, 3004) == GradientScaleMode.Edge) {
			w -= x;
		} else {
			w += width;
		}
		if (mode(layout, 3005) == GradientScaleMode.Edge) {
			h -= y;
		} else {
			h += height;
		}
		return new RectF(x, y, x + Math.max(0, w), y + Math.max(0, h));
	}

	private static double fraction(ScalingPropertySet layout, int id) {
		DoubleValue value = (DoubleValue) layout.findValue(id);
		if (value == null) {
			value = (DoubleValue) ScalingPropertySet.INSTANCE.findValue(id);
		}
		return value != null ? value.getValue() : 0;
	}

	private static GradientScaleMode mode(ScalingPropertySet layout, int id) {
		EnumValue2 value = (EnumValue2) layout.findValue(id);
		return value != null ? (GradientScaleMode) value.getValue() : GradientScaleMode.Factor;
	}

	/** The chart's first value axis, or null for a chart without axes. */
	protected ChartSeries getValueAxis() {
		List axes = getShapeInfo().getSeries();
		return axes != null && !axes.isEmpty() ? (ChartSeries) axes.get(0) : null;
	}

	/** The range and ticks of the values: by the value axis or the default scaling; null without data. */
	protected AxisScale getValueScale() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		if (data == null || data.getItems().isEmpty()) {
			return null;
		}
		if (getValueAxis() == null) {
			return (AxisScale) ElementRegistry.INSTANCE.getRange(data);
		}
		return (AxisScale) getValueAxis().computeScale(data);
	}

	/**
	 * Sets the chart text style (size in hundredths of a point, bold, colour) on the text measurer
	 * and returns it; a chart's text is 10 point where the style sets no size.
	 */
	protected TextMeasurer applyStyle(PresentationRecordRegistry style) {
		TextMeasurer text = getTextMetrics().getTextState();
		float points = CHART_FONT_POINTS;
		boolean bold = false;
		int color = Color.BLACK;
		if (style != null) {
			PropertyValues size = (PropertyValues) style.findValue(104);
			if (size != null) {
				points = size.getValue() / 100f;
			}
			BoolValue boldValue = (BoolValue) style.findValue(101);
			bold = boldValue != null && boldValue.getValue();
			ColorValue colorValue = (ColorValue) style.findValue(114);
			if (colorValue != null) {
				color = colorValue.resolve(getColorProvider());
			}
		}
		text.setTextSize((float) (getTextMetrics().getExtent((long) (points * EMUS_PER_POINT)) * getRatioY()));
		text.setBold(bold);
		text.setColor(color);
		return text;
	}

	/**
	 * A value axis label: whole numbers without decimals; as a percentage where the axis' number
	 * format has a percent sign.
	 */
	protected String formatValue(double value) {
		ChartSeries axis = getValueAxis();
		boolean percent = axis != null && axis.getNumberFormat() != null && axis.getNumberFormat().indexOf('%') >= 0;
		double shown = Math.rint((percent ? value * 100 : value) * 1e9) / 1e9;
		String text = shown == Math.rint(shown) && Math.abs(shown) < 1e15 ? String.valueOf((long) shown)
				: String.valueOf((float) shown);
		return percent ? text + "%" : text;
	}

	/**
	 * Draws the legend: a swatch in each entry's colour and its text.
	 */
	public void drawLabels(Canvas canvas) {
		LabelSettings legend = getShapeInfo().getLegend();
		if (labelBounds.isEmpty() || legend == null) {
			return;
		}
		String[] names = getLegendNames();
		int[] colors = getLegendColors();
		TextMeasurer text = applyStyle(legend.getValueForIndex(0));
		float lineHeight = text.getFontSpacing();
		float swatch = lineHeight * 0.7f;
		boolean across = legend.getPosition() == null
				&& (legend.getAlignment() == ShadowPosition.Top || legend.getAlignment() == ShadowPosition.Bottom);
		float x = labelBounds.left;
		float y = labelBounds.top;
		for (int index = 0; index < names.length; index++) {
			String name = names[index] != null ? names[index] : "";
			fillPaint.setColor(index < colors.length ? colors[index] : Color.GRAY);
			float swatchTop = y + (lineHeight - swatch) / 2;
			canvas.drawRect(x, swatchTop, x + swatch, swatchTop + swatch, fillPaint);
			canvas.drawText(name, x + swatch + lineHeight * 0.5f, y + lineHeight - text.getDescent(),
					applyStyle(legend.getValueForIndex(index)).getPaint());
			if (across) {
				x += swatch + lineHeight * 1.5f + text.measureStringWidth(name);
			} else {
				y += lineHeight;
			}
		}
	}

	/**
	 * Draws the value axis' labels at its major ticks and the category axis' names, at the left
	 * and the foot of the plot area as the chart runs; a deleted axis shows no labels.
	 */
	public void drawText(Canvas canvas) {
		if (bounds.isEmpty()) {
			return;
		}
		AxisScale scale = getValueAxis() != null && !getValueAxis().isDeleted() ? getValueScale() : null;
		if (scale != null) {
			TextMeasurer text = applyStyle(getValueAxis().getLabelStyle());
			float span = (float) (scale.getMax() - scale.getMin());
			for (Double tick : scale.getMajorTicks()) {
				String label = formatValue(tick);
				float share = (float) (tick - scale.getMin()) / span;
				if (isHorizontal()) {
					canvas.drawText(label, bounds.left + share * bounds.width() - text.measureStringWidth(label) / 2,
							bounds.bottom + text.getFontSpacing(), text.getPaint());
				} else {
					canvas.drawText(label, bounds.left - text.measureStringWidth(label) - text.getFontSpacing() * 0.3f,
							bounds.bottom - share * bounds.height() + text.getFontSpacing() * 0.3f, text.getPaint());
				}
			}
		}
		ChartAxis2 categoryAxis = getCategoryAxis();
		String[] categories = getCategoryNames();
		if (categoryAxis == null || categoryAxis.isDeleted() || categories == null) {
			return;
		}
		TextMeasurer text = applyStyle(categoryAxis.getLabelStyle());
		float slot = (isHorizontal() ? bounds.height() : bounds.width()) / categories.length;
		for (int index = 0; index < categories.length; index++) {
			String label = categories[index] != null ? categories[index] : "";
			if (isHorizontal()) {
				// the first category at the bottom
				float y = bounds.bottom - slot * (index + 0.5f) + text.getFontSpacing() * 0.3f;
				canvas.drawText(label, bounds.left - text.measureStringWidth(label) - text.getFontSpacing() * 0.3f, y,
						text.getPaint());
			} else {
				float x = bounds.left + slot * index + (slot - text.measureStringWidth(label)) / 2;
				canvas.drawText(label, x, bounds.bottom + text.getFontSpacing(), text.getPaint());
			}
		}
	}

	/** Whether the values run across (horizontal bars) rather than up. */
	protected boolean isHorizontal() {
		return false;
	}

	/** The chart's first category axis, or null. */
	private ChartAxis2 getCategoryAxis() {
		List axes = getShapeInfo().getValueAxes();
		return axes != null && !axes.isEmpty() ? (ChartAxis2) axes.get(0) : null;
	}

	/** The names of the categories, or null when the series have none. */
	private String[] getCategoryNames() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		String[] names = data != null && !data.getItems().isEmpty() ? data.getLongestCategories() : null;
		return names != null && names.length > 0 ? names : null;
	}

	/** The labels of the major ticks, or null without a scale. */
	private String[] valueLabels(AxisScale scale) {
		if (scale == null) {
			return null;
		}
		String[] labels = new String[scale.getMajorTicks().size()];
		for (int index = 0; index < labels.length; index++) {
			labels[index] = formatValue(scale.getMajorTicks().get(index));
		}
		return labels;
	}

	/**
	 * Draws the value axis' major gridlines, where it has them, across the plot area, in the
	 * colour of the chart style's gridlines.
	 */
	protected void drawGridlines(Canvas canvas) {
		AxisScale scale = getValueAxis() != null && getValueAxis().isPositive() ? getValueScale() : null;
		if (scale == null || bounds.isEmpty()) {
			return;
		}
		ColorValue color = getValueAxis().getPositiveTransform(getShapeInfo().getPaintProvider()).getDescriptor();
		linePaint.setColor(color != null ? color.resolve(getColorProvider()) : Color.LTGRAY);
		float span = (float) (scale.getMax() - scale.getMin());
		for (Double tick : scale.getMajorTicks()) {
			float share = (float) (tick - scale.getMin()) / span;
			if (isHorizontal()) {
				float x = bounds.left + share * bounds.width();
				canvas.drawLine(x, bounds.top, x, bounds.bottom, linePaint);
			} else {
				float y = bounds.bottom - share * bounds.height();
				canvas.drawLine(bounds.left, y, bounds.right, y, linePaint);
			}
		}
	}

	/** Draws the plot area's outline. */
	protected void drawFrame(Canvas canvas) {
		if (!bounds.isEmpty()) {
			linePaint.setColor(Color.GRAY);
			canvas.drawRect(bounds, linePaint);
		}
	}
}
