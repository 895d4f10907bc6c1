/*
 * Builds the in-memory form of a bubble-chart series while an XML document is parsed. childElement
 * creates a fresh handler for each recognised child tag, stores it in the matching field and
 * returns it to take that child's content. If a single-valued tag repeats, it replaces the earlier
 * handler, so the last one wins. dPt, trendline and errBars children instead pile up in lists in
 * document order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BubbleSeries extends ElementHandler {
	public IntElement idx;
	public IntElement order;
	public SerTxElement tx;
	public ShapePropertiesElement shapeProperties;
	public BooleanElement invertIfNegative;
	/**
	 * Raw list of DataPointElement handlers, one per dPt child; trendlines and errBars below work
	 * the same way with their own handler types, and each stays empty when no such child appears.
	 */
	public List dPts = new ArrayList();
	public DataLabels dLbls;
	public List trendlines = new ArrayList();
	public List errBars = new ArrayList();
	public AxDataSourceElement xVal;
	public NumDataSourceElement yVal;
	public NumDataSourceElement bubbleSize;
	public BooleanElement bubble3D;
	public ExtensionListElement extLst;

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler childElement(String name) {
		ElementHandler e;
		if ("idx".equals(name)) {
			e = idx = new IntElement();
		} else if ("order".equals(name)) {
			e = order = new IntElement();
		} else if ("tx".equals(name)) {
			e = tx = new SerTxElement();
		} else if ("spPr".equals(name)) {
			e = shapeProperties = new ShapePropertiesElement();
		} else if ("invertIfNegative".equals(name)) {
			e = invertIfNegative = new BooleanElement();
		} else if ("dPt".equals(name)) {
			e = new DataPointElement();
			dPts.add(e);
		} else if ("dLbls".equals(name)) {
			e = dLbls = new DataLabels();
		} else if ("trendline".equals(name)) {
			e = new TrendlineElement();
			trendlines.add(e);
		} else if ("errBars".equals(name)) {
			e = new ErrBarsElement();
			errBars.add(e);
		} else if ("xVal".equals(name)) {
			e = xVal = new AxDataSourceElement();
		} else if ("yVal".equals(name)) {
			e = yVal = new NumDataSourceElement();
		} else if ("bubbleSize".equals(name)) {
			e = bubbleSize = new NumDataSourceElement();
		} else if ("bubble3D".equals(name)) {
			e = bubble3D = new BooleanElement();
		} else if ("extLst".equals(name)) {
			e = extLst = new ExtensionListElement();
		} else {
			// Unknown tag names are not skipped, so a single unexpected child aborts the whole
			// parse.
			throw new RuntimeException(
					"Element 'CT_BubbleSer' sholdn't have child element '"
							+ name + "'!");
		}
		return e;
	}
}
