/*
 * Parse handler for a stock chart: series and axis id children are gathered into lists in document
 * order, while data labels, drop lines, high-low lines, up-down bars and the extension list each
 * keep their latest handler.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class StockChartElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		if ("ser".equals(namespace))
		{
			// Each ser appends a new LineSerElement, so all series are kept.
			child = new LineSerElement();
			series.add(child);
		}
		else if ("dLbls".equals(namespace))
		{
			dataLabels = new DataLabels();
			child = dataLabels;
		}
		else if ("dropLines".equals(namespace))
		{
			// dropLines and hiLowLines share the ChartLines type, so the child name alone decides
			// which field is filled.
			dropLines = new ChartLines();
			child = dropLines;
		}
		else if ("hiLowLines".equals(namespace))
		{
			hiLowLines = new ChartLines();
			child = hiLowLines;
		}
		else if ("upDownBars".equals(namespace))
		{
			upDownBars = new UpDownBarsElement();
			child = upDownBars;
		}
		else if ("axId".equals(namespace))
		{
			// Every axId appends its own IntElement, keeping all axis ids in order.
			child = new IntElement();
			axIds.add(child);
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// Unknown child names throw a RuntimeException.
			throw new RuntimeException("Element 'CT_StockChart' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public List series = new ArrayList();
	public DataLabels dataLabels;
	public ChartLines dropLines;
	public ChartLines hiLowLines;
	public UpDownBarsElement upDownBars;
	public List axIds = new ArrayList();
	public ExtensionListElement extLst;
}
