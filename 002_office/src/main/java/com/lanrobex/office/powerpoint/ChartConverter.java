/*
 * Two convert entry points work in sequence. The frame version resolves a chart part through the
 * slide's relationships and the entity cache, builds an anchor from the frame's transform and
 * hands the cached chart space to the second version. That version picks the first chart kind
 * present in the plot area in a fixed order: bar, 3-D bar, line, then the pie family. Each branch
 * reads its series through readSeries, and setUp loads the shared values into the builder before
 * the builder makes the shape; kind-specific fields are then set on the made shape. Layout,
 * scaling and 3-D view settings go into property sets keyed by fixed integer ids.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a chart part, as ChartPart2 reads it, into the chart shape that the slide view draws (see
 * ShapeViewFactory): its first bar chart as a BarChartGroup, 3-D bar chart as BarChartOptions, line
 * chart as a ChartAxis (built by AxisBuilder) or pie chart (also a 3-D pie or pie of pie) as a PieChart,
 * with the series' names, categories and values from the part's caches, its value, category and
 * series axes, legend, plot area layout and chart style.
 */
public final class ChartConverter {

	/**
	 * Only static helpers; no instances are made.
	 */
	private ChartConverter() {
	}

	/**
	 * The chart shape of a slide's graphic frame: the chart part that its c:chart names through the
	 * slide part's relationships, as the importer keeps it in the cache, at the frame's place. Null
	 * for a frame that shows no chart (a table) or a chart kind without a view.
	 */
	public static ShapeInfo2 convert(GraphicalObjectFrameElement frame, ContentPart relationships, PartName partName,
			EntityCache cache, PowerPointDocument document, PrefixedId id) {
		// Without a cache or graphic data there is nothing to resolve, so the frame is treated as
		// showing no chart.
		if (cache == null || frame.graphic == null || frame.graphic.graphicData == null) {
			return null;
		}
		// Only relationship-id elements can name a chart part, and the first such element decides
		// the result because every path inside the loop returns.
		for (Object item : frame.graphic.graphicData.graphicElements) {
			if (!(item instanceof RelIdElement)) {
				continue;
			}
			// The target is resolved against the slide part's path. A missing relationship, or a
			// part not in the cache, gives null at once rather than trying later elements.
			String target = ReferenceResolver.resolve(relationships, ((RelIdElement) item).relationshipId);
			PartName chartName = target != null ? new PartName(partName.getPath(), target) : null;
			if (chartName == null || !cache.hasPart(chartName)) {
				return null;
			}
			// Offset and extent are put only when the frame's transform gives them; an anchor
			// without them is still passed on.
			StyleAttributes anchor = new StyleAttributes();
			if (frame.transform != null && frame.transform.off != null) {
				anchor.put(StyleAttributes.OFFSET, LongPair.of(frame.transform.off.x, frame.transform.off.y));
			}
			if (frame.transform != null && frame.transform.ext != null) {
				anchor.put(StyleAttributes.EXTENT, LongPair2.of(frame.transform.ext.cx, frame.transform.ext.cy));
			}
			// The frame's drawing-properties name becomes the shape name, or null when the frame
			// has none.
			DocPrElement props = frame.nonVisualProps != null ? frame.nonVisualProps.drawingProps : null;
			// The casts expect the cached entity to be a ContentPart whose body is a chart space;
			// any other body throws ClassCastException.
			ChartSpaceHandler space = (ChartSpaceHandler) ((ContentPart) cache.getEntity(chartName)).getBody();
			return convert(space, document, id, props != null ? props.name : null, anchor);
		}
		// Reached when the graphic data holds no relationship-id element.
		return null;
	}

	/**
	 * The chart shape of the chart space, placed at the graphic frame's anchor; null when its plot
	 * area has no bar, 3-D bar, line or pie chart.
	 */
	public static ShapeInfo2 convert(ChartSpaceHandler space, PowerPointDocument document, PrefixedId id,
			String name, StyleAttributes anchor) {
		// A chart space without a chart or a plot area gives no shape.
		PlotArea plot = space.chart != null ? space.chart.plotArea : null;
		if (plot == null) {
			return null;
		}
		ShapeInfo2 shape;
		// The order of these checks decides the kind: a plot area holding both a bar and a line
		// chart becomes a bar chart. Only the first chart of the chosen kind is read.
		if (!plot.barCharts.isEmpty()) {
			BarChartElement bar = (BarChartElement) plot.barCharts.get(0);
			// Gap width falls back to 150 and overlap to 0 when their elements are absent.
			BarChartBuilder builder = new BarChartBuilder(id, name)
					.setGapWidth(IntProperty2.valueOf(bar.gapWidth != null ? (int) bar.gapWidth.gapWidth : 150))
					.setOverlap(IntProperty2.valueOf(bar.overlap != null ? bar.overlap.overlap : 0));
			// Axis ids are set only when at least two are listed, and then only the first two are
			// used as the pair.
			if (bar.axIds.size() >= 2) {
				builder.setAxisIds(IntProperty2.valueOf((int) ((IntElement) bar.axIds.get(0)).value),
						IntProperty2.valueOf((int) ((IntElement) bar.axIds.get(1)).value));
			}
			List series = new ArrayList();
			for (Object item : bar.series) {
				BarSerHandler ser = (BarSerHandler) item;
				series.add(withFill(readSeries(ser.text, ser.categories, ser.values), ser.shapeProps, ser.dataPoints));
			}
			// setUp runs before createChartGroup because the builder makes the group from the
			// values it holds; direction and grouping are then set on the made group itself.
			setUp(builder, space, plot, series, anchor);
			BarChartGroup group = builder.createChartGroup(document);
			if (bar.barDir != null) {
				group.barDirection = EnumValue2.of(AttributeValueParser.parseBarDirection(bar.barDir.value));
			}
			if (bar.grouping != null) {
				group.grouping = EnumValue2.of(AttributeValueParser.parseBarGrouping(bar.grouping.grouping));
			}
			shape = group;
		} else if (!plot.bar3DCharts.isEmpty()) {
			// 3-D bars take their own path because they carry depth, bar shape, a third axis and
			// the 3-D view.
			shape = convertBar3D((Bar3DChartElement) plot.bar3DCharts.get(0), space, plot, document, id, name, anchor);
		} else if (!plot.lineCharts.isEmpty()) {
			LineChartElement line = (LineChartElement) plot.lineCharts.get(0);
			// Markers are on unless c:marker is present and false; smoothing is on only when
			// c:smooth is present and true.
			AxisBuilder builder = new AxisBuilder(id, name)
					.setFontStyle(BoolValue.valueOf(line.marker == null || line.marker.value))
					.setLabelFont(BoolValue.valueOf(line.smooth != null && line.smooth.value));
			if (line.axIds.size() >= 2) {
				builder.setAxisIds(IntProperty2.valueOf((int) ((IntElement) line.axIds.get(0)).value),
						IntProperty2.valueOf((int) ((IntElement) line.axIds.get(1)).value));
			}
			List series = new ArrayList();
			for (Object item : line.series) {
				LineSerElement ser = (LineSerElement) item;
				SeriesData data = readSeries(ser.text, ser.categories, ser.values);
				// The series' line properties, not its shape properties as a whole, become its
				// fill, so a line series is coloured by its outline.
				if (ser.shapeProperties != null && ser.shapeProperties.line != null) {
					data.fill = new FillFactory().createFill(ser.shapeProperties.line);
				}
				// markerHidden is true only for an explicit symbol of none; a missing marker or
				// symbol leaves markers shown.
				data.markerHidden = ser.marker != null && ser.marker.symbol != null && "none".equals(ser.marker.symbol.symbol);
				series.add(data);
			}
			setUp(builder, space, plot, series, anchor);
			ChartAxis chart = builder.createAxis(document);
			// Left unset, ChartAxisView draws the chart with Standard grouping.
			if (line.grouping != null) {
				chart.componentInfo = EnumValue2.of(AttributeValueParser.parseLineGrouping(line.grouping.type));
			}
			shape = chart;
		} else if (!plot.pieCharts.isEmpty() || !plot.pie3DCharts.isEmpty() || !plot.ofPieCharts.isEmpty()) {
			// a 3-D pie draws flat, a pie of pie as its one pie
			PieChartElement pie = !plot.pieCharts.isEmpty() ? (PieChartElement) plot.pieCharts.get(0) : null;
			// Series come from the first plain pie, else the first 3-D pie, else the first pie of
			// pie.
			List pieSeries = pie != null ? pie.series
					: !plot.pie3DCharts.isEmpty() ? ((Pie3DChartElement) plot.pie3DCharts.get(0)).series
					: ((OfPieChartElement) plot.ofPieCharts.get(0)).series;
			List series = new ArrayList();
			List explosions = new ArrayList();
			for (Object item : pieSeries) {
				PieSeriesElement ser = (PieSeriesElement) item;
				series.add(withFill(readSeries(ser.tx, ser.cat, ser.val), ser.spPr, ser.dataPoints));
				// One explosion per series, 0 when absent, kept in the same order as the series
				// list.
				explosions.add(IntProperty2.valueOf(ser.explosion != null ? (int) ser.explosion.value : 0));
			}
			// The pie has no dedicated builder, so an anonymous builder supplies the PieChart
			// instance to BaseShapeBuilder.
			BaseShapeBuilder builder = new BaseShapeBuilder(id, name) {
				@Override
				protected Shape2 create(PowerPointDocument context, PrefixedId source, String shapeName) {
					return new PieChart(context, source, shapeName);
				}
			};
			setUp(builder, space, plot, series, anchor);
			PieChart chart = (PieChart) builder.buildShapeInfo(document);
			// The first slice angle is read only from a plain pie; 3-D pies and pies of pie leave
			// it unset.
			if (pie != null && pie.firstSliceAng != null) {
				chart.firstSliceAngle = IntProperty2.valueOf((int) pie.firstSliceAng.firstSliceAngle);
			}
			chart.explosions = explosions;
			// True only for the pie-of-pie case, with neither a plain nor a 3-D pie. Its type
			// falls back to the text pie when c:ofPieType is absent.
			if (pie == null && plot.pie3DCharts.isEmpty()) {
				OfPieChartElement ofPie = (OfPieChartElement) plot.ofPieCharts.get(0);
				chart.pieType = EnumValue2.of(AttributeValueParser.parseOfPieType(
						ofPie.ofPieType != null ? ofPie.ofPieType.value : "pie"));
			}
			shape = chart;
		} else {
			// None of the four kinds is present, so there is no shape even if the plot area holds
			// other charts.
			return null;
		}
		// Category axes are set on the made shape for every kind, not through the builder.
		shape.lists1 = readCategoryAxes(plot);
		return shape;
	}

	/**
	 * A 3-D bar chart, drawn by the GL renderer: gap width and depth, bar shape, its two or three
	 * axes and the chart's 3-D view.
	 */
	private static BarChartOptions convertBar3D(Bar3DChartElement bar, ChartSpaceHandler space, PlotArea plot,
			PowerPointDocument document, PrefixedId id, String name, StyleAttributes anchor) {
		// Gap width and gap depth each fall back to 150; the depth is read from the gapDepth
		// element's gapWidth field.
		SeriesFormatBuilder builder = new SeriesFormatBuilder(id, name)
				.setGapWidth(IntProperty2.valueOf(bar.gapWidth != null ? (int) bar.gapWidth.gapWidth : 150))
				.setGapDepth(IntProperty2.valueOf(bar.gapDepth != null ? (int) bar.gapDepth.gapWidth : 150));
		if (bar.shape != null) {
			builder.setShape(EnumValue2.of(AttributeValueParser.parseShapeType(bar.shape.type)));
		}
		// Up to three listed axis ids fill slots 0 to 2 in order, and unlisted slots stay null.
		// For example, two ids leave axis C null.
		IntProperty2[] axes = new IntProperty2[3];
		for (int index = 0; index < axes.length && index < bar.axIds.size(); index++) {
			axes[index] = IntProperty2.valueOf((int) ((IntElement) bar.axIds.get(index)).value);
		}
		builder.setAxisIdA(axes[0]).setAxisIdB(axes[1]).setAxisIdC(axes[2]);
		List series = new ArrayList();
		for (Object item : bar.series) {
			BarSerHandler ser = (BarSerHandler) item;
			series.add(withFill(readSeries(ser.text, ser.categories, ser.values), ser.shapeProps, ser.dataPoints));
		}
		setUp(builder, space, plot, series, anchor);
		// space.chart is known to be non-null because convert checked it. A chart without c:view3D
		// passes null effects.
		builder.withEffects(readView3D(space.chart.view3D));
		BarChartOptions options = builder.buildBarChart(document);
		if (bar.barDir != null) {
			options.barDirection = EnumValue2.of(AttributeValueParser.parseBarDirection(bar.barDir.value));
		}
		if (bar.grouping != null) {
			options.grouping = EnumValue2.of(AttributeValueParser.parseBarGrouping(bar.grouping.grouping));
		}
		return options;
	}

	/** A chart's 3-D view as ids 3401 to 3406: x and y rotation, height and depth percent, perspective. */
	private static PictureEffectRegistry readView3D(View3DElement view) {
		// No view gives null rather than an empty set.
		if (view == null) {
			return null;
		}
		// Only the elements that are present are put, so a view with none of them gives an empty
		// set.
		PictureEffectRegistry result = new PictureEffectRegistry();
		if (view.rotX != null) {
			result.put(3401, IntProperty2.valueOf(view.rotX.rotationX));
		}
		if (view.hPercent != null) {
			result.put(3402, IntProperty2.valueOf((int) view.hPercent.hPercent));
		}
		if (view.rotY != null) {
			result.put(3403, IntProperty2.valueOf((int) view.rotY.rotationY));
		}
		if (view.depthPercent != null) {
			result.put(3404, IntProperty2.valueOf((int) view.depthPercent.value));
		}
		if (view.rAngAx != null) {
			result.put(3405, BoolValue.valueOf(view.rAngAx.value));
		}
		if (view.perspective != null) {
			result.put(3406, IntProperty2.valueOf((int) view.perspective.perspective));
		}
		return result;
	}

	/** The values that every chart kind takes: series, axes, legend, layout, style and anchor. */
	private static void setUp(BaseShapeBuilder builder, ChartSpaceHandler space, PlotArea plot, List series,
			StyleAttributes anchor) {
		// A missing style, or a style id outside 1 to 48, falls back to 2: style 50 gives 2 and
		// style 7 stays 7. Plot layout and legend are read only when present, otherwise null.
		builder.withSeries(new SeriesCollection(series))
				.withLists0(readValueAxes(plot))
				.withLists2(readSeriesAxes(plot))
				.withProperty(IntProperty2.valueOf(space.style != null && space.style.id >= 1 && space.style.id <= 48
						? (int) space.style.id : 2))
				.withRecordFactory(plot.layout != null ? readLayout(plot.layout.manualLayout) : null)
				.withLabels(space.chart.legend != null ? readLegend(space.chart.legend) : null)
				.withAnchor(anchor);
	}

	/**
	 * Position and manual layout are each set only when present; a bare legend still gets default
	 * settings from the builder.
	 */
	private static LabelSettings readLegend(LegendElement legend) {
		LabelSettingsBuilder builder = new LabelSettingsBuilder();
		if (legend.legendPos != null) {
			builder.setAlignment(EnumValue2.of(AttributeValueParser.parseLegendPosition(legend.legendPos.position)));
		}
		if (legend.layout != null) {
			builder.setPosition(readLayout(legend.layout.manualLayout));
		}
		return builder.build();
	}

	/** A manual layout as ids 3001 to 3009; null for a layout without one. */
	static ScalingPropertySet readLayout(ManualLayout layout) {
		// A null manual layout gives null, so the chart keeps its automatic placement.
		if (layout == null) {
			return null;
		}
		ScalingPropertySet result = new ScalingPropertySet();
		if (layout.layoutTarget != null) {
			result.put(3001, EnumValue2.of(AttributeValueParser.parseLayoutTargetType(layout.layoutTarget.target)));
		}
		// Modes and values are paired by index in the order x, y, w, h. Modes map to ids 3002 to
		// 3005 and values to 3006 to 3009, so the h mode goes to 3005 and h to 3009.
		LayoutModeElement[] modes = { layout.xMode, layout.yMode, layout.wMode, layout.hMode };
		DoubleElement[] values = { layout.x, layout.y, layout.w, layout.h };
		for (int index = 0; index < 4; index++) {
			if (modes[index] != null) {
				result.put(3002 + index, EnumValue2.of(AttributeValueParser.parseLayoutModeType(modes[index].mode)));
			}
			if (values[index] != null) {
				result.put(3006 + index, DoubleValue.valueOf(values[index].value));
			}
		}
		return result;
	}

	/**
	 * Each c:valAx becomes a ChartSeries positioned Left by default, with its major unit stored in
	 * line and its minor unit in effect. A gridline element only needs to be present for its empty
	 * format to be made, which ChartAxis2 reports through isPositive or isNegative.
	 */
	private static List readValueAxes(PlotArea plot) {
		List axes = new ArrayList();
		for (Object item : plot.valueAxes) {
			ValAxElement element = (ValAxElement) item;
			ChartSeries axis = new ChartSeries(axisId(element.axId), axisId(element.crossAx),
					element.axPos != null ? AttributeValueParser.parseAxisPosition(element.axPos.value) : AxisPosition.Left);
			axis.scaleCalculator = readScaling(element.scaling);
			axis.deleted = element.delete != null && element.delete.value;
			axis.numberFormat = element.numFmt != null ? element.numFmt.formatCode : null;
			if (element.majorUnit != null) {
				axis.line = DoubleValue.valueOf(element.majorUnit.value);
			}
			if (element.minorUnit != null) {
				axis.effect = DoubleValue.valueOf(element.minorUnit.value);
			}
			if (element.majorGridlines != null) {
				axis.majorLineFormat = new ChartRecordRegistry();
			}
			if (element.minorGridlines != null) {
				axis.minorLineFormat = new ChartRecordRegistry();
			}
			axes.add(axis);
		}
		return axes;
	}

	private static List readCategoryAxes(PlotArea plot) {
		List axes = new ArrayList();
		for (Object item : plot.categoryAxes) {
			CategoryAxis element = (CategoryAxis) item;
			// Category axes are always placed at Bottom and carry only major gridlines; their
			// position in the part is not read.
			ValueAxis axis = new ValueAxis(axisId(element.axId), axisId(element.crossAx), Side.Bottom);
			axis.scaleCalculator = readScaling(element.scaling);
			axis.deleted = element.delete != null && element.delete.value;
			if (element.majorGridlines != null) {
				axis.majorLineFormat = new ChartRecordRegistry();
			}
			axes.add(axis);
		}
		return axes;
	}

	/**
	 * Series axes keep only their own id and the id of the axis they cross.
	 */
	private static List readSeriesAxes(PlotArea plot) {
		List axes = new ArrayList();
		for (Object item : plot.serAxes) {
			SerAxElement element = (SerAxElement) item;
			axes.add(new ChartTitle(axisId(element.axId), axisId(element.crossAx)));
		}
		return axes;
	}

	/**
	 * A missing id element reads as 0.
	 */
	private static int axisId(IntElement id) {
		return id != null ? (int) id.value : 0;
	}

	/** An axis' scaling: its orientation and any fixed minimum and maximum. */
	private static ElementRegistry readScaling(ScalingElement scaling) {
		// Orientation goes to id 3302, max to 3303 and min to 3304. A null scaling gives an empty
		// set rather than null.
		ElementRegistry result = new ElementRegistry();
		if (scaling != null) {
			if (scaling.orientation != null) {
				result.put(3302, EnumValue2.of(AttributeValueParser.parseScalingOrientation(scaling.orientation.orientation)));
			}
			if (scaling.max != null) {
				result.put(3303, DoubleValue.valueOf(scaling.max.value));
			}
			if (scaling.min != null) {
				result.put(3304, DoubleValue.valueOf(scaling.min.value));
			}
		}
		return result;
	}

	/** The series' own fill and its points' (c:dPt) fills, where they set one. */
	private static SeriesData withFill(SeriesData data, ShapePropertiesElement shapeProps, List points) {
		FillFactory fills = new FillFactory();
		if (shapeProps != null) {
			data.fill = fills.createFill(shapeProps);
		}
		if (points != null && !points.isEmpty()) {
			// The point fill array is sized by the series' value count. Points with a missing
			// index (read as -1) or an index out of range are skipped, and points without shape
			// properties leave null slots.
			data.pointFills = new AbstractValue[data.getCount()];
			for (Object item : points) {
				DataPointElement point = (DataPointElement) item;
				int index = point.index != null ? (int) point.index.value : -1;
				if (point.shapeProps != null && index >= 0 && index < data.pointFills.length) {
					data.pointFills[index] = fills.createFill(point.shapeProps);
				}
			}
		}
		return data;
	}

	/** A series from its text, categories and values, as the part's caches hold them. */
	private static SeriesData readSeries(SerTxElement text, AxDataSourceElement categories, NumDataSourceElement values) {
		// A name from a string reference cache is preferred over a literal text value.
		String[] names = null;
		if (text != null && text.strRef != null && text.strRef.strCache != null) {
			names = readStrings(text.strRef.strCache);
		} else if (text != null && text.value != null) {
			names = new String[] { text.value.text };
		}
		String[] labels = null;
		// Category labels come from the first source present: string reference cache, string
		// literal, number reference cache, then number literal. Numeric categories are kept as
		// their texts.
		if (categories != null) {
			if (categories.stringRef != null && categories.stringRef.strCache != null) {
				labels = readStrings(categories.stringRef.strCache);
			} else if (categories.stringLit != null) {
				labels = readStrings(categories.stringLit);
			} else if (categories.numberRef != null && categories.numberRef.numCache != null) {
				labels = readNumberTexts(categories.numberRef.numCache);
			} else if (categories.numberLit != null) {
				labels = readNumberTexts(categories.numberLit);
			}
		}
		NumDataElement data = null;
		if (values != null) {
			// When numRef is present its cache alone is used, so a reference without a cache gives
			// no values and the literal is not tried.
			data = values.numRef != null ? values.numRef.numCache : values.numLit;
		}
		String[] texts = data != null ? readNumberTexts(data) : new String[0];
		// The numbers line up with the texts by index; slots without a point hold null text and
		// plot as 0.
		double[] numbers = new double[texts.length];
		for (int index = 0; index < texts.length; index++) {
			numbers[index] = toNumber(texts[index]);
		}
		// An empty name array becomes null, as from a string cache with ptCount 0 and no points.
		return new SeriesData(names != null && names.length > 0 ? names : null, labels, numbers);
	}

	/** A cached value; a blank or an error value (such as #N/A) plots as 0. */
	private static double toNumber(String text) {
		// Text is trimmed before parsing, so " 3.5 " gives 3.5; null text gives 0.
		try {
			return text != null ? Double.parseDouble(text.trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String[] readStrings(StrDataElement data) {
		// The size is the larger of ptCount and the highest index plus one. For example, ptCount 3
		// with a point at index 4 gives 5 slots, and slots without a point stay null.
		int count = data.ptCount != null ? (int) data.ptCount.value : 0;
		for (Object item : data.points) {
			count = Math.max(count, (int) ((StrValElement) item).index + 1);
		}
		String[] result = new String[count];
		for (Object item : data.points) {
			StrValElement point = (StrValElement) item;
			result[(int) point.index] = point.value != null ? point.value.text : null;
		}
		return result;
	}

	private static String[] readNumberTexts(NumDataElement data) {
		// Sized the same way as string caches: ptCount or the highest idx plus one, whichever is
		// larger; a missing ptCount counts as 0.
		int count = data.pointCount != null ? (int) data.pointCount.value : 0;
		for (Object item : data.points) {
			count = Math.max(count, (int) ((NumVal) item).idx + 1);
		}
		String[] result = new String[count];
		for (Object item : data.points) {
			NumVal point = (NumVal) item;
			result[(int) point.idx] = point.value != null ? point.value.text : null;
		}
		return result;
	}
}
