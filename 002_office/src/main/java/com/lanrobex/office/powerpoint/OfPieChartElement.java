/*
 * Parse handler for an of-pie chart: childElement picks a new handler by child name, storing
 * single children in fields and repeated ones in lists. Series children become PieSeriesElement
 * entries in series, and serLines children become ChartLines entries in serLines, both in document
 * order. All other recognised children keep only their last occurrence, since each one overwrites
 * its field.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class OfPieChartElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		if ("ofPieType".equals(namespace))
		{
			ofPieType = new OfPieType();
			child = ofPieType;
		}
		else if ("varyColors".equals(namespace))
		{
			varyColors = new BooleanElement();
			child = varyColors;
		}
		else if ("ser".equals(namespace))
		{
			// Each ser appends a fresh handler, so every series is kept.
			child = new PieSeriesElement();
			series.add(child);
		}
		else if ("dLbls".equals(namespace))
		{
			dataLabels = new DataLabels();
			child = dataLabels;
		}
		else if ("gapWidth".equals(namespace))
		{
			gapWidth = new GapAmountElement();
			child = gapWidth;
		}
		else if ("splitType".equals(namespace))
		{
			splitType = new SplitTypeElement();
			child = splitType;
		}
		else if ("splitPos".equals(namespace))
		{
			// splitPos is read as a plain double handler, unlike the other split settings, which
			// have their own element types.
			splitPos = new DoubleElement();
			child = splitPos;
		}
		else if ("custSplit".equals(namespace))
		{
			custSplit = new CustSplitElement();
			child = custSplit;
		}
		else if ("secondPieSize".equals(namespace))
		{
			secondPieSize = new SecondPieSizeElement();
			child = secondPieSize;
		}
		else if ("serLines".equals(namespace))
		{
			// serLines may repeat, so it is gathered in a list, unlike dataLabels or gapWidth.
			child = new ChartLines();
			serLines.add(child);
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// A child name not listed above aborts parsing with a RuntimeException.
			throw new RuntimeException("Element 'CT_OfPieChart' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public OfPieType ofPieType;
	public BooleanElement varyColors;
	public List series = new ArrayList();
	public DataLabels dataLabels;
	public GapAmountElement gapWidth;
	public SplitTypeElement splitType;
	public DoubleElement splitPos;
	public CustSplitElement custSplit;
	public SecondPieSizeElement secondPieSize;
	public List serLines = new ArrayList();
	public ExtensionListElement extLst;
}
