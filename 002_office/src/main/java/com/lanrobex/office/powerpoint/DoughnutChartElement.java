/*
 * Gathers the child elements of a doughnut chart for the parser. startChild builds the handler
 * that matches each child name, keeps it in a field and returns it to be filled. Each ser child is
 * added to series as a PieSeriesElement, in document order. Every other child replaces any earlier
 * value of its field. An unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * <p>Doughnut Chart Element</p>
 */
public class DoughnutChartElement extends ElementHandler {

	public BooleanElement varyColors;
	public List series = new ArrayList();
	public DataLabels dataLabels;
	public FirstSliceAngElement firstSliceAngle;
	public HoleSizeElement holeSize;
	public ExtensionListElement extList;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("varyColors".equals(uri)) {
			varyColors = new BooleanElement();
			child = varyColors;
		} else if ("ser".equals(uri)) {
			child = new PieSeriesElement();
			series.add(child);
		} else if ("dLbls".equals(uri)) {
			dataLabels = new DataLabels();
			child = dataLabels;
		} else if ("firstSliceAng".equals(uri)) {
			firstSliceAngle = new FirstSliceAngElement();
			child = firstSliceAngle;
		} else if ("holeSize".equals(uri)) {
			holeSize = new HoleSizeElement();
			child = holeSize;
		} else if ("extLst".equals(uri)) {
			extList = new ExtensionListElement();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_DoughnutChart' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}

}
