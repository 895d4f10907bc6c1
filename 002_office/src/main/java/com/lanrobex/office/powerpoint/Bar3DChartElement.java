/*
 * Builds the tree of a 3D bar chart while it is parsed. Each known child tag gets a new handler,
 * which is stored in a field or appended to a list and then returned to receive that element's
 * content.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>3D Bar Chart Element</p>
 */
public class Bar3DChartElement extends ElementHandler {

	public BarChartElement.BarDirection barDir;
	public BarGroupingElement grouping;
	public BooleanElement varyColors;
	public List series = new ArrayList();
	public DataLabels dataLabels;
	public GapAmountElement gapWidth;
	public GapAmountElement gapDepth;
	public ShapeElement3 shape;
	public List axIds = new ArrayList();
	public ExtensionListElement extList;

	/**
	 * ser and axId children accumulate in document order. Every other tag keeps only its last
	 * occurrence, and an unknown tag aborts the parse with a RuntimeException.
	 */
	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("barDir".equals(uri)) {
			// The direction handler is the flat bar chart's, so it defaults to "col" when val is
			// absent.
			child = barDir = new BarChartElement.BarDirection();
		} else if ("grouping".equals(uri)) {
			child = grouping = new BarGroupingElement();
		} else if ("varyColors".equals(uri)) {
			child = varyColors = new BooleanElement();
		} else if ("ser".equals(uri)) {
			child = new BarSerHandler();
			series.add(child);
		} else if ("dLbls".equals(uri)) {
			child = dataLabels = new DataLabels();
		} else if ("gapWidth".equals(uri)) {
			child = gapWidth = new GapAmountElement();
		} else if ("gapDepth".equals(uri)) {
			child = gapDepth = new GapAmountElement();
		} else if ("shape".equals(uri)) {
			child = shape = new ShapeElement3();
		} else if ("axId".equals(uri)) {
			child = new IntElement();
			axIds.add(child);
		} else if ("extLst".equals(uri)) {
			child = extList = new ExtensionListElement();
		} else {
			throw new RuntimeException("Element 'CT_Bar3DChart' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}
}
