/*
 * Parses one line-chart series. Index, order, title, shape properties, marker, data labels, error
 * bars, categories, values, smooth flag and extension list each go into one field, and a repeat
 * replaces the earlier handler. dPt and trendline children accumulate in dataPoints and trendlines
 * in document order. Attributes are ignored, and an unknown child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LineSerElement extends ElementHandler {

  public IntElement index;
  public IntElement order;
  public SerTxElement text;
  public ShapePropertiesElement shapeProperties;
  public Marker2 marker;
  public List<ElementHandler> dataPoints = new ArrayList<ElementHandler>();
  public DataLabels dataLabels;
  public List<ElementHandler> trendlines = new ArrayList<ElementHandler>();

  public ErrBarsElement errorBars;

  public AxDataSourceElement categories;
  public NumDataSourceElement values;
  public BooleanElement smooth;

  public ExtensionListElement extensionList;

  @Override
  public void readAttributes(Attributes attributes) {
  }

  @Override
  public ElementHandler createChild(String localName) {
    ElementHandler child;
    if ("idx".equals(localName)) {
      index = new IntElement();
      child = index;
    } else if ("order".equals(localName)) {
      order = new IntElement();
      child = order;
    } else if ("tx".equals(localName)) {
      text = new SerTxElement();
      child = text;
    } else if ("spPr".equals(localName)) {
      shapeProperties = new ShapePropertiesElement();
      child = shapeProperties;
    } else if ("marker".equals(localName)) {
      marker = new Marker2();
      child = marker;
    } else if ("dPt".equals(localName)) {
      // Each dPt child gets a new DataPointElement, so several points in one series all stay in
      // the list.
      child = new DataPointElement();
      dataPoints.add(child);
    } else if ("dLbls".equals(localName)) {
      dataLabels = new DataLabels();
      child = dataLabels;
    } else if ("trendline".equals(localName)) {
      child = new TrendlineElement();
      trendlines.add(child);
    } else if ("errBars".equals(localName)) {
      // errBars is stored in one field, so a second errBars child discards the first.
      errorBars = new ErrBarsElement();
      child = errorBars;
    } else if ("cat".equals(localName)) {
      // The series data arrive through two different handler types: categories through
      // AxDataSourceElement and values through NumDataSourceElement.
      categories = new AxDataSourceElement();
      child = categories;
    } else if ("val".equals(localName)) {
      values = new NumDataSourceElement();
      child = values;
    } else if ("smooth".equals(localName)) {
      smooth = new BooleanElement();
      child = smooth;
    } else if ("extLst".equals(localName)) {
      extensionList = new ExtensionListElement();
      child = extensionList;
    } else {
      throw new RuntimeException("Element 'CT_LineSer' sholdn't have child element '" + localName + "'!");
    }
    return child;
  }

}
