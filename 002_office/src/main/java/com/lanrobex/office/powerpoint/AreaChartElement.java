/*
 * Holds what is parsed from an area chart element as a tree of handlers. Each call to startChild
 * maps a child element name to a new handler, records it and returns it so the caller can fill it.
 * A child that occurs once overwrites its field if it appears again. Series and axis ids build up
 * in lists in document order. An unknown child name throws a RuntimeException, which stops the
 * parse.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * <p>Area Chart Element</p>
 */
public class AreaChartElement extends ElementHandler {

	public GroupingElement grouping;
	public BooleanElement varyColors;
	public List series = new ArrayList();
	public DataLabels dataLabels;
	public ChartLines dropLines;
	public List axIds = new ArrayList();
	public ExtensionListElement extList;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("grouping".equals(uri)) {
			grouping = new GroupingElement();
			child = grouping;
		} else if ("varyColors".equals(uri)) {
			varyColors = new BooleanElement();
			child = varyColors;
		} else if ("ser".equals(uri)) {
			// Each ser child adds one AreaSerElement to series, so the list keeps the order of the
			// XML.
			child = new AreaSerElement();
			series.add(child);
		} else if ("dLbls".equals(uri)) {
			dataLabels = new DataLabels();
			child = dataLabels;
		} else if ("dropLines".equals(uri)) {
			dropLines = new ChartLines();
			child = dropLines;
		} else if ("axId".equals(uri)) {
			child = new IntElement();
			axIds.add(child);
		} else if ("extLst".equals(uri)) {
			extList = new ExtensionListElement();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_AreaChart' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}

}
