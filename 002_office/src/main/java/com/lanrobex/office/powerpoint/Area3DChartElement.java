/*
 * Handles the children of a 3D area chart element: a single-valued child replaces its field, each
 * ser or axId adds a new handler to its list, and any other name throws. Every branch returns the
 * new handler so that the parser fills it with that child's content.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>3D Area Chart Element</p>
 */
public class Area3DChartElement extends ElementHandler {

	public GroupingElement grouping;
	public BooleanElement varyColors;
	public List series = new ArrayList();
	public DataLabels dataLabels;
	public ChartLines dropLines;
	public GapAmountElement gapDepth;
	public List axIds = new ArrayList();
	public ExtensionListElement extList;

	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("grouping".equals(uri)) {
			child = grouping = new GroupingElement();
		} else if ("varyColors".equals(uri)) {
			child = varyColors = new BooleanElement();
		} else if ("ser".equals(uri)) {
			// Each ser gets its own AreaSerElement, kept in the list in document order.
			child = new AreaSerElement();
			series.add(child);
		} else if ("dLbls".equals(uri)) {
			child = dataLabels = new DataLabels();
		} else if ("dropLines".equals(uri)) {
			child = dropLines = new ChartLines();
		} else if ("gapDepth".equals(uri)) {
			child = gapDepth = new GapAmountElement();
		} else if ("axId".equals(uri)) {
			child = new IntElement();
			axIds.add(child);
		} else if ("extLst".equals(uri)) {
			child = extList = new ExtensionListElement();
		} else {
			// The parameter holds the child element's local name, not a namespace URI, as the
			// comparisons show.
			throw new RuntimeException("Element 'CT_Area3DChart' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}
}
