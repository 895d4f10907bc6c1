/*
 * Builds the tree of a flat bar or column chart while it is parsed, returning a new handler for
 * each known child so that it can take in that element's content.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * <p>Bar Chart Element</p>
 */
public class BarChartElement extends ElementHandler {

	public BarDirection barDir;
	public BarGroupingElement grouping;
	public BooleanElement varyColors;
	public List series = new ArrayList();
	public DataLabels dataLabels;
	public GapAmountElement gapWidth;
	/**
	 * Null until an overlap element is read; the same holds for every single-valued child field.
	 */
	public OverlapElement overlap;
	public List serLines = new ArrayList();
	public List axIds = new ArrayList();
	public ExtensionListElement extList;

	/**
	 * ser, serLines and axId children are added to lists in document order. Every other tag keeps
	 * only its last occurrence; an unknown tag aborts the parse.
	 */
	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("barDir".equals(uri)) {
			child = barDir = new BarDirection();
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
		} else if ("overlap".equals(uri)) {
			child = overlap = new OverlapElement();
		} else if ("serLines".equals(uri)) {
			// Each serLines element gets its own ChartLines handler.
			child = new ChartLines();
			serLines.add(child);
		} else if ("axId".equals(uri)) {
			child = new IntElement();
			axIds.add(child);
		} else if ("extLst".equals(uri)) {
			child = extList = new ExtensionListElement();
		} else {
			throw new RuntimeException("Element 'CT_BarChart' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}

	/** c:barDir: "bar" or "col" (the default). */
	public static class BarDirection extends ElementHandler {
		/**
		 * Kept when the element carries no val attribute.
		 */
		public String value = "col";

		@Override
		public void parseAttributes(Attributes attributes) {
			// Any non-null val is stored as given, without checking that it is "bar" or "col".
			String val = attributes.getValue("val");
			if (val != null) {
				value = val;
			}
		}
	}
}
