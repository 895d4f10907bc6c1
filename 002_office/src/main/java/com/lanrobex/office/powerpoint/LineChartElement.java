/*
 * Parses a 2-D line chart group into public fields that callers read after parsing. The repeatable
 * children, ser as LineSerElement and axId as IntElement, are appended to series and axIds in
 * document order. Each single-valued child creates a fresh handler that replaces any earlier one.
 * dropLines and hiLowLines share the ChartLines type but go to separate fields. Unknown child
 * names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LineChartElement extends ElementHandler {

  public GroupingElement grouping;
  public BooleanElement varyColors;
  public List<ElementHandler> series = new ArrayList<ElementHandler>();
  public DataLabels dataLabels;
  public ChartLines dropLines;
  public ChartLines hiLowLines;
  public UpDownBarsElement upDownBars;
  public BooleanElement marker;
  public BooleanElement smooth;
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
    } else if ("hiLowLines".equals(localName)) {
      hiLowLines = new ChartLines();
      child = hiLowLines;
    } else if ("upDownBars".equals(localName)) {
      upDownBars = new UpDownBarsElement();
      child = upDownBars;
    } else if ("marker".equals(localName)) {
      // marker and smooth are BooleanElement handlers, so an element present without val counts as
      // true, while a missing element leaves the field null.
      marker = new BooleanElement();
      child = marker;
    } else if ("smooth".equals(localName)) {
      smooth = new BooleanElement();
      child = smooth;
    } else if ("axId".equals(localName)) {
      // Axis ids are kept in arrival order; nothing here checks their count or uniqueness.
      child = new IntElement();
      axIds.add(child);
    } else if ("extLst".equals(localName)) {
      extensionList = new ExtensionListElement();
      child = extensionList;
    } else {
      throw new RuntimeException("Element 'CT_LineChart' sholdn't have child element '" + localName + "'!");
    }
    return child;
  }

}
