/*
 * Collects the child elements of one area series into public fields while the XML is walked.
 * startChild creates the handler for each name it knows, stores it and returns it, so the caller
 * can pass it attributes and nested content. Data points, trendlines and error bars can repeat, so
 * they are appended to lists in document order. Any other known child replaces the earlier value
 * if it appears twice. An unrecognised name raises a RuntimeException and ends the parse.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * <p>Area Series Element</p>
 */
public class AreaSerElement extends ElementHandler {

	public IntElement index;
	public IntElement order;
	public SerTxElement seriesText;
	public ShapePropertiesElement shapeProps;
	public PictureOptionsElement pictureOptions;
	/**
	 * Holds one DataPointElement for each dPt child, in the order the children appear.
	 */
	public List dataPoints = new ArrayList();
	public DataLabels dataLabels;
	public List trendlines = new ArrayList();
	public List errBars = new ArrayList();
	public AxDataSourceElement categories;
	public NumDataSourceElement values;
	public ExtensionListElement extList;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("idx".equals(uri)) {
			index = new IntElement();
			child = index;
		} else if ("order".equals(uri)) {
			order = new IntElement();
			child = order;
		} else if ("tx".equals(uri)) {
			seriesText = new SerTxElement();
			child = seriesText;
		} else if ("spPr".equals(uri)) {
			shapeProps = new ShapePropertiesElement();
			child = shapeProps;
		} else if ("pictureOptions".equals(uri)) {
			pictureOptions = new PictureOptionsElement();
			child = pictureOptions;
		} else if ("dPt".equals(uri)) {
			child = new DataPointElement();
			dataPoints.add(child);
		} else if ("dLbls".equals(uri)) {
			dataLabels = new DataLabels();
			child = dataLabels;
		} else if ("trendline".equals(uri)) {
			child = new TrendlineElement();
			trendlines.add(child);
		} else if ("errBars".equals(uri)) {
			child = new ErrBarsElement();
			errBars.add(child);
		} else if ("cat".equals(uri)) {
			categories = new AxDataSourceElement();
			child = categories;
		} else if ("val".equals(uri)) {
			values = new NumDataSourceElement();
			child = values;
		} else if ("extLst".equals(uri)) {
			extList = new ExtensionListElement();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_AreaSer' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}

}
