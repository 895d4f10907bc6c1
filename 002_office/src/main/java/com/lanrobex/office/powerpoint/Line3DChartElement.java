/*
 * Parses a 3-D line chart group: ser children become LineSerElement objects appended to series,
 * and axId children become IntElement objects appended to axIds, both in document order. Every
 * other recognized child fills one field. No attributes are read, and an unknown child name throws
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Line3DChartElement extends ElementHandler {

  public GroupingElement grouping;
  public BooleanElement varyColors;
  public List<ElementHandler> series = new ArrayList<ElementHandler>();
  public DataLabels dataLabels;
  public ChartLines dropLines;
  public GapAmountElement gapDepth;
  public List<ElementHandler> axIds = new ArrayList<>();
  public ExtensionListElement extensionList;

  @Override
  public void readAttributes(Attributes attributes) {
  }

  @Override
  public ElementHandler createChild(String localName) {
    ElementHandler child;
    if ("grouping".equals(localName)) {
      grouping = new GroupingElement();
      child = grouping;
    } else if ("varyColors".equals(localName)) {
      varyColors = new BooleanElement();
      child = varyColors;
    } else if ("ser".equals(localName)) {
      child = new LineSerElement();
      series.add(child);
    } else if ("dLbls".equals(localName)) {
      dataLabels = new DataLabels();
      child = dataLabels;
    } else if ("dropLines".equals(localName)) {
      dropLines = new ChartLines();
      child = dropLines;
    } else if ("gapDepth".equals(localName)) {
      // gapDepth reuses GapAmountElement, so when its val attribute is absent the depth reads as
      // that class's default of 150.
      gapDepth = new GapAmountElement();
      child = gapDepth;
    } else if ("axId".equals(localName)) {
      child = new IntElement();
      axIds.add(child);
    } else if ("extLst".equals(localName)) {
      extensionList = new ExtensionListElement();
      child = extensionList;
    } else {
      throw new RuntimeException("Element 'CT_Line3DChart' sholdn't have child element '" + localName + "'!");
    }
    return child;
  }

}
